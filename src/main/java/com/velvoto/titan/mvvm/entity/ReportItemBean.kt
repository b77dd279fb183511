/*
 * Carries a report response: a numeric code, report content, an error message and a type.
 */
package com.velvoto.titan.mvvm.entity

data class ReportItemBean(val code: Int, val content: ReportItemContent, val errMsg: String, val type: String)
