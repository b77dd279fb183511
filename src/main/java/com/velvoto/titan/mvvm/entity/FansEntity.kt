/*
 * Holds one user record for a fans list; followed_him, followed_me and key are var, so they can be
 * changed in place, while the other constructor fields stay fixed.
 */
package com.velvoto.titan.mvvm.entity

data class FansEntity(
        val create_date: Long,
        val fans: Int,
        var followed_him: Int,
        var followed_me: Int,
        val followed_user_id: Int,
        val followed_mutual: Int? = null,
        val icon: String,
        val id: Int,
        val is_follow: Boolean,
        val is_special: Boolean,
        val level_code: String?,
        val level_id: Int,
        val level_name: String?,
        val modify_date: Long,
        val new_member_type_id: Int,
        val nick_name: String,
        val user_id: Int,
        var key: Long) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it and myUserId; it
     * stays -1 until a caller assigns it.
     */
    var indexInResponse: Int = -1
    var myUserId: String = ""
}
