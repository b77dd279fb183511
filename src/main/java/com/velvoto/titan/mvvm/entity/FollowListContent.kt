/*
 * Carries the list of follow entries together with a message string.
 */
package com.velvoto.titan.mvvm.entity

data class FollowListContent (val list: List<FollowEntity>, val msg: String)
