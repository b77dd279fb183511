/*
 * Builds display strings and a text colour for a match detail screen from a nullable
 * MatchTimelyBean.MatchBean or a time string, each as a @JvmStatic function callable statically
 * from Java or data binding. A null bean or empty time gives an empty string, or white for the
 * colour. Sport-specific text and the red-status test come from MatchDataParserModel, chosen by
 * sportsType, where anything other than "soccer" takes the fallback branch.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import com.velvoto.titan.R
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.model.MatchDataParserModel
import com.velvoto.titan.utils.DateFormedUtils

object MatchDetailBindUtils {

    @JvmStatic
    fun eventTitle(matchesBean: MatchTimelyBean.MatchBean?): String {
        matchesBean ?: return ""
        // For home "A" 2 and guest "B" 1 this yields "A 2-1 B", with no spaces around the dash,
        // unlike eventMatchScore.
        return StringBuilder().apply {
            append(matchesBean.homeName)
            append(" ")
            append(matchesBean.homeScore)
            append("-")
            append(matchesBean.guestScore)
            append(" ")
            append(matchesBean.guestName)
        }.toString()
    }

    @JvmStatic
    fun eventOpenData(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        // The string must be in "yyyy-MM-dd HH:mm:ss" form; it is parsed to a long and reformatted
        // as month and day, the same parse eventOpenTime uses for hour and minute.
        return DateFormedUtils.get_Long_MM_dd(DateFormedUtils.stringToLong(time, "yyyy-MM-dd HH:mm:ss"))
    }

    @JvmStatic
    fun eventOpenTime(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        return DateFormedUtils.getTime_HH_MM(DateFormedUtils.stringToLong(time, "yyyy-MM-dd HH:mm:ss"))
    }

    @JvmStatic
    fun eventMatchName(matchesBean: MatchTimelyBean.MatchBean?): String {
        matchesBean ?: return ""
        return when (matchesBean.sportsType) {
            "soccer" -> MatchDataParserModel.getLeagueName(matchesBean.type,
                    matchesBean.leagueName, matchesBean.grouping, matchesBean.round)
            else -> matchesBean.leagueName
        }
    }

    @JvmStatic
    fun eventMatchStatus(matchesBean: MatchTimelyBean.MatchBean?): String {
        matchesBean ?: return ""

        // Soccer derives the clock from the open time; every other sport uses statgeLastTime with
        // the basketball formatter.
        return when (matchesBean.sportsType) {
            "soccer" -> MatchDataParserModel.getSoccerMatchTime(matchesBean.matchStatus,
                    matchesBean.openTimeLong)
            else -> MatchDataParserModel.getBasketMatchTime(matchesBean.matchStatus, matchesBean.statgeLastTime)
        }
    }

    @JvmStatic
    fun eventStatusColor(matchesBean: MatchTimelyBean.MatchBean?): Int {
        matchesBean ?: return TTApp.getApp().application.resources.getColor(R.color.color_ffffff)

        // Only a soccer match whose status passes isSoccerStatusRed turns red; every other case is
        // white.
        return when (matchesBean.sportsType) {
            "soccer" -> when {
                MatchDataParserModel.isSoccerStatusRed(matchesBean.matchStatus) -> TTApp.getApp().application.resources.getColor(R.color.color_eb0000)
                else -> TTApp.getApp().application.resources.getColor(R.color.color_ffffff)
            }
            else -> TTApp.getApp().application.resources.getColor(R.color.color_ffffff)
        }
    }

    @JvmStatic
    fun eventMatchScore(matchesBean: MatchTimelyBean.MatchBean?): String {
        matchesBean ?: return ""

        // These match statuses show "VS" instead of a score
        return when (matchesBean.matchStatus == 0 || matchesBean.matchStatus == -14 || matchesBean.matchStatus == -10) {
            true -> "VS"
            false -> StringBuilder().apply {
                append(matchesBean.homeScore)
                append(" - ")
                append(matchesBean.guestScore)
            }.toString()
        }
    }
}
