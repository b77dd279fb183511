/*
 * Data-binding helpers that turn nullable fields of intelligence, match, bet and user entities
 * into display strings, resource ids, visibility flags and booleans for layouts. The object holds
 * no state of its own, and most methods fall back to an empty string, false, GONE or a default
 * resource when their key input is null. Some compose others: showMatchAllInfo chains
 * eventOpenData, eventOpenTime, eventMatchName and showMatchName, and isSelectBet maps each record
 * through getBetType. Ownership checks compare an id's string form with the uid from SPUtils, and
 * payBtnText reads UserFragment.tGold.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.fragment.UserFragment
import com.velvoto.titan.model.MatchDataParserModel
import com.velvoto.titan.mvvm.entity.BetRecord
import com.velvoto.titan.mvvm.entity.Img
import com.velvoto.titan.mvvm.entity.IntelligenceRecommentEntity
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.utils.DateFormedUtils
import com.velvoto.titan.utils.SPUtils

object IntelligenceBindUtil {
    /**
     * 赛事日期
     */
    @JvmStatic
    fun eventOpenData(time: Long?): String {
        time ?: return ""
        return DateFormedUtils.get_Long_MM_dd(time)
    }

    /**
     * 赛事开始时间
     */
    @JvmStatic
    fun eventOpenTime(time: Long?): String {
        time ?: return ""
        return DateFormedUtils.getTime_HH_MM(time)
    }

    /**
     * 调整截止时间
     */
    @JvmStatic
    fun deadlineTime(time: Long?): String {
        time ?: return ""
        return DateFormedUtils.getTimeDuration_HH_MM_SS(time)
    }

    /**
     * 赛事联赛名称
     */
    @JvmStatic
    fun eventMatchName(type: Int?, leagueName: String?, round: String?, sportsType: Int?): String {
        // A null league name returns early, before type is touched. When sportsType is 0, type
        // must be non-null or the !! throws, and MatchDataParserModel builds the name; any other
        // sportsType returns the league name unchanged.
        leagueName ?: return ""
        return if (sportsType == 0) {
            MatchDataParserModel.getLeagueName(type!!, leagueName, null, round)
        } else {
            leagueName
        }
    }

    /**
     * 对阵审判
     */
    @JvmStatic
    fun showMatchName(sportsType: String?, hostName: String?, guestName: String?): String {
        return when {
            sportsType.isNullOrEmpty() -> ""
            // Only the exact string "basket" puts the guest first, so host A and guest B give "B
            // VS A"; any other non-empty value gives "A VS B", and null names render as "null".
            sportsType == "basket" -> "$guestName VS $hostName"
            else -> "$hostName VS $guestName"
        }
    }

    /**
     * 是否能够支付
     */
    @JvmStatic
    fun canPay(levelCode: String?): Boolean {
        // Only null and "junior" deny payment; every other level code, including an empty string,
        // allows it.
        return when (levelCode) {
            null -> false
            "junior" -> false
            else -> true
        }
    }

    @JvmStatic
    fun setBetNumber(nmber: String?): String {
        return when {
            nmber.isNullOrEmpty() -> ""

            nmber.toDouble() > 0 -> {
                "+$nmber"
            }
            else -> {
                nmber
            }
        }
    }

    /**
     * 倒推底部赔率 vs 赔率
     */
    @JvmStatic
    fun setBetNumberReverse(num: String?): String {
        return when {
            num.isNullOrEmpty() -> ""

            // Flips the sign for display: "0.5" becomes "-0.5", while a non-positive value loses
            // its first character and gains a plus, so "-0.5" becomes "+0.5".
            num.toDouble() > 0 -> {
                "-$num"
            }
            else -> {
                "+${num.substring(1, num.length)}"
            }
        }
    }
    /**
     * True only for a numeric string above zero; null or empty gives false, and non-numeric text
     * throws as in setBetNumber.
     */
    @JvmStatic
    fun betNumberIsPlus(num: String?): Boolean {
        return when {
            num.isNullOrEmpty() -> false
            num.toDouble() > 0 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 方案竞彩类型是否和文章竞彩类型相同
     */
    @JvmStatic
    fun jugementBetVisiable(benPlayType: String?, lytPlayType: String?): Boolean {
        // Both play types must be non-empty and equal, so two empty values still give false.
        if (benPlayType.isNullOrEmpty() || lytPlayType.isNullOrEmpty())
            return false
        return benPlayType == lytPlayType
    }

    /**
     * 根据彩果 转换竞彩玩法类型
     */
    fun getBetType(type: String, index: Int): String {
        // Maps a 1-based result index to an option key per lottery type, e.g. ("jclq", 2) gives
        // "win" and ("jczq", 4) gives "rqwin". Unknown types or indices give an empty string,
        // which isSelectBet compares with each record's type.
        return when (type) {
            "dczq" -> {
                when (index) {
                    1 -> {
                        "dcwin"
                    }
                    2 -> {
                        "dclose"
                    }
                    else -> ""
                }
            }
            "jclq" -> {
                when (index) {
                    1 -> {
                        "lose"
                    }
                    2 -> {
                        "win"
                    }
                    3 -> {
                        "rqlose"
                    }
                    4 -> {
                        "rqwin"
                    }
                    5 -> {
                        "over"
                    }
                    6 -> {
                        "under"
                    }
                    else -> ""
                }
            }
            "jczq" -> {
                when (index) {
                    1 -> {
                        "win"
                    }
                    2 -> {
                        "draw"
                    }
                    3 -> {
                        "lose"
                    }
                    4 -> {
                        "rqwin"
                    }
                    5 -> {
                        "rqdraw"
                    }
                    6 -> {
                        "rqlose"
                    }
                    else -> ""
                }
            }
            else -> ""
        }
    }

    /**
     * 显示今日剩余条数
     */
    @JvmStatic
    fun showPayCount(count: Int?, sendCount: Int?): String {
        // A negative count hides the text; otherwise sendCount must be non-null and is subtracted,
        // so count 5 and sendCount 2 give "今日剩余3条".
        count ?: return ""
        return if (count < 0) {
            ""
        } else {
            "今日剩余${count - sendCount!!}条"
        }
    }

    /**
     * 显示option名称
     */
    @JvmStatic
    fun showItemNumber(itemStr: String, count: Int?): String {
        // A null count shows as zero, e.g. "item(0)".
        return if (count == null) {
            "$itemStr(0)"
        } else {
            "$itemStr($count)"
        }
    }

    /**
     * 显示支付按钮字样
     */
    @JvmStatic
    fun payBtnText(amount: Int?, deadlong: Long?): String {
        // A null amount gives empty text, and a null or non-positive deadlong gives NON_PAY_TEXT;
        // with a positive deadlong the result is PAY_TEXT.
        return when (val tAmount = amount.toOption()) {
            is None -> ""
            is Some -> {
                when {
                    deadlong != null && deadlong > 0 -> {
                        if (UserFragment.tGold.toInt() >= tAmount.t) {
                            PAY_TEXT
                        } else {
                            PAY_TEXT
                        }
                    }
                    else -> NON_PAY_TEXT
                }
            }
        }
    }

    /**
     * 显示支付金额
     */
    @JvmStatic
    fun showAmount(amount: Int?): String {
        // A null amount displays as "0".
        return amount?.toString() ?: "0"
    }

    /**
     * 显示原 t 币
     */
    @JvmStatic
    fun showTgold(amountOrigin: Int?): CharSequence {
        if (null == amountOrigin) return ""
        val span = StrikethroughSpan()
        val string = SpannableString("原价: ${amountOrigin}T币")
        // The span runs from 0 to the full length, so an amount of 30 shows the whole "原价: 30T币"
        // struck through.
        string.setSpan(span, 0, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return string
    }

    /**
     * 显示是否关注背景
     */
    @JvmStatic
    fun showIsFollowBg(followed: Boolean?): Int {
        // Only followed == true selects the followed icon; null and false both give the follow
        // icon.
        return when (followed.toOption()) {
            is None -> R.mipmap.intelligence_follow_icon
            is Some -> {
                if (followed == true) {
                    R.mipmap.intelligence_followed_btn_icon
                } else {
                    R.mipmap.intelligence_follow_icon
                }
            }
        }
    }

    /**
     * 根据类型显示等级
     */
    @JvmStatic
    fun showLevelIcon(level: String?): Int {
        // Each of "junior", "middle" and "senior" has its own mipmap; null or any other level
        // yields the transparent colour resource, so an Int is returned in every case.
        return when (level.toOption()) {
            is None -> R.color.transparent
            is Some -> {
                when (level) {
                    "junior" -> R.mipmap.tong_intelligence_icon
                    "middle" -> R.mipmap.yin_intelligence_icon
                    "senior" -> R.mipmap.gold_intelligence_icon
                    else -> R.color.transparent
                }
            }
        }
    }

    /**
     * 根据用户信息显示 情报员
     */
    @JvmStatic
    fun showleveName(name: String?, info: String?): String {
        // Non-empty info wins; otherwise the name, or nothing when null, is prefixed to "情报员".
        return if (!info.isNullOrEmpty()) {
            info
        } else {
            "${name?:""}情报员"
        }
    }

    /**
     * 图片列表
     */
    @JvmStatic
    fun showImagesLyt(imgs: List<Img>?): Int {
        // GONE for a null or empty list, VISIBLE when it holds at least one image.
        return when (imgs.toOption()) {
            is None -> View.GONE
            is Some -> {
                if (imgs?.isEmpty() == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    /**
     * 显示 推荐标题
     */
    @JvmStatic
    fun showRec(view: View, index: Int, recEntity: List<IntelligenceRecommentEntity>?): String {
        // Sets the view's visibility as a side effect while returning the title: GONE with empty
        // text when the list is null, empty or has no entry at index (index 2 needs three
        // entries), else VISIBLE.
        if (recEntity.isNullOrEmpty()) {
            view.visibility = View.GONE
            return ""
        } else {
            if (index >= recEntity.size) {
                view.visibility = View.GONE
                return ""
            } else {
                view.visibility = View.VISIBLE
                return recEntity[index].title
            }
        }
    }

    /**
     * 是否是自己，是自己不显示关注按钮
     */
    @JvmStatic
    fun showFollowBtn(theUserId: Int?): Boolean {
        // A null id hides the button, whereas isShowFollowBtn treats null as showing it.
        theUserId ?: return false
        return theUserId.toString() != SPUtils.getInstance().uid
    }

    /**
     * 赛事情报详情点击事件
     */
    @JvmStatic
    fun eventItem(data: MatchIntelligenceEntity, eventConsumer: Consumer<MatchIntelligenceEntity>) {
        // Forwards the clicked entity straight to the consumer with no checks.
        eventConsumer.accept(data)
    }

    /**
     * 个人情报详情点击事件
     */
    @JvmStatic
    fun eventPersonalIntelligenceItem(data: PersonalIntelligenceEntity, eventConsumer: Consumer<PersonalIntelligenceEntity>) {
        eventConsumer.accept(data)
    }

    /**
     * 显示赛事情报价格
     */
    @JvmStatic
    fun showPrice(price: Int): String {
        // Zero shows "免费"; any other value, negative included, shows "<price>T币".
        return if (price == 0) {
            "免费"
        } else {
            "${price}T币"
        }
    }

    /**
     * 显示赛事情报队名
     */
    @JvmStatic
    fun showMatchAllInfo(startTime: Long?, type: Int?, leagueName: String?, round: String?, sportsType: Int?, hostName: String?, guestName: String?): String {
        // A null start time returns empty. sportsType 0 passes "soccer" so teams read host VS
        // guest; every other value passes "basket", so host A and guest B end in "B VS A".
        if (null == startTime) return ""
        return if (sportsType == 0) {
            "${eventOpenData(startTime)} ${eventOpenTime(startTime)} ${eventMatchName(type, leagueName, round, sportsType)} ${showMatchName("soccer", hostName, guestName)}"
        } else {
            "${eventOpenData(startTime)} ${eventOpenTime(startTime)} ${eventMatchName(type, leagueName, round, sportsType)} ${showMatchName("basket", hostName, guestName)}"
        }
    }

    /**
     * 判断是否是情报员
     */
    @JvmStatic
    fun isIntelligencer(auth: String?): Boolean {
        // Exact, case-sensitive match on "AUTHED"; null gives false.
        return auth == "AUTHED"
    }

    /**
     * 显示申请状态
     */
    @JvmStatic
    fun showApplyIntelligence(auth: String?): String {
        // Null and any unlisted status, "AUTHED" included, fall to the apply prompt.
        return when (auth) {
            "APPLY" ->  "审核中"
            "DENY" -> "已驳回"
            else -> "申请成为情报员"
        }
    }

    /**
     * 是否免费
     */
    @JvmStatic
    fun isNeedPaid(infoType: Int?, paid: Boolean?, infoUserId: Int?, matchStatus: Int?, matchType: Int?): Boolean {
        if (null == infoType) return false
        return if (infoType == 1) {// 收费
            // Once infoType is 1, paid must be non-null or the !! throws.
            if (!paid!!) {//用户未付款
                // Payment is needed only if the viewer's uid differs from the author id and the
                // status lies outside the list for the sport: matchType 0 uses the first list, any
                // other matchType, null included, the second. A null matchStatus is in neither
                // list, so it counts as needing payment.
                if (infoUserId.toString() != SPUtils.getInstance().uid && if (matchType == 0) matchStatus !in listOf(-1, -10, -11, -12, -13, -14) else matchStatus !in listOf(-1, -2, -3, -4, -5)) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * 粉丝
     */
    @JvmStatic
    fun showFans(fansCount: Int?): String {
        // Null hides the label rather than showing zero.
        return if (null == fansCount) {
            ""
        } else {
            "粉丝: $fansCount"
        }
    }

    /**
     * 显示关注哪个
     */
    @JvmStatic
    fun isWhichFollow(isFollow: Int?, isHimFollowed: Int?): Int {
        // isFollow 1 with isHimFollowed 1 gives FOLLOWED_EACH_OTHER, isFollow 1 alone gives
        // FOLLOWED, and null or any other isFollow gives UNFOLLOWED whatever the second flag.
        return if (null == isFollow) {
            UNFOLLOWED
        } else {
            if (isFollow == 1) {
                if (isHimFollowed == 1) {
                    FOLLOWED_EACH_OTHER
                } else {
                    FOLLOWED
                }
            } else {
                UNFOLLOWED
            }
        }
    }

    /**
     * 是否显示关注按钮
     */
    @JvmStatic
    fun isShowFollowBtn(userId: Int?): Boolean {
        // A null id shows the button; only a match with the SPUtils uid hides it.
        userId ?: return true
        return userId.toString() != SPUtils.getInstance().uid
    }

    /**
     * 显示购买人数
     */
    @JvmStatic
    fun showBuyConut(count: Int?): String {
        return if (null == count) "" else "${count}人购买"
    }

    /**
     * 历史竞彩数据
     */
    @JvmStatic
    fun isShowBetInDetail(list: List<BetRecord>?, playType: String?): Boolean {
        if (list.isNullOrEmpty()) return false
        // Only the first record's play_type is compared; a null playType matches a null play_type.
        return list[0].play_type == playType
    }

    /**
     * 历史竞彩数据
     * 选中项
     */
    @JvmStatic
    fun isSelectBet(list: List<BetRecord>?, index: Int?): Boolean {
        list ?: let { return false }
        for (i in 0 until list.size) {
            val type = list[i].type
            val playType = list[i].play_type
            // The null check sits inside the loop, so an empty list returns false even with a null
            // index, while a non-empty list with a null index throws.
            index ?: throw NullPointerException()
            // Matches as soon as any record's type equals the key derived from its own play_type,
            // e.g. play_type "jczq" with index 2 matches type "draw".
            if (type == getBetType(playType, index)) {
                return true
            }
        }
        return false
    }

    /**
     * 显示指定情报员显示几个普通情报员正在购买
     */
    @JvmStatic
    fun showSpecialFollowCount(count: Int?): String {
        count ?: let { return "" }
        return "${count}人"
    }

    /**
     * 显示指定人数
     */
    @JvmStatic
    fun showFollowSpecialCount(count: Int?): String {
        count ?: let { return "" }
        // Like showSpecialFollowCount with a trailing " >", e.g. "4人 >".
        return "${count}人 >"
    }
    /**
     * 显示被举报对象
     */
    @JvmStatic
    fun showReportedName(name: String?): String {
        // A null name yields empty text; otherwise it is prefixed with "@".
        return name?.let {
            "@$it"
        } ?: let { "" }
    }
    /**
     * 显示平台赛事状态
     */
    @JvmStatic
    fun intelligenceStatus(matchType: Int?, matchStatus: Int?, openTimeLong: Long?,  lastStatgeTime :String?): String {
        // matchType 0 uses the soccer formatter with status and open time, 1 the basketball
        // formatter with status and last stage time; missing values default to 0 or "0", and null
        // or other types give empty text.
        return when (matchType) {
            null -> {
                ""
            }
            0 -> {
                MatchDataParserModel.getSoccerMatchTime(matchStatus?: 0, openTimeLong?: 0)
            }
            1  -> {
                MatchDataParserModel.getBasketMatchTime(matchStatus?: 0, lastStatgeTime?:"0")
            }
            else -> {
                ""
            }
        }
    }
    /**
     * 显示选中张数
     */
    @JvmStatic
    fun showItemReportSelectNum(selectNum: Int?): String {
        // The denominator is fixed at 3; null shows as "0/3".
        selectNum ?: let {
            return "0/3"
        }
        return "$selectNum/3"
    }
    /**
     * 显示情报标题限制
     */
    @JvmStatic
    fun showSendTitleHint(limit: Int?): String {
        limit?:let {
            return "请输入情报标题(必填)"
        }
        // A limit of 20 yields "请输入情报标题(必填,20字以内)"; without one the length clause is dropped.
        return "请输入情报标题(必填,${limit}字以内)"
    }
    /**
     * 显示情报内容限制
     */
    @JvmStatic
    fun showSendContentHint(limit: Int?): String {
        limit?:let {
            return "请输入情报内容(必填)"
        }
        // Here the limit is a minimum length, unlike the title's maximum.
        return "请输入情报内容(必填,最少${limit}个字)"
    }

    /**
     * 是否显示付款金额
     */
    @JvmStatic
    fun isShowFund(infoType: Int?, paid: Boolean?, refund: Boolean?): Boolean {
        // Only infoType 1 can show the amount: paid must then be non-null, and when it is false
        // the result is refund, which must also be non-null; every other path gives false.
        infoType?:let {
            return false
        }
        if(infoType ==1){
            paid!!.let {
                if(!it){
                    return refund!!
                }
            }
        }
        return false
    }

    /**
     * 是否显示举报按钮
     */
    @JvmStatic
    fun isShowReport(id: Int?): Boolean {
        // The id is not consulted; every call returns false.
        return false
    }
}
