package com.velvoto.titan.mvvm.entity

/**
 * 个人信息实体
 */
data class PersonalInfoBean(
    val code: Int,
    val content: PersonalInfoEntity,
    val errMsg: String,
    val type: String
)
