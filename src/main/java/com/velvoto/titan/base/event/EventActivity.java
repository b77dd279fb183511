/*
 * Base activity that joins each screen to EventBus messaging and to ActivityManager's list.
 * onCreate registers the instance and adds it to the list; onDestroy undoes both. Posted
 * EventMessage objects arrive in onEventMainThread, which passes on only those naming this exact
 * class to onNotifyThisClass. The startActivity(Class, key, value, ...) helpers launch a screen
 * and then post it a delayed NOTIFY_INIT message carrying the pairs.
 */
package com.velvoto.titan.base.event;

import android.content.Intent;
import android.os.Bundle;

import com.velvoto.titan.utils.ActivityManager;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.view.slideactivity.SlideBackActivity;

import de.greenrobot.event.EventBus;

/**
 * 继承此类后不需要在onCreate()里写EventBus.getDefault().register(xxx)
 * <br>注意:必须实现抽象方法onNotifyThisClass(EventMessage message)
 * *****************************<br>
 * 方法解释:
 * 启动新的Activity,并传值;<br>
 * startActivity(Class c, String key, Object value, ...)<br>
 * startActivity(true, Class c, String key, Object value, ...) 启动后关闭当前Activity<br>
 * 通知要刷新或初始化的Activity:<br>
 * EventPost.post(EventType.NOTIFY_INIT, Class... toClass)<br>
 * *****************************
 * */
public abstract class EventActivity extends com.fenvilor.mylibrary.base.event.EventActivity {
    /**
     * Holds the runtime subclass's full class name, not this base class's.
     */
    protected final String TAG = getClass().getName();
    private boolean swipeBack = true;// 是否需要左滑返回
    /**
     * Read once in onCreate, so setTransp must run before super.onCreate for a change to matter.
     */
    private boolean isTransp = true;//状态栏透明

    /**
     * isSwipeBack is protected, so a subclass can override it to turn off swipe-back. Its value is
     * applied before the parent class's onCreate runs.
     */
    protected void onCreate(Bundle savedInstanceState) {
        //设置是否能滑动返回
        setSlideable(isSwipeBack());
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        if (isTransp){
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.StatusBarLightMode(this);
        }else {
            StatusBarUtil.clearTransparencyBar(this);
        }
    }

    /**
     * @param isTransp true:透明  false:不透明
     * */
    public void setTransp(boolean isTransp){
        this.isTransp = isTransp;
    }

    // This method will be called when a EventMessage is posted
    @SuppressWarnings("unused")
    public final void onEventMainThread(EventMessage message) {
        // Matching uses ==, so a message naming a parent class does not reach a subclass. The
        // break keeps a class listed twice from being notified twice.
        for (Class c : message.getClasses()) {
            if (c == this.getClass()) {
                onNotifyThisClass(message);
                break;
            }
        }
    }

    protected void onResume() {
        super.onResume();

    }
    protected abstract void onNotifyThisClass(EventMessage message);

    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

    }

    @Deprecated
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void finish() {
        super.finish();

    }

    protected final void addFragment(int containerViewId, EventFragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commit();
    }

    protected final void replaceFragment(int containerViewId, EventFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

    public final void startActivity(Class c, Object... keyValues) {
        startActivity(false, c, keyValues);
    }

    /**
     * The lone empty string is read as a key with no value after it, so the message carries only
     * the sender's hashCode.
     */
    public final void startActivity(Class c) {
        startActivity(false, c, "");
    }

    /**
     * Starts c, then builds a NOTIFY_INIT message to c with the sender class, its hashCode under
     * "hashCode", and keyValues read as key, value pairs. For example, ("id", 5, "name", "a") puts
     * id=5 and name="a". Each even-index item is cast to String, so a non-String key throws
     * ClassCastException, and an odd-length list drops its last key.
     */
    public final void startActivity(boolean finish, Class c, Object... keyValues) {
        startActivity(new Intent(this, c));
        EventMessage message = new EventMessage(EventType.NOTIFY_INIT, c);
        message.setClass_from(getClass());
        message.putData("hashCode", this.hashCode());
        if (keyValues != null && !"".equals(keyValues) && keyValues.length > 0) {
            String key = null;
            for (int index = 0; index < keyValues.length; index++) {
                if (index % 2 == 0)
                    key = (String) keyValues[index];
                else
                    message.putData(key, keyValues[index]);
            }
        }
        // An EventActivity target registers only in its own onCreate, so a post made at once would
        // not reach it; the post waits 350 ms on the main looper instead. It is queued apart from
        // this activity, so the finish below does not cancel it.
        EventPost.postMainThread(message,350);
        if (finish)
            finish();
    }

    /**
     * 是否需要左滑返回.
     */
    private void setSwipeBack(boolean swipeBack) {
        this.swipeBack = false;
    }

    protected boolean isSwipeBack() {
        return swipeBack;
    }
}
