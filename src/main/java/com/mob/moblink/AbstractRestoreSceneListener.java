/*
 * Base RestoreSceneListener where subclasses must supply only onReturnSceneData; the other
 * callbacks default to doing nothing, and onReturnSceneIntent returns false.
 */
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public abstract class AbstractRestoreSceneListener implements RestoreSceneListener {
	public abstract void onReturnSceneData(Activity activity, HashMap<String, Object> sceneData);

	public boolean onReturnSceneIntent(String activityClsName, Intent intent) {
		return false;
	}

	public void onBeginCheckScene() {
	}

	public void onFinishCheckScene() {
	}
}
