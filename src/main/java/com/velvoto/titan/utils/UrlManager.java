/*
 * Builds endpoint address strings on demand from the configuration object held in
 * TTApp.getApp().initEntity, with one static getter per endpoint. Most getters pick one section of
 * that object (App, Log, Www, Data, Pay, Pkg, Res, Os or Chat), read its base string and append
 * one path string from that section's urls object, with no separator inserted between the two.
 * Getters that read the Other section return a single stored value as it is, with no base
 * prepended. Nothing is cached: every call reads initEntity afresh, so a replaced or edited
 * initEntity shows up on the next call. The getters need initEntity and the chosen section to be
 * populated first; only getXmppServer tolerates a null initEntity.
 */
package com.velvoto.titan.utils;

import com.velvoto.titan.app.TTApp;

/**
 * Has no fields of its own; all state lives in the initEntity field of the TTApp instance, so
 * results change only when that object or its sections change. Every getter except getXmppServer
 * dereferences initEntity and then the chosen section without checking for null, so a missing
 * initEntity or section raises a NullPointerException in the calling thread rather than returning
 * a default.
 */
public class UrlManager {
	/**
	 * Reads the Other section and hands the value back unchanged, with no base in front, so
	 * whatever form member_agreement has in the config is exactly what the caller receives,
	 * including null when that field is unset.
	 */
	public static String get_member_agreement() {
		return TTApp.getApp().initEntity.getOther().getMember_agreement();
	}

