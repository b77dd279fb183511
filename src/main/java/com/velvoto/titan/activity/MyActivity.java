/*
 * Abstract base screen that fixes the setup order in onCreate: a hook before the layout is set,
 * the layout from getContentView, another hook, the shared header lookup, then subclass view,
 * listener and adapter setup. The header's left button finishes the screen, and the logo text
 * comes from the static topTag. Subclasses also supply initData, loadMore and onError, which this
 * class never calls itself.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.LogUtils;

import java.util.List;

public abstract class MyActivity extends BaseNonPercentActivity{

    protected ImageView iv_top_right, iv_top_logo;
    protected LinearLayout top_right_btn,layout_top_logo;
    protected LinearLayout top_left_btn;
    protected TextView tv_top_right, tv_top_logo;
    /**
     * Static, so one value is shared by every subclass and stays until it is reassigned.
     */
    protected static String topTag = "";
    protected List<TTNews> datas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout exists, so views cannot be looked up here.
        beforeSetContentView();
        setContentView(getContentView());
        beforeInitView();
        // Header fields are set before initView, so subclasses can use them there.
        initHeaderView();
        initView();
        initListener();
        initAdapterView();
    }

    protected abstract void beforeSetContentView();

    protected abstract void initAdapterView();

    protected abstract void initListener();

    protected abstract void initView();

    protected abstract void beforeInitView();

    protected abstract int getContentView();

    protected void log_E(String s) {
        LogUtils.logE(TAG, s);
    }

    protected abstract void loadMore();

    protected void loadMoreSuccess(String s) {
        log_E("loadMoreSuccess s = " + s);
    }

    protected abstract void initData();

    protected void initDataSuccess(String s) {

    }

    protected abstract void onError();

    /**
     * Expects the layout to contain the shared header ids; layout_leg must be present because its
     * listener is set outside the try block.
     */
    protected void initHeaderView() {
        top_left_btn = (LinearLayout) findViewById(R.id.layout_leg);
        layout_top_logo = (LinearLayout)findViewById(R.id.layout_top_logo);
        top_right_btn = (LinearLayout) findViewById(R.id.layout_top_right);
        iv_top_right = (ImageView) findViewById(R.id.iv_top_right);
        iv_top_logo = (ImageView) findViewById(R.id.iv_top_logo);
        tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        tv_top_logo = (TextView)findViewById(R.id.tv_top_logo);
        // A layout without tv_top_logo leaves it null; the NullPointerException is caught and
        // printed so setup continues.
        try {
            tv_top_logo.setText(topTag);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        top_left_btn.setOnClickListener(v -> finish());
    }


}
