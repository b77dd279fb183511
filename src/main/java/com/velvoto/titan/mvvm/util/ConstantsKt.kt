/*
 * Top-level shared constants for screen status codes, intelligence levels and states, intent extra
 * keys and remote paging size, exposed to Java as static members of ConstantsKt.
 */
@file:JvmName("ConstantsKt")

package com.velvoto.titan.mvvm.util

/**
 * These four are plain vals rather than const, so Java reads them through generated getters
 * instead of inlining them.
 */
val LOADING_STATUS : Int = 20
val EMPTY_STATUS : Int = 21
val ERROR_STATUS : Int = 22
val LOADING_FINISH : Int = 23

const val MIDDLE_INETLLIGENCE_CODE = "middle"
const val SENIOR_INETLLIGENCE_CODE = "senior"
const val JUNIOR_INETLLIGENCE_CODE = "junior"

const val INTELLIGENCE_NOT_APPLY = "NOT_APPLY"
const val INTELLIGENCE_APPLY = "APPLY"
const val INTELLIGENCE_AUTHED = "AUTHED"
const val INTELLIGENCE_DELETED = "DELETED"
const val INTELLIGENCE_DENY = "DENY"

/**
 * Sender and receiver of an extra must use the same constant.
 */
const val MATCHDETAILBEAN_INTENT_KEY = "matchDetailBean"
const val NICKNAME_INTENT_KEY = "nickName"
const val OTHER_USERID_INTENT_KEY = "otherUserId"
const val INFOID_INTENT_KEY = "infoId"
const val MATCHID_INTENT_KEY = "matchid"
const val PDFID_INTENT_KEY = "pdfId"
const val PDFTABSTRING_INTENT_KEY = "pdfTabString"
const val PDFTAG_INTENT_KEY = "pdftagr"
const val PDFNEWSID_INTENT_KEY = "pdfnewsId"
const val PDFORDER_INTENT_KEY = "pdforder"
const val ITEM_INTENT_KEY = "item"
const val SPECIAL_FOLLOW_COUNT_INTENT_KEY = "specialFollowCount"
const val SPORTTYPE_INTENT_KEY = "sportsType"
/**
 * Number of items requested per remote page.
 */
const val PAGING_REMOTE_PER_PAGE_SIZE = 10
