/*
 * Common base of the app's activities, on top of CustomActivity. It lazily creates and animates
 * the dimming overlay behind pop-ups, and it routes login-gated navigation through
 * RegisterOrLoginActivity. It remembers the request code in what, which subclasses read in
 * loginSuccess. It also toggles status-bar flags. Every touch reaching the window is first handed
 * to the registered MyTouchListeners and then dispatched as usual.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomActivity;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: the dimming overlay shown behind pop-ups, the login redirect and
 * the touch listeners that fragments register on their activity. (Read-news ids are kept by the
 * library's EventActivity.)
 */
public abstract class BaseActivity extends CustomActivity {

    /**
     * Set to this in onCreate, so it is null until super.onCreate has run in a subclass.
     */
    protected Context context;

    /**
     * 弹窗后面的遮罩, made on first use when the subclass has not set it.
     */
    protected ImageView iv_screen;

    /**
     * What the user asked for before being sent to log in; read by loginSuccess in subclasses.
     */
    protected int what = -1;

    /**
     * Footer texts of the load-more lists.
     */
    protected String text_no_more = "已显示全部";

    protected String text_loading = "加载更多...";

    private final List<MyTouchListener> myTouchListeners = new ArrayList<>();

    public interface MyTouchListener {
        boolean onTouchEvent(MotionEvent ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * 显示/隐藏弹窗遮罩
     */
    public void startIvScreenAnim(boolean visible) {
        // The overlay comes from ProgressBarUtils only when no subclass has assigned iv_screen.
        // Later calls reuse that same view.
        if (iv_screen == null) {
            iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        }
        final ImageView iv = iv_screen;
        Animation animation = AnimationUtils.loadAnimation(this, visible ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        // Showing makes the overlay visible before the open animation plays. Hiding waits for the
        // end of the close animation, so the fade-out can still be seen.
        if (visible) {
            iv.setVisibility(View.VISIBLE);
        } else {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        iv.startAnimation(animation);
    }

    /**
     * 没网
     */
    protected void noNetwork() {
        NetworkUtils.noNetworkToast();
    }

    /**
     * 显示无网络提示
     *
     * @param show 未使用
     */
    protected void showNoNetworkToast(boolean show) {
        NetworkUtils.noNetworkToast();
    }

    /**
     * Sends the user to the login screen; loginSuccess reads what when the login comes back.
     */
    protected void login(int what) {
        // The request code must be stored before leaving, because loginSuccess in the subclass
        // reads it after the login returns.
        this.what = what;
        startActivity(RegisterOrLoginActivity.class);
    }

    /**
     * Opens c when the user is logged in, else the login screen.
     */
    public void login(Class c) {
        login(c, "");
    }

    public void login(Class c, Object... keyValues) {
        // When logged out, only the login screen opens. The target class and its key-values are
        // dropped, not remembered.
        if (SPUtils.getInstance().isLogin()) {
            startActivity(c, keyValues);
        } else {
            startActivity(RegisterOrLoginActivity.class);
        }
    }

    /**
     * 登录成功后的操作
     */
    protected void loginSuccess() {
    }

    /**
     * @param dark true: dark status-bar text and icons on a light bar
     */
    protected void MIUISetStatusBarLightMode(boolean dark) {
        View decor = getWindow().getDecorView();
        // Changes only the light-status-bar bit and keeps every other system-UI flag already set
        // on the decor view.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏透明
     */
    protected void setTranslucentStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Works on a copy, so a listener may register or unregister during dispatch without
        // breaking the loop. The listeners' return values are ignored, and the event always goes
        // on to super.
        for (MyTouchListener listener : new ArrayList<>(myTouchListeners)) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
