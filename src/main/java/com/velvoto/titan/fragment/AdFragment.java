/*
 * Displays one image resource in a fragment: setImagRes stores a drawable id, and onCreateView
 * inflates the layout and applies that id to its ImageView. The id must therefore be set before
 * the view is created. The AgentFragment visibility, network and event hooks are left empty.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;

public class AdFragment extends AgentFragment {
    private int img_res = 0;
    private ImageView iv;

    /**
     * A call made after onCreateView only updates the field, and the image already shown stays
     * unchanged.
     */
    public void setImagRes(int imagRes){
        img_res = imagRes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad,container,false);
        iv = (ImageView) view.findViewById(R.id.iv);
        iv.setImageResource(img_res);
        return view;
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()){
        }
    }
}
