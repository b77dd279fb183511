/*
 * Shows the closing screen of a live broadcast with a watcher count and a duration. The static
 * intent helper packs both strings as extras, and onCreate binds the views and copies the strings
 * into the two text views; the close view finishes the screen.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.fenvilor.mylibrary.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;

public class LiveOverActivity extends BaseActivity {
    // 以下控件由 InitViewByIdUtils 按字段名绑定
    private View iv_top_back;
    private TextView tv_close_live;
    private TextView tv_watch_num;
    private TextView tv_watch_time;


    /**
     * Both values travel as strings and are shown unchanged; the extra keys must match the ones
     * read in onCreate.
     */
    public static void intent(EventActivity eventActivity, String watch_num,String liveTime) {
        Intent i = new Intent(eventActivity, LiveOverActivity.class);
        i.putExtra("watch_num", watch_num);
        i.putExtra("liveTime", liveTime);
        eventActivity.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(R.style.ImageTranslucentTheme);
        setContentView(R.layout.activity_live_over);
        try {
            // A binding failure is only printed, and onCreate goes on to use the fields
            // afterwards.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_close_live.setClickable(true);

        tv_close_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        tv_watch_num.setText(getIntent().getStringExtra("watch_num"));
        tv_watch_time.setText(getIntent().getStringExtra("liveTime"));

    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }
}
