/*
 * Offline screen built from the nonetwork layout. Its nonetworkView area takes a click listener
 * supplied by the host; LoadingActivity passes a refresh listener. Its underlined back text
 * finishes the hosting Activity. Only the XML constructor exists, so the view is meant to be
 * declared in a layout.
 */
package com.quavatro.ingkee.sdk.plugin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quavatro.ingkee.sdk.plugin.R;

public class InkeNoNetworkView extends CustomBaseViewRelative implements View.OnClickListener {

    TextView backText;		//退出房间
    View networkView;
    public InkeNoNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nonetwork;
    }

    @Override
    protected void initViews() {

        backText=(TextView)findViewById(R.id.txt_back);
        backText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        backText.setOnClickListener(this);
        networkView= findViewById(R.id.nonetworkView);
    }

    /**
     * 设置刷新的监听
     * @param l
     */
    public void setRefreshLListener(OnClickListener l){
        // A null listener is ignored, so any listener already set stays in place.
        if(l != null){
            networkView.setOnClickListener(l);
        }
    }


    @Override
    public void onClick(View v) {
        // getContext() is cast to Activity, so this view must be inflated with an Activity context
        // or the click throws ClassCastException.
        if (v.getId()== R.id.txt_back){
            ((Activity) getContext()).finish();
        }
    }

}
