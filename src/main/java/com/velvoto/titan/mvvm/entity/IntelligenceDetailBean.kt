/*
 * Response envelope around IntelligenceDetailBeanEntity; unlike the other beans shown, errMsg here
 * may be null.
 */
package com.velvoto.titan.mvvm.entity

data class IntelligenceDetailBean (val code: Int, val content: IntelligenceDetailBeanEntity, val errMsg: String?, val type: String)
