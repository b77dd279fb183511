/*
 * Hosts a MyCusListView from a test layout with an empty refresh callback. A Handler passes the
 * trimmed text of each LOAD_DATA_SUCCESS message to addDataToList, which only logs it.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.view.MyCusListView;

public class HeadlineFragment extends Fragment {
    /**
     * Static and set only in onCreateView from the runtime class name, so it is null until the
     * first view is created and is shared by all instances.
     */
    private static String TAG;
    private View rootView;
    private MyCusListView listView;
    private HeadlineFragmentHandler handler;
    /**获取数据成功*/
    private static final int LOAD_DATA_SUCCESS = 12345;
    /**获取数据失败*/
    private static final int LOAD_DATA_ERROR = -12345;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_headline_test, null);
        handler = new HeadlineFragmentHandler();
        TAG = getClass().getName().toString();
        initView();
        return rootView;
    }

    /**
     * Only LOAD_DATA_SUCCESS is handled; LOAD_DATA_ERROR and any other code pass through with no
     * effect.
     */
    class HeadlineFragmentHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_SUCCESS:
                    addDataToList(msg.obj.toString().trim());
                    break;
            }
        }
    }
    private void initView() {
        listView = (MyCusListView) rootView.findViewById(R.id.list_view_fragment_headline);
        listView.setOnRefreshListener(new MyCusListView.OnRefreshListener() {
            @Override
            public void toRefresh() {

            }
        });

    }

    private void addDataToList(String string) {
        LogUtils.logI(TAG,string);

    }
}
