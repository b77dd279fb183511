/*
 * Pairs a list of intelligence entities with a message string.
 */
package com.velvoto.titan.mvvm.entity

data class PersonalIntelligenceContent(val list: List<PersonalIntelligenceEntity>, val msg:String)
