/*
 * Keeps the page url in its arguments as "url" for the parent to load; the empty constructor
 * serves framework re-creation, which restores the arguments.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;

/**
 * 赛事详情的阵容页: the H5 page at url (a match id in its query), shown in UrlWebViewFragment's web view.
 */
public class NewLineupFragment extends UrlWebViewFragment {

    public NewLineupFragment() {
    }

    public NewLineupFragment(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }
}
