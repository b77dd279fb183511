/* Stand-in for the MobLink SDK (not served by any registry): the listener for restoring the scene a
   link opened. With no MobLink service, no scene is ever restored, so no call comes. */
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public interface RestoreSceneListener {

    void onReturnSceneData(Activity activity, HashMap<String, Object> sceneData);

    boolean onReturnSceneIntent(String activityClsName, Intent intent);

    void onBeginCheckScene();

    void onFinishCheckScene();
}
