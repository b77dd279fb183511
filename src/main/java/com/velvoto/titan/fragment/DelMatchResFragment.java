/*
 * Stores its url in the arguments under "url" for the parent web view; the empty constructor lets
 * the framework recreate it with those arguments.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;

/**
 * 赛事详情的直播页: the H5 page at url (a match id in its query), shown in UrlWebViewFragment's web view.
 */
public class DelMatchResFragment extends UrlWebViewFragment {

    public DelMatchResFragment() {
    }

    public DelMatchResFragment(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }
}
