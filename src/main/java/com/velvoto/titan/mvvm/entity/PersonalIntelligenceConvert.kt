/*
 * Each type gets a pair of methods: one that turns it into a string and one that parses it back.
 */
package com.velvoto.titan.mvvm.entity

import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.mvvm.util.toJson

/**
 * Converts intelligence match and stat objects to and from JSON strings.
 */
class PersonalIntelligenceConvert {

    /**
     * Serializes using the toJson extension from the util package.
     */
    fun storeMatchToString(data: PersonalIntelligenceMatch): String {
        return data.toJson()
    }

    fun storeStatToString(data: PersonalIntelligenceStat): String {
        return data.toJson()
    }

    /**
     * Parses with the shared GsonUtils instance and passes the target class so the result is typed
     * as a match.
     */
    fun storeStringToMatch(value: String): PersonalIntelligenceMatch {
        return GsonUtils.INSTANCE.fromJson(value, PersonalIntelligenceMatch::class.java)
    }

    /**
     * Does for stat objects what storeStringToMatch does for matches, reversing storeStatToString.
     */
    fun storeStringToStat(value: String): PersonalIntelligenceStat {
        return GsonUtils.INSTANCE.fromJson(value, PersonalIntelligenceStat::class.java)
    }

}
