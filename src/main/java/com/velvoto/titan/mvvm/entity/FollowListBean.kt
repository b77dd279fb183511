/*
 * Response envelope with code, type, and error and success messages around a follow list.
 */
package com.velvoto.titan.mvvm.entity

data class FollowListBean (val code: Int, val content: FollowListContent, val errMsg: String, val type: String, val successMsg: String)
