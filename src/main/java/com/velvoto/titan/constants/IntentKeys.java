/*
 * Hands out one shared IntentKeys, created when the class loads, whose final instance fields hold
 * the key strings; callers read a key as getInstance().watchNumID rather than through a static
 * constant.
 */
package com.velvoto.titan.constants;

/**
 * Keys of the values the match pages pass each other in EventMessages and Bundles.
 */
public class IntentKeys {

    private static final IntentKeys instance = new IntentKeys();

    /**
     * 关注的比赛id
     */
    public final String watchNumID = "watchNumID";

    /**
     * "1" 关注, "0" 取消关注
     */
    public final String watchNumCancelOrAdd = "watchNumCancelOrAdd";

    /**
     * 关注的比赛列表
     */
    public final String watchNum = "watchNum";

    public static IntentKeys getInstance() {
        return instance;
    }
}
