/*
 * Fetches the list of match data categories and turns it into tab titles and URLs for the view.
 * Each call issues the request through a new MatchRequestModel, and the lifecycle hooks hold no
 * state.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.MatchDataTypeBean;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.MatchRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MatchDataFragmentPresent extends Contract.IMatchDataPresent {

    public static MatchDataFragmentPresent newInstance() {
        return new MatchDataFragmentPresent();
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }

    /**
     * 请求赛事数据类型
     */
    @Override
    public void requestMatchDataType() {
        new MatchRequestModel().requestMatchData(new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                MatchDataTypeBean matchDataTypeBean = NetworkUtils.getInstance().sendSuccessBean(result, MatchDataTypeBean.class);
                // The reply counts as failed unless it parses, has content and its type field
                // equals success. If any of these is missing, the error state is shown.
                if (matchDataTypeBean == null || matchDataTypeBean.getContent() == null || !TextUtils.equals(matchDataTypeBean.getType(), "success")) {
                    if (isBindV()) {
                        mIView.errorRequest();
                    }
                    return;
                }
                // The two lists are parallel: position i of typeList is the title of the tab whose
                // data URL sits at position i of typeUrlList.
                List<String> typeList = new ArrayList<>();
                List<String> typeUrlList = new ArrayList<>();
                for (MatchDataTypeBean.ContentBean bean : matchDataTypeBean.getContent()) {
                    typeList.add(bean.getTitle());
                    typeUrlList.add(bean.getUrl());
                }
                // addTab is reached by casting mIView to IMatchDataView, so the bound view must
                // implement that interface.
                if (isBindV()) {
                    ((Contract.IMatchDataView) mIView).addTab(typeList, typeUrlList);
                }
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });
    }
}
