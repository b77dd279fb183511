/*
 * Token credentials with an expiry; myUserId sits outside the constructor, so equals, hashCode,
 * toString and copy ignore it.
 */
package com.velvoto.titan.mvvm.entity

data class OssTokenEntity(
    val request_id: String,
    val msg: String,
    val expire: Long,
    val access_key: String,
    val access_secret: String,
    val token: String
) {
    //接口不返回，需要在程序运行过程中写进去
    var myUserId: String = ""

}