	/**
	 * Joins the App base with the loginurl path. For example, base "B/" and path "user/login" give
	 * "B/user/login"; because no slash is inserted, a base without a trailing slash and a path
	 * without a leading one run together, as in "B" plus "login" giving "Blogin". This reads a
	 * different field from getLogin, so the two results can differ.
	 */
	public static String getLoginUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLoginurl();
	}

	/**
	 * Reads keysearchurl, one of several separate search path fields; getSearchurl,
	 * get_list_search, get_list_search_v2 and get_list_search_or_v2 each read their own field, so
	 * editing one search path leaves the others unchanged.
	 */
	public static String getKeysearchurl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getKeysearchurl();

	}

	/**
	 * Reads the same comment_like path as get_comment_like, so both methods return identical
	 * strings for the same initEntity, and changing that one config field moves both of them.
	 */
	public static String get_commenturl_like() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getComment_like();

	}

	/**
	 * Reads sendcommenturl, a field separate from commenturl (getCommenturl) and removeCommentUrl
	 * (getRemoveCommentUrl), so the send, list and remove comment addresses can be moved
	 * independently under the App base.
	 */
	public static String getSendCommentUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSendcommenturl();

	}

	/**
	 * A null commpent_able path is not rejected here or in any other concatenating getter: Java
	 * string concatenation turns the null into the text "null", so base "B" yields "Bnull" instead
	 * of throwing.
	 */
	public static String get_commpent_able() {// 评论放开限制
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCommpent_able();

	}

	/**
	 * Takes both halves from the Log section, so the result follows the Log base and is unaffected
	 * by the App base that most getters use; get_analysis_onlinetime, getEvent, getNewsLogsUrl and
	 * get_analysis_ad_log also build on this Log base.
	 */
	public static String getAnalysis() {
		return TTApp.getApp().initEntity.getLog().getBase() + TTApp.getApp().initEntity.getLog().getUrls().getAnalysis();

	}

	/**
	 * The online-time path is a separate field from analysis, so the two Log addresses share only
	 * the common Log base; a null Log section makes this throw even when the App section is
	 * filled.
	 */
	public static String get_analysis_onlinetime() {
		return TTApp.getApp().initEntity.getLog().getBase() + TTApp.getApp().initEntity.getLog().getUrls().getAnalysis_onlinetime();

	}

	/**
	 * An empty feedback_save path would make this return the App base alone, since concatenating
	 * an empty string adds nothing.
	 */
	public static String get_feedback_save() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFeedback_save();

	}

	/**
	 * Registration and password reset read the separate fields register and resetpwd, so the two
	 * flows can point at different paths under the same App base.
	 */
	public static String getRegisterUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getRegister();

	}

	public static String getResetpwdUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getResetpwd();

	}

	/**
	 * Paired with getCodeVerifyUrl, which reads codeverify. The reset-password variants read
	 * resetpwdvcode and resetpwdverify instead, so the verification code and verification check
	 * for each flow come from four distinct fields.
	 */
	public static String getVerifycodeUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getVerifycode();

	}

	public static String getVerifycodeUrl_FORGET_PWD() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getResetpwdvcode();

	}

	/**
	 * Reads the login field, not the loginurl field that getLoginUrl reads, so an edit to one of
	 * those config fields is not seen through the other getter.
	 */
	public static String getLogin() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLogin();

	}

	/**
	 * Upload and user-info update read their own fields, upload and updateinfo; get_update_user
	 * further down reads update_user, yet another separate field.
	 */
	public static String getUpload() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getUpload();

	}

	public static String getUpdateinfo() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getUpdateinfo();

	}

	public static String getCodeVerifyUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCodeverify();

	}

	public static String getCodeVerifyUrl_FORGET_PWD() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getResetpwdverify();

	}

	public static String getUserCommentUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getUsercomment();

	}

	/**
	 * Add and remove are separate fields, addsub and removesub, while getUserSubUrl reads
	 * userSubUrl, so all three subscription addresses resolve independently against the App base.
	 */
	public static String getAddSubUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getAddsub();

	}

	public static String getRemoveSubUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getRemovesub();

	}

	public static String getEditorNewsUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getEditornews();

	}

	/**
	 * Of the favorites getters, this one and the five from getFavorites_UserUrl to
	 * get_favorites_all_url each read a field of their own, all joined to the App base.
	 */
	public static String get_favorites_batchupdate() {// 清空收藏
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFavorites_batchupdate();
	}

	public static String getHotSearchList() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getHot_search_list();
	}

	/**
	 * Returns the Other section's value directly, while getFeiJingChange below joins the Data
	 * section's base and path, so the two results come from different sections even though their
	 * names match.
	 */
	public static String getFeiJingH5Data() {
		return TTApp.getApp().initEntity.getOther().getFeijing_h5data();
	}
	public static String getFeiJingChange() {
		return TTApp.getApp().initEntity.getData().getBase()+TTApp.getApp().initEntity.getData().getUrls().getFeijing_change();
	}
	/**
	 * The three match getters here read match_follow, match_follow_list and match_video_one under
	 * the App base, separate from the footOdds follow fields used by get_footOdds_myFollow and
	 * get_footOdds_userFollow.
	 */
	public static String getMatchFollow() {
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getMatch_follow();
	}
	public static String getMatchFollowList() {
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getMatch_follow_list();
	}
	public static String getMatchVideoOne() {
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getMatch_video_one();
	}


	/**
	 * Log section again; if the Log section object is null this throws a NullPointerException even
	 * though the App section is present.
	 */
	public static String getEvent() {
		return TTApp.getApp().initEntity.getLog().getBase() + TTApp.getApp().initEntity.getLog().getUrls().getEvent();
	}

	/**
	 * Push sound setting and device token sync read separate App fields, push_tag_set_sound and
	 * devicetoken_sync, so either path can be changed without affecting the other.
	 */
	public static String getPushTagSound() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPush_tag_set_sound();
	}

	public static String getDevicetokenSync() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getDevicetoken_sync();
	}

	/**
	 * Reads pdf_pass_2; get_pdf_pdf_pass reads pdf_pdf_pass, a distinct field, so the two do not
	 * return the same string unless the config gives both fields the same value.
	 */
	public static String getPdfPwd2() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPdf_pass_2();
	}

	/**
	 * Another Other-section value returned as stored; unlike the concatenating getters, a null
	 * share_icon comes back as null, not as the text "null".
	 */
	public static String getShareIcon() {
		return TTApp.getApp().initEntity.getOther().getShare_icon();
	}

	/**
	 * This is the only getter with a guard: a null initEntity returns the empty string instead of
	 * throwing. The guard covers initEntity alone, so an initEntity whose Other section is null
	 * still throws, and a null xmpp_server value is returned as null.
	 */
	public static String getXmppServer() {
		return TTApp.getApp().initEntity==null?"":TTApp.getApp().initEntity.getOther().getXmpp_server();
	}

	public static String getFavorites_UserUrl() {// 收藏的用户列表
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFavorites_user();
	}

	public static String getFavorites_AddUrl() {// 添加收藏
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFavorites_add();
	}

	public static String getFavorites_RemoveUrl() {// 删除收藏
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFavorites_remove();
	}

	public static String get_favorites_status_Url() {// 收藏的状态
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFavorites_status();
	}

	public static String get_favorites_all_url() {// 获取自己收藏的所有文章ID
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFavorites_all();
	}

	/**
	 * Takes both halves from the Www section; getBootupInit, getPurl, get_tipoffs,
	 * get_product_list and the three get_handle_ getters also resolve against this Www base.
	 */
	public static String getHandleUrl() {
		return TTApp.getApp().initEntity.getWww().getBase() + TTApp.getApp().initEntity.getWww().getUrls().getHandle();
	}

	/**
	 * Log base plus newslogs; moving the Log base in the config relocates this address together
	 * with getAnalysis and getEvent.
	 */
	public static String getNewsLogsUrl() {
		return TTApp.getApp().initEntity.getLog().getBase() + TTApp.getApp().initEntity.getLog().getUrls().getNewslogs();
	}

	/**
	 * Reads menu3_add under the App base; the getter name carries no 3, but the field it appends
	 * is menu3_add.
	 */
	public static String get_menu_add_url() {//加入顶部菜单
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getMenu3_add();
	}

	public static String getAllPdfUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPdf_all();
	}

	/**
	 * Reads bootup_init under Www, so it depends on the Www section being filled; calling it
	 * before initEntity exists throws, unlike getXmppServer.
	 */
	public static String getBootupInit() {
		return TTApp.getApp().initEntity.getWww().getBase() + TTApp.getApp().initEntity.getWww().getUrls().getBootup_init();
	}

	/**
	 * Reads job_userlist_v2 while getJobAddUrl reads job_add, so the list and add addresses share
	 * only the App base.
	 */
	public static String getJobUserListUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2();
	}
	public static String getJobAddUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getJob_add();
	}

	public static String get_match_managerment_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getMatch_managerment_list();
	}

	/**
	 * The notice getters from here to get_notice_handlespackages, plus the three notice_gift
	 * getters below, each append their own notice_ field to the App base.
	 */
	public static String get_notice_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getNotice_list();
	}

	public static String get_notice_status() {//可以取价格的接口
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getNotice_status();
	}

	public static String get_notice_handlespackages() {//赛事发现
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getNotice_handlespackages();
	}

	/**
	 * Reads tipoffs from the Www section, whereas get_tipoffs_add reads tipoffs_add from the App
	 * section, so the two addresses can sit on different bases.
	 */
	public static String get_tipoffs() {
		return TTApp.getApp().initEntity.getWww().getBase() + TTApp.getApp().initEntity.getWww().getUrls().getTipoffs();
	}

	public static String get_tipoffs_add() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTipoffs_add();
	}

	public static String get_notice_gift_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getNotice_gift_list();
	}

	public static String get_notice_gift_draw() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getNotice_gift_draw();
	}

	public static String get_notice_gift_find() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getNotice_gift_find();
	}

	/**
	 * The three attention getters append attention_doattention, attention_list and
	 * attention_findbyuser respectively to the App base.
	 */
	public static String get_attention_doattention() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getAttention_doattention();
	}

	public static String get_attention_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getAttention_list();
	}

	public static String get_attention_findbyuser() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getAttention_findbyuser();
	}

	/**
	 * Reads cache_news_findby; the cache_event getters (find, findstatus, findall) and
	 * get_cache_events_findwilltitle each read their own cache_ field.
	 */
	public static String get_cache_news_findby() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCache_news_findby();
	}

	public static String get_cache_event_find() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCache_event_find();
	}

	public static String get_pay_tgoldlist() {//身价兑Vgold列表
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPay_tgoldlist();
	}

	public static String get_pay_tGoldToGoldOne() {//vgold兑金币乙
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPay_tGoldToGoldOne();
	}

	public static String get_pay_tGoldToGoldTwo() {//vgold兑金币甲
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPay_tGoldToGoldTwo();
	}

	public static String get_comment_user_count() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getComment_user_count();
	}

	/**
	 * Subscription and cancellation read events_subscription and events_cancelsubscription, two
	 * fields, so both must be set in the config for the pair to work against the same base.
	 */
	public static String get_events_count() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getEvents_count();
	}

	public static String get_events_subscription() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getEvents_subscription();
	}

	public static String get_events_cancelsubscription() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getEvents_cancelsubscription();
	}

	public static String get_cache_event_findstatus() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCache_event_findstatus();
	}

	/**
	 * The four subscribe getters from here to get_subscribe_findeditbyuser, together with
	 * get_subscribe_editorwithstatus and get_subscribe_editor_page_v2, each append a separate
	 * subscribe_ field to the App base.
	 */
	public static String get_subscribe_findstatus() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_findstatus();
	}

	public static String get_subscribe_removepush() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_removepush();
	}

	public static String get_subscribe_addpush() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_addpush();
	}

	public static String get_subscribe_findeditbyuser() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_findeditbyuser();
	}

	public static String get_solr_url() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSolr_url();
	}

	/**
	 * The only getter that uses the Chat section; its base and its path both come from there, so a
	 * null Chat section throws here while all other getters are unaffected.
	 */
	public static String get_chat_history() {
		return TTApp.getApp().initEntity.getChat().getBase() + TTApp.getApp().initEntity.getChat().getUrls().getChat_history();
	}

	/**
	 * Reads signin_status under the App base, while get_signin_index returns the Other section's
	 * signin_index value unchanged.
	 */
	public static String get_signin_status() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSignin_status();
	}

	/**
	 * No base is prepended here, so whatever form signin_index has in the config is what the
	 * caller receives.
	 */
	public static String get_signin_index() {
		return TTApp.getApp().initEntity.getOther().getSignin_index();
	}

	public static String get_my_info() {//获取我的主页
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getMy_info();
	}

	public static String get_update_user() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getUpdate_user();
	}

	/**
	 * Reads new_cancel; get_news_one reads news_one, and get_custom_news_by_id reads
	 * custom_news_by_id, three independent article paths under the App base.
	 */
	public static String get_new_cancel() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getNew_cancel();
	}

	public static String get_news_one() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getNews_one();
	}

	public static String get_eventNotice_findLiveNotice() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getEventNotice_findLiveNotice();
	}

	/**
	 * Reads has_new_pdf while get_cancel_new_pdf reads cancel_new_pdf, so the check and the cancel
	 * addresses are configured separately.
	 */
	public static String get_has_new_pdf() {//是否开通了pdf版
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getHas_new_pdf();
	}

	public static String get_cancel_new_pdf() {//解除pdf授权
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCancel_new_pdf();
	}

	public static String get_pay2_tgold() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPay2_tgold();
	}

	public static String get_mobile_package_status() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getMobile_package_status();
	}

	/**
	 * The custom getters from here to get_custom_list_v2 each append one custom_ field to the App
	 * base, so reordering them changes nothing.
	 */
	public static String get_custom_news_by_id() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCustom_news_by_id();
	}

	public static String get_custom_root() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCustom_root();
	}

	public static String get_custom_secondary() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCustom_secondary();
	}

	public static String get_custom_follow() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow();
	}

	public static String get_custom_follow_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow_list();
	}

	public static String get_custom_list_v2() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCustom_list_v2();
	}

	/**
	 * Reads news_like; get_like_state and getLikeurl read like_state and likeurl, so three
	 * different like-related paths exist under the App base.
	 */
	public static String get_news_like() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getNews_like();
	}

	public static String get_like_state() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLike_state();
	}

	public static String get_comment_hot() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getComment_hot();
	}

	public static String get_relation_news() {// 相关推荐
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getRelation_news();
	}

	public static String get_news_vote() {// 文章投票
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getNews_vote();
	}

	public static String get_comment_like() {// 评论点赞
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getComment_like();
	}

	public static String get_list_search_v2() {// 关键字搜索
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getList_search_v2();
	}

	public static String get_p_comment_list() {// 获取个人文章评论
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getP_comment_list();
	}

	public static String get_like_me() {// 点赞我的
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLike_me();
	}

	public static String get_client_status() {// 缓存文章点赞收藏
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getClient_status();
	}

	/**
	 * Uses the Pay section for both halves; the two order getters and get_wxpay_2_result are the
	 * only ones that read Pay, so editing the App base leaves them untouched.
	 */
	public static String get_alipay_2_order() {// 下单(支付宝)
		return TTApp.getApp().initEntity.getPay().getBase() + TTApp.getApp().initEntity.getPay().getUrls().getAlipay_2_order();
	}

	public static String get_wxpay_2_order() {// 下单(微信)
		return TTApp.getApp().initEntity.getPay().getBase() + TTApp.getApp().initEntity.getPay().getUrls().getWxpay_2_order();
	}

	public static String get_wxpay_2_result() {// 微信回调
		return TTApp.getApp().initEntity.getPay().getBase() + TTApp.getApp().initEntity.getPay().getUrls().getWxpay_2_result();
	}

	public static String get_phonelogin() {// 手机号登录
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPhonelogin();
	}

	public static String get_vcode2() {// 获取校验码
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getVcode2();
	}

	public static String get_card_exchange() {// 钻石兑换
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCard_exchange();
	}

	public static String get_card_record() {// 钻石变化记录
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCard_record();
	}

	public static String get_user_token() {// 获取token
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getUser_token();
	}

	/**
	 * The two channel video getters read findChannelVideos and findVideosByChannelId under the App
	 * base, separate from get_video_url_list and get_video_url_recentlylist.
	 */
	public static String getFindChannelVideos() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFindChannelVideos();
	}

	public static String getFindVideosByChannelId() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFindVideosByChannelId();
	}

	/**
	 * Log section, like getAnalysis; a null Log section makes this throw even when the App section
	 * is filled.
	 */
	public static String get_analysis_ad_log() {// 获取广告上传地址
		return TTApp.getApp().initEntity.getLog().getBase() + TTApp.getApp().initEntity.getLog().getUrls().getAnalysis_ad_log();
	}

	public static String get_ad_idx() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getAd_idx();
	}

	public static String get_advertisement_info() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getAdvertisement_info();
	}

	public static String get_mobile_package_record() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getMobile_package_record();
	}

	/**
	 * Reads pay2_tgoldbill while get_pay2_goldbill reads pay2_goldbill, and get_pay2_tgold reads
	 * pay2_tgold, so each bill or balance address has a field of its own.
	 */
	public static String get_pay2_tgoldbill() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPay2_tgoldbill();
	}

	public static String get_pay2_goldbill() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPay2_goldbill();
	}

	/**
	 * The four member getters here append member_type_list, member_expire_list,
	 * member_benefit_check and member_recharge_record_list; get_member_recharge_type_list further
	 * down reads a fifth separate field.
	 */
	public static String get_member_type_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getMember_type_list();
	}

	public static String get_member_expire_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getMember_expire_list();
	}

	public static String get_member_benefit_check() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getMember_benefit_check();
	}

	public static String get_member_recharge_record_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getMember_recharge_record_list();
	}

	/**
	 * Takes base and path from the Pkg section; get_pkg_version_check shares this base, and no
	 * other getter reads Pkg.
	 */
	public static String get_pkg_version_progress() {
		return TTApp.getApp().initEntity.getPkg().getBase() + TTApp.getApp().initEntity.getPkg().getUrls().getPkg_version_progress();
	}

	public static String get_pkg_version_check() {
		return TTApp.getApp().initEntity.getPkg().getBase() + TTApp.getApp().initEntity.getPkg().getUrls().getPkg_version_check();
	}

	/**
	 * The star card getters append star_card_suit, star_card_suit_detail and star_card_pay to the
	 * App base.
	 */
	public static String get_star_card_suit() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getStar_card_suit();
	}

	public static String get_star_card_suit_detail() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getStar_card_suit_detail();
	}

	public static String get_star_card_pay() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getStar_card_pay();
	}

	/**
	 * The pdf getters here read pdf_one, pdf_sub, pdf_sub_remove and pdf_pdf_pass, all distinct
	 * from pdf_all (getAllPdfUrl), pdf_recent and pdf_top3List.
	 */
	public static String get_pdf_one() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPdf_one();
	}

	public static String get_pdf_sub() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPdf_sub();
	}

	public static String get_pdf_sub_remove() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPdf_sub_remove();
	}

	public static String get_pdf_pdf_pass() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPdf_pdf_pass();
	}

	/**
	 * Other section returned as stored, so a null field yields null rather than the "null" text
	 * produced by the concatenating getters.
	 */
	public static String get_user_default_icon() {
		return TTApp.getApp().initEntity.getOther().getUser_default_icon();
	}

	public static String get_xkshare_h5() {//醒客分享 H5页
		return TTApp.getApp().initEntity.getOther().getXkshare_h5();
	}

	public static String get_xkshare_jpg() {//醒客分享图片
		return TTApp.getApp().initEntity.getOther().getXkshare_jpg();
	}

	public static String get_list_pics() {//热图
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getList_pics();
	}

	/**
	 * Like the two getters above it, this one reads the Other section and applies no base, so
	 * topic_h5 must hold the full value callers use.
	 */
	public static String get_topic_h5() {//话题详情
		return TTApp.getApp().initEntity.getOther().getTopic_h5();
	}

	public static String get_list_search_or_v2() {//关键字搜索
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getList_search_or_v2();
	}

	/**
	 * Reads list_hot_v2; get_list_hot_value reads list_hot_value, a different field, so the two
	 * hot lists resolve independently.
	 */
	public static String get_list_hot_v2() {//热点新闻，随机热点
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getList_hot_v2();
	}

	public static String get_member_recharge_type_list() {//醒客号VIP
		return  TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getMember_recharge_type_list();
	}

	public static String get_news_paper_type_list() {//杂志的分类
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getNews_paper_type_list();
	}

	public static String get_yearcard_list() {
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getYearcard_list();
	}

	public static String get_magazine_yearcard_pay() {//杂志年卡的支付
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getMagazine_yearcard_pay();
	}

	public static String get_editor_category_list() {//首页的大分类
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getEditor_category_list();
	}

	public static String get_list_subscribe() {//首页的长订阅
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getList_subscribe();

	}

	public static String get_editor_suggest() {//首页精选号的第一页
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getEditor_suggest();

	}

	/**
	 * Reads set_custom_first under the App base; a null App section makes this and every other App
	 * getter throw a NullPointerException.
	 */
	public static String get_set_custom_first() {//设置首次进版
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getSet_custom_first();

	}

	public static String get_editor_list_v3() {//首页精选号的第一页
		// Reads editor_list_v3, while get_editor_suggest above reads editor_suggest, so the two
		// return different strings unless the config gives both fields the same value.
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getEditor_list_v3();

	}
	public static String get_subscribe_editor_page_v2() {//我的订阅号
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_editor_page_v2();

	}public static String get_list_newest_v2() {//热点，右滑进来
		// Declared on the same line as the previous method's closing brace; it still joins the App
		// base with list_newest_v2 like its neighbours.
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getList_newest_v2();

	}public static String get_list_hot_value() {
		return TTApp.getApp().initEntity.getApp().getBase()+TTApp.getApp().initEntity.getApp().getUrls().getList_hot_value();

	}
	public static String get_coupon_shop_picture() {///积分商城的图片
		// Returned without a base, as are coupon_shop_url and coupon_help_newsid below, all from
		// the Other section.
		return TTApp.getApp().initEntity.getOther().getCoupon_shop_picture();

	}
	public static String get_coupon_shop_url() {///积分商城的图片地址
		return TTApp.getApp().initEntity.getOther().getCoupon_shop_url();

	}
	public static String get_coupon_help_newsid() {///会员卡帮助文章页
		return TTApp.getApp().initEntity.getOther().getCoupon_help_newsid();

	}

	public static String get_coupon_buy() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCoupon_buy();
	}

	public static String get_coupon_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCoupon_list();
	}

	public static String get_coupon_my_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCoupon_my_list();
	}

	public static String get_coupon_one() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCoupon_one();
	}

	/**
	 * Reads the plain coupon field; the other coupon getters above read coupon_buy, coupon_list,
	 * coupon_my_list and coupon_one, each a separate path under the same App base.
	 */
	public static String get_coupon() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCoupon();
	}
	public static String get_relation_videos() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getRelation_videos();
	}
	/**
	 * The only getter that reads the Res section, so it fails when Res is null even if App is
	 * filled.
	 */
	public static String get_newspaper_carousel() {//报刊轮播
		return TTApp.getApp().initEntity.getRes().getBase() + TTApp.getApp().initEntity.getRes().getUrls().getNewspaper_carousel();
	}

	public static String get_pdf_recent() {//醒客画报列表页
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPdf_recent();
	}
	public static String get_pdf_top3List() {//醒客画报列表页——轮播列表
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPdf_top3List();
	}

	/////////////book
	public static String get_book_list() {
		// The book getters from here to get_book_section all share the App base and differ only in
		// the path field they append.
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getBook_list();
	}
	public static String get_book_one() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getBook_one();
	}
	public static String get_book_chapters() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getBook_chapters();
	}
	public static String get_book_pay() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getBook_pay();
	}

	public static String get_book_section() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getBook_section();
	}
	public static String get_qr_confirm_login() {//小助手二维码登录的确认
		// Both halves come from the Os section, and no other getter reads it.
		return TTApp.getApp().initEntity.getOs().getBase() + TTApp.getApp().initEntity.getOs().getUrls().getQr_confirm_login();
	}
	public static String get_editor_info() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getEditor_info();
	}

	/**
	 * Www base plus purl path; a null Www section throws here and in the other Www getters.
	 */
	public static String getPurl() {
		return TTApp.getApp().initEntity.getWww().getBase() + TTApp.getApp().initEntity.getWww().getUrls().getPurl();
	}

	public static String getSearchurl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSearchurl();
	}

	public static String getSectionidurl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSectionidurl();
	}

	public static String get_answer_share() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getAnswer_share();
	}

	public static String get_cache_event_findall() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCache_event_findall();
	}

	public static String get_cache_events_findwilltitle() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCache_events_findwilltitle();
	}

	/**
	 * Data section; getFeiJingChange and the get_zhibo_ getters also build on the Data base.
	 */
	public static String get_data_schedule() {
		return TTApp.getApp().initEntity.getData().getBase() + TTApp.getApp().initEntity.getData().getUrls().getData_schedule();
	}

	/**
	 * The getters whose names start with get_footOdds_ read fields of the same prefix under the
	 * App base; a later group starting at get_footOdds_analysisMatch repeats the pattern with
	 * other fields.
	 */
	public static String get_footOdds_findAllUserProfit() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findAllUserProfit();
	}

	public static String get_footOdds_findEuropeOdds() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findEuropeOdds();
	}

	public static String get_footOdds_findGuessItems() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findGuessItems();
	}

	public static String get_footOdds_findMatchsPage() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findMatchsPage();
	}

	public static String get_footOdds_findRecmendDetail() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findRecmendDetail();
	}

	public static String get_footOdds_findRecomendMatch() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findRecomendMatch();
	}

	public static String get_footOdds_findTurnBillList() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findTurnBillList();
	}

	public static String get_footOdds_findUserBillRank() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findUserBillRank();
	}

	public static String get_footOdds_findUserGuessBill() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findUserGuessBill();
	}

	public static String get_footOdds_findUserGuessPage() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findUserGuessPage();
	}

	public static String get_footOdds_myFollow() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_myFollow();
	}

	public static String get_footOdds_tgoldToGussBill() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_tgoldToGussBill();
	}

	/**
	 * The guess getters append guess, guess_leaderboard and guess_list here, and guess_add,
	 * guess_olympics_profit and guess_query further down, each its own field.
	 */
	public static String get_guess() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getGuess();
	}

	public static String get_guess_leaderboard() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getGuess_leaderboard();
	}

	public static String get_guess_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getGuess_list();
	}

	public static String get_inke_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getInke_list();
	}

	public static String get_list_search() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getList_search();
	}

	/**
	 * The liveonline getters here and from get_liveonline_historyNum on each append their own
	 * liveonline_ field to the App base.
	 */
	public static String get_liveonline_joinOrQuitLive() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLiveonline_joinOrQuitLive();
	}

	public static String get_product_list() {
		return TTApp.getApp().initEntity.getWww().getBase() + TTApp.getApp().initEntity.getWww().getUrls().getProduct_list();
	}

	/**
	 * The qupai getters append qupai_cert, qupai_list and qupai_update here, with
	 * qupai_searchtopic and qupai_topiclist later, all under the App base.
	 */
	public static String get_qupai_cert() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getQupai_cert();
	}

	public static String get_qupai_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getQupai_list();
	}

	public static String get_qupai_update() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getQupai_update();
	}

	public static String get_red_packet_status() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getRed_packet_status();
	}

	public static String get_special_management_list_v2() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSpecial_management_list_v2();
	}

	/**
	 * The topic getters from here to get_topic_topicDetail, and those from get_topic_answer
	 * onward, each read their own topic_ field under the App base.
	 */
	public static String get_topic_answer_like() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_answer_like();
	}

	public static String get_topic_answer_new() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_answer_new();
	}

	public static String get_topic_comment_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_comment_list();
	}

	public static String get_topic_follow() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_follow();
	}

	public static String get_topic_follow_cancel() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_follow_cancel();
	}

	public static String get_topic_like_answer() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_like_answer();
	}

	public static String get_topic_oftag() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_oftag();
	}

	public static String get_topic_oftag_best() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_oftag_best();
	}

	public static String get_topic_one_answer() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_one_answer();
	}

	public static String get_topic_suggest() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_suggest();
	}

	public static String get_topic_tag() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_tag();
	}

	public static String get_topic_tag_cancel_follow() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_tag_cancel_follow();
	}

	public static String get_topic_tag_follow() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_tag_follow();
	}

	public static String get_topic_topicDetail() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_topicDetail();
	}

	/**
	 * Data base plus zhibo_match path; get_zhibo_match_video, get_zhibo_match_live and
	 * get_zhibo_video follow the same Data-section pattern.
	 */
	public static String get_zhibo_match() {
		return TTApp.getApp().initEntity.getData().getBase() + TTApp.getApp().initEntity.getData().getUrls().getZhibo_match();
	}

	public static String get_zhibo_match_video() {
		return TTApp.getApp().initEntity.getData().getBase() + TTApp.getApp().initEntity.getData().getUrls().getZhibo_match_video();
	}

	/**
	 * Named without the get_ prefix but built the same way, from topic_best_v3 under the App base.
	 */
	public static String topic_best_v3() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_best_v3();
	}

	public static String getCommenturl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getCommenturl();
	}

	public static String getEditorListUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getEditorListUrl();
	}

	public static String getLikeurl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLikeurl();
	}

	public static String getRemoveCommentUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getRemoveCommentUrl();
	}

	public static String getRemovePdfUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getRemovePdfUrl();
	}

	public static String getUserSubUrl() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getUserSubUrl();
	}

	public static String get_discovery_content_list_v2() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getDiscovery_content_list_v2();
	}

	public static String get_footOdds_analysisMatch() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_analysisMatch();
	}

	public static String get_footOdds_betOdds() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_betOdds();
	}

	public static String get_footOdds_cancelFollow() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_cancelFollow();
	}

	public static String get_footOdds_findAsiaOdds() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findAsiaOdds();
	}

	public static String get_footOdds_findLeagus() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findLeagus();
	}

	public static String get_footOdds_findMatchDetailById() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findMatchDetailById();
	}

	public static String get_footOdds_findMatchLineups() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findMatchLineups();
	}

	public static String get_footOdds_findMatchOddsById() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findMatchOddsById();
	}

	public static String get_footOdds_findUserProfit() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_findUserProfit();
	}

	public static String get_footOdds_gussBillToTgold() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_gussBillToTgold();
	}

	public static String get_footOdds_liveMatch() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_liveMatch();
	}

	public static String get_footOdds_userFollow() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getFootOdds_userFollow();
	}

	/**
	 * Reads gold_dogive while get_gold_togive reads gold_togive, two separate fields under the App
	 * base.
	 */
	public static String get_gold_dogive() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getGold_dogive();
	}

	public static String get_gold_togive() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getGold_togive();
	}

	public static String get_guess_add() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getGuess_add();
	}

	public static String get_guess_olympics_profit() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getGuess_olympics_profit();
	}

	public static String get_guess_query() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getGuess_query();
	}

	/**
	 * Www section, like get_handle_local_sports and get_handle_lot, and like getHandleUrl, which
	 * reads the plain handle field.
	 */
	public static String get_handle_live() {
		return TTApp.getApp().initEntity.getWww().getBase() + TTApp.getApp().initEntity.getWww().getUrls().getHandle_live();
	}

	public static String get_handle_local_sports() {
		return TTApp.getApp().initEntity.getWww().getBase() + TTApp.getApp().initEntity.getWww().getUrls().getHandle_local_sports();
	}

	public static String get_handle_lot() {
		return TTApp.getApp().initEntity.getWww().getBase() + TTApp.getApp().initEntity.getWww().getUrls().getHandle_lot();
	}

	public static String get_liveonline_historyNum() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLiveonline_historyNum();
	}

	public static String get_liveonline_liveCert() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLiveonline_liveCert();
	}

	public static String get_liveonline_liveEvent() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLiveonline_liveEvent();
	}

	public static String get_liveonline_liveOnlineList() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLiveonline_liveOnlineList();
	}

	public static String get_liveonline_shareLive() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLiveonline_shareLive();
	}

	public static String get_local_sports_one() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getLocal_sports_one();
	}

	public static String get_odds_one_top() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getOdds_one_top();
	}

	public static String get_paid_users() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getPaid_users();
	}

	public static String get_qupai_searchtopic() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getQupai_searchtopic();
	}

	public static String get_qupai_topiclist() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getQupai_topiclist();
	}

	/**
	 * Other section, returned as stored with no base in front.
	 */
	public static String get_special_area() {
		return TTApp.getApp().initEntity.getOther().getSpecial_area();
	}

	public static String get_subscribe_editorwithstatus() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_editorwithstatus();
	}

	public static String get_suggest_tags() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSuggest_tags();
	}

	public static String get_tag_findAppTopicList() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTag_findAppTopicList();
	}

	public static String get_topic_answer() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_answer();
	}

	public static String get_topic_comment() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_comment();
	}

	public static String get_topic_findAppTopicList() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_findAppTopicList();
	}

	public static String get_topic_findUserAnwerContentPage() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_findUserAnwerContentPage();
	}

	public static String get_topic_findUserAnwerLikePage() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_findUserAnwerLikePage();
	}

	public static String get_topic_manul_hot() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_manul_hot();
	}

	public static String get_topic_vote() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getTopic_vote();
	}

	public static String get_usertousercomment_Url() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getUsertousercomment_Url();
	}

	public static String get_video_url_list() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getVideo_url_list();
	}

	public static String get_video_url_recentlylist() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getVideo_url_recentlylist();
	}

	public static String get_worldcup_url() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getWorldcup_url();
	}

	public static String get_zhibo_match_live() {
		return TTApp.getApp().initEntity.getData().getBase() + TTApp.getApp().initEntity.getData().getUrls().getZhibo_match_live();
	}

	public static String get_zhibo_video() {
		return TTApp.getApp().initEntity.getData().getBase() + TTApp.getApp().initEntity.getData().getUrls().getZhibo_video();
	}

	/**
	 * Also lacks the get_ prefix; it reads guess_olympicslist under the App base, a field separate
	 * from the one get_guess_olympics_profit reads.
	 */
	public static String guess_olympicslist() {
		return TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getGuess_olympicslist();
	}
}
