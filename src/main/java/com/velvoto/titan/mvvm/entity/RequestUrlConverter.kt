/*
 * Converts each nested RequestUrl bean type to a string and back, with one method each way for
 * eleven types. Each "store…ToString" method serializes through the toJson extension, and each
 * "storeStringTo…" method parses through GsonUtils.INSTANCE.fromJson with the matching class. The
 * methods share no state and need no call order. A null input gives null in both directions.
 */
package com.velvoto.titan.mvvm.entity

import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.mvvm.util.toJson

/**
 * Each converter keeps a matching pair: text written by storeXBeanToString is meant to be read
 * back by storeStringToXBean with the same bean class.
 */
class RequestUrlConverter {
    /**
     * The safe call skips toJson, so a null bean yields a null string rather than any JSON text.
     */
    fun storeWwwBeanToString(data: RequestUrl.WwwBean?) = data?.toJson()

    fun storeLogBeanToString(data: RequestUrl.LogBean?) = data?.toJson()

    fun storeResBeanToString(data: RequestUrl.ResBean?) = data?.toJson()

    fun storeChatBeanToString(data: RequestUrl.ChatBean?) = data?.toJson()

    fun storePayBeanToString(data: RequestUrl.PayBean?) = data?.toJson()

    fun storeSchoolBeanToString(data: RequestUrl.SchoolBean?) = data?.toJson()

    fun storeDataBeanToString(data: RequestUrl.DataBean?) = data?.toJson()

    fun storePkgBeanToString(data: RequestUrl.PkgBean?) = data?.toJson()

    fun storeOtherBeanToString(data: RequestUrl.OtherBean?) = data?.toJson()

    fun storeAppBeanToString(data: RequestUrl.AppBean?) = data?.toJson()

    fun storeOsBeanToString(data: RequestUrl.OsBean?) = data?.toJson()

    /**
     * The let block runs only for a non-null string, so a null value returns null without parsing.
     * Any failure from fromJson on malformed text reaches the caller, because nothing here catches
     * it.
     */
    fun storeStringToWwwBean(value: String?): RequestUrl.WwwBean? =
            value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.WwwBean::class.java) }

    fun storeStringToLogBean(value: String?): RequestUrl.LogBean? =
            value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.LogBean::class.java) }

    fun storeStringToResBean(value: String?): RequestUrl.ResBean? =
            value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.ResBean::class.java) }

    fun storeStringToChatBean(value: String?): RequestUrl.ChatBean? =
            value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.ChatBean::class.java) }

    fun storeStringToPayBean(value: String?): RequestUrl.PayBean? =
            value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.PayBean::class.java) }

    fun storeStringToSchoolBean(value: String?): RequestUrl.SchoolBean? =
            value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.SchoolBean::class.java) }

    fun storeStringToDataBean(value: String?): RequestUrl.DataBean? =
            value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.DataBean::class.java) }

    fun storeStringToPkgBean(value: String?): RequestUrl.PkgBean? =
            value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.PkgBean::class.java) }

    fun storeStringToOtherBean(value: String?): RequestUrl.OtherBean? =
            value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.OtherBean::class.java) }

    fun storeStringToAppBean(value: String?): RequestUrl.AppBean? =
            value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.AppBean::class.java) }

    fun storeStringToOsBean(value: String?): RequestUrl.OsBean? =
            value?.let { GsonUtils.INSTANCE.fromJson(it, RequestUrl.OsBean::class.java) }
}
