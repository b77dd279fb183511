/*
 * Pay-button labels and follow-state codes, the latter returned by
 * IntelligenceBindUtil.isWhichFollow.
 */
@file:JvmName("IntelligenceBindUtilKt")

package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

const val PAY_TEXT = "确认支付"
const val RECHARGE_TEXT = "马上充值"
const val NON_PAY_TEXT = "售卖截止"
const val UNFOLLOWED = 0
const val FOLLOWED = 1
const val FOLLOWED_EACH_OTHER = 2
