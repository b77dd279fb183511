/*
 * Holds an intelligence response with its code, content, error message and type, plus three string
 * constants.
 */
package com.velvoto.titan.mvvm.entity

data class PersonalIntelligenceBean(val code:Int, val content: PersonalIntelligenceContent, val errMsg:String, val type:String)

const val USER_INTELIGENCE = "my"
const val PAID_INTELLIGENCE = "paid"
const val WATCH_INTELLIGENCE = "watch"
