/*
 * Holds one followed-user record; the follow flags, special mark and key are var, so they can
 * change in place without a copy.
 */
package com.velvoto.titan.mvvm.entity

data class FollowEntity (
        val create_date: Long,
        val fans: Int,
        var followed_him: Int,
        var followed_me: Int,
        val followed_user_id: Int,
        val followed_mutual: Int? = null,
        val icon: String,
        val id: Int,
        val is_follow: Boolean,
        var is_special: Boolean,
        val level_code: String?,
        val level_id: Int,
        val level_name: String?,
        val modify_date: Long,
        val new_member_type_id: Int,
        val nick_name: String,
        val user_id: Int,
        var key: Long
) {
        /**
         * Being declared in the body, this and myUserId are left out of equals, hashCode, toString
         * and copy; defaults are -1 and empty.
         */
        var indexInResponse: Int = -1
        var myUserId: String = ""
}
