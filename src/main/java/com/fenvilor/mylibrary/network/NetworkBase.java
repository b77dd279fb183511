package com.fenvilor.mylibrary.network;

/**
 * What the library's network callbacks share: the tag they log under.
 */
public class NetworkBase {

    public static final String TAG = "NetworkBase";
}
