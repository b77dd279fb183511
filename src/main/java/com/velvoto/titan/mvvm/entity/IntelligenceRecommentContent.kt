/*
 * Carries the IntelligenceRecommentEntity list and a message string inside
 * IntelligenceRecommentBean's content field.
 */
package com.velvoto.titan.mvvm.entity

data class IntelligenceRecommentContent(
    val list: List<IntelligenceRecommentEntity>,
    val msg: String
)
