/*
 * Gives the author adapter a RequestUrlCallback<String> to pass where a request needs one but its
 * outcome changes nothing. Both the reply text and a failure are dropped.
 */
package com.velvoto.titan.adapter.recommend;

import com.velvoto.titan.mvvm.http.RequestUrlCallback;

/**
 * Callback for the author adapter whose success and failure are both ignored.
 */
class RecommendAdapterAuthorRecycleAdapterNoOpCallback implements RequestUrlCallback<String> {
    final RecommendAdapter.AuthorRecycleAdapter adapter;

    RecommendAdapterAuthorRecycleAdapterNoOpCallback(RecommendAdapter.AuthorRecycleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void success(String s) {
    }

    @Override
    public void failed() {
    }
}
