package com.velvoto.titan.mvvm.entity

/**
 * Both tags are optional and default to null, so a stat built with no arguments holds neither tag.
 */
data class MatchIntelligenceStat(
    /**
     * ???????? 之前字段 最近” 或“ 最近2年
     */
    val tag_recent: String? = null,

    /**
     * ???????? -之前字段 和近期头部最后一场最高值
     */
    val tag_high: String? = null
)
