/*
 * Turns a MatchIntelligenceStat into a JSON string and back, so a stat can be kept as one string
 * field.
 */
package com.velvoto.titan.mvvm.entity

import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.mvvm.util.toJson

class MatchIntelligenceConvert {
    fun storeStatToString(data: MatchIntelligenceStat):String = data.toJson()

    fun storeStringToStat(value: String) =
        GsonUtils.INSTANCE.fromJson(value, MatchIntelligenceStat::class.java)
}
