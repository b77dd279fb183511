/*
 * Puts its url into the arguments under "url", which the parent web view loads; the no-argument
 * constructor is used when the framework recreates it.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;

/**
 * 赛事详情的交锋历史页: the H5 page at url (a match id in its query), shown in UrlWebViewFragment's web view.
 */
public class NewAgainstFragment extends UrlWebViewFragment {

    public NewAgainstFragment() {
    }

    public NewAgainstFragment(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }
}
