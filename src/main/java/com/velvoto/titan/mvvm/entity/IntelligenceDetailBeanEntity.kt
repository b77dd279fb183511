package com.velvoto.titan.mvvm.entity

/**
 * 情报详情
 */

data class IntelligenceDetailBeanEntity(
        val msg: String?,
        val one: One
)
