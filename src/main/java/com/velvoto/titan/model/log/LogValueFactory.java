/*
 * Builds small key-to-string payloads as LogValue objects, one static factory per kind of user
 * action. Each factory creates a new LogValue, calls setValue once per field with a fixed
 * lowercase key and the matching argument, and returns it. ValueEnum arguments are not stored as
 * constants: their getValue() string goes in instead. No state is kept between calls, so the
 * factories can be called in any order and no result is shared with another call. A null ValueEnum
 * argument throws NullPointerException at getValue(), and that LogValue is never returned.
 */
package com.velvoto.titan.model.log;

/**
 * Every key is a string literal written in the method body, not taken from the parameter name.
 * Renaming a parameter leaves the payload unchanged, but changing a literal changes what every
 * caller of that factory produces.
 */
public class LogValueFactory {

    /*==========================================================================频道模块==========================================================================*/

    public static LogValue createHomeChannelValue(String name, String template) {
        // Two keys, name and template, are copied straight from the arguments. Nothing is trimmed
        // or checked, so a null or empty String reaches setValue exactly as passed.
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        logValue.setValue("template", template);
        return logValue;
    }

    /**
     * order is a String, not a number, so a rank such as 3 must be passed as "3" and is not
     * range-checked here; title follows it.
     */
    public static LogValue createSearchlistHotSearchValue(String order, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("order", order);
        logValue.setValue("title", title);
        return logValue;
    }

    /*==========================================================================精选频道模块==========================================================================*/

    public static LogValue createNewsdetailViewValue(String newsId, String title) {
        // Produces only the newsid and title pair. Many factories below produce exactly these two
        // keys and nothing else, so the payload alone does not show which action it came from;
        // only the factory the caller picks differs.
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Adds a third key, name, beside the newsid and title pair that the other news detail
     * factories use.
     */
    public static LogValue createNewsdetailTagValue(String newsId, String title, String name) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        logValue.setValue("name", name);
        return logValue;
    }

    /**
     * Its key set is identical to the view factory above; no flag in the payload tells a like from
     * an unlike.
     */
    public static LogValue createNewsdetailLikeValue(String newsId, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Same newsid and title pair again; no field records whether the item is being collected or
     * removed.
     */
    public static LogValue createNewsdetailCollectValue(String newsId, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Holds no comment text, only the article's identity under newsid and title.
     */
    public static LogValue createNewsdetailCommentinputValue(String newsId, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * cid names the comment and newsid names the article. All three parameters are Strings, so
     * passing cid and newsid in swapped positions compiles and stores them under the wrong keys.
     */
    public static LogValue createNewsdetailCommentlikeValue(String newsId, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    /**
     * This cancel factory and the send factory below build the same two-key payload.
     */
    public static LogValue createNewsdetailInputcommentcancelValue(String newsId, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        return logValue;
    }

    public static LogValue createNewsdetailInputcommentsendValue(String newsId, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Uses the same newsid, title, cid layout as the comment like and comment report factories in
     * this section.
     */
    public static LogValue createNewsdetailCommentreplyValue(String newsId, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    /**
     * Same three keys as the reply factory above; cid is stored unvalidated.
     */
    public static LogValue createNewsdetailCommentreportValue(String newsId, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    /**
     * Two keys only, like the view factory; a comment count or page is not recorded.
     */
    public static LogValue createNewsdetailCommentlistValue(String newsId, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * third holds the chosen constant's code: SHARE_WEIXIN_CRICLE stores "timeline" and SHARE_QQ
     * stores "qq". The parameter type accepts any ValueEnum, so POSITION_UP would store "up"
     * without complaint. If third is null, newsid and title have already been set when getValue
     * throws, and that partly filled LogValue is discarded.
     */
    public static LogValue createNewsdetailShareValue(String newsId, String title, ValueEnum third) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        logValue.setValue("third", third.getValue());
        return logValue;
    }

    /**
     * adtitle is a separate key from title, so the article title and the ad title are both kept.
     */
    public static LogValue createNewsdetailAdValue(String newsId, String title, String adtitle) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsId);
        logValue.setValue("title", title);
        logValue.setValue("adtitle", adtitle);
        return logValue;
    }

    /**
     * position becomes "up" or "down" for POSITION_UP or POSITION_DOWN. Author keys are set before
     * the article keys, following the parameter order.
     */
    public static LogValue createNewsdetailAuthorphotoValue(String authorid, String authorname, ValueEnum position, String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("authorid", authorid);
        logValue.setValue("authorname", authorname);
        logValue.setValue("position", position.getValue());
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Six keys, two of them from ValueEnum. For example, POSITION_DOWN with SUBSCRIBE_CANCEL
     * stores position "down" and operate "cancelsub". position is read first, so a null position
     * throws before any key is set, and a null operate throws only after five keys are set.
     */
    public static LogValue createNewsdetailSubscribeValue(ValueEnum position, String authorid, String authorname, String newsid, String title, ValueEnum operate) {
        LogValue logValue = new LogValue();
        logValue.setValue("position", position.getValue());
        logValue.setValue("authorid", authorid);
        logValue.setValue("authorname", authorname);
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("operate", operate.getValue());
        return logValue;
    }

    /**
     * Keys with the r prefix hold the related article beside the current one. The four Strings are
     * matched by position only, so swapping newsid and rnewsid goes undetected.
     */
    public static LogValue createNewsdetailRelatenewsValue(String newsid, String title, String rnewsid, String rtitle) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("rnewsid", rnewsid);
        logValue.setValue("rtitle", rtitle);
        return logValue;
    }

    /**
     * Only the current article is recorded; unlike the related-news factory above, there are no
     * r-prefixed keys.
     */
    public static LogValue createNewsdetailMorerelatenewsValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Comment list actions that follow carry the same newsid and title base as the news detail
     * ones.
     */
    public static LogValue createCommentlistInputValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Identical payload to the send factory below; only the method name separates cancel from
     * send.
     */
    public static LogValue createCommentlistInputcommentcancelValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    public static LogValue createCommentlistInputcommentsendValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Carries cid, so the comment being replied to is part of the payload.
     */
    public static LogValue createCommentlistReplyValue(String newsid, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    /**
     * Unlike the reply factory above, this has no cid, so the reply target is absent from this
     * payload and from the send factory below it.
     */
    public static LogValue createCommentlistReplycancelValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    public static LogValue createCommentlistReplysendValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Same newsid, title, cid layout as the reply factory; the reported comment is identified only
     * by cid.
     */
    public static LogValue createCommentlistReportValue(String newsid, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    /**
     * Another three-key payload with the same keys as report; the like target is cid.
     */
    public static LogValue createCommentlistLikeValue(String newsid, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    /**
     * type is a free String here, not a ValueEnum, so any text is stored as given, including text
     * that no ValueEnum constant produces.
     */
    public static LogValue createCustomContentValue(String newsid, String title, String type, String authorname) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("type", type);
        logValue.setValue("authorname", authorname);
        return logValue;
    }

    /**
     * A single name key. Several channel and navigation factories further down produce this same
     * one-key payload.
     */
    public static LogValue createCustomChannelValue(String name) {
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        return logValue;
    }

    /*==========================================================================快闪频道模块==========================================================================*/

    public static LogValue createFlashLikeValue(String newsid, String title) {
        // Flash items reuse the newsid and title pair used for news articles.
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Same payload as the like factory above.
     */
    public static LogValue createFlashCommentValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Same layout as the news detail share factory: the ValueEnum's code goes under third, for
     * example SHARE_WEIBO stores "weibo".
     */
    public static LogValue createFlashShareValue(String newsid, String title, ValueEnum third) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("third", third.getValue());
        return logValue;
    }

    /*==========================================================================快闪详情模块==========================================================================*/

    public static LogValue createFlashdetailViewValue(String newsid, String title) {
        // Flash detail factories repeat the news detail set with identical keys, so a change to
        // one set's keys does not carry over to the other.
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * newsid, title and cid; cid is the comment being replied to.
     */
    public static LogValue createFlashdetailCommentreplyValue(String newsid, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    /**
     * Same three keys as the reply factory above.
     */
    public static LogValue createFlashdetailCommentreportValue(String newsid, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    /**
     * Same three keys; the like action itself is not recorded as a field.
     */
    public static LogValue createFlashdetailCommentlikeValue(String newsid, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    /**
     * Two keys, with no comment text included.
     */
    public static LogValue createFlashdetailCommentinputValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Cancel and send (the next factory) produce identical payloads.
     */
    public static LogValue createFlashdetailInputcommentcancelValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    public static LogValue createFlashdetailInputcommentsendValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Two keys, the same as the flash detail view.
     */
    public static LogValue createFlashdetailCommentlistValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * third comes from getValue() on the passed constant; a null constant throws after newsid and
     * title are set.
     */
    public static LogValue createFlashdetailShareValue(String newsid, String title, ValueEnum third) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("third", third.getValue());
        return logValue;
    }

    /*==========================================================================视频栏目频道模块==========================================================================*/

    public static LogValue createVideochannelDetailValue(String newsid, String title) {
        // Video channel entries use the same newsid and title pair as articles.
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Identical to the detail factory just above.
     */
    public static LogValue createVideochannelCommentValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * The share code is stored under third, as in every share factory here.
     */
    public static LogValue createVideochannelShareValue(String newsid, String title, ValueEnum third) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("third", third.getValue());
        return logValue;
    }

    /*==========================================================================视频详情模块==========================================================================*/

    public static LogValue createVideodetailViewValue(String newsid, String title) {
        // Video detail view; two keys.
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Article keys are set first and author keys after. createNewsdetailAuthorphotoValue takes and
     * sets author keys first, so callers switching between the two must reorder their arguments.
     */
    public static LogValue createVideodetailAuthordetailValue(String newsid, String title, String authorid, String authorname) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("authorid", authorid);
        logValue.setValue("authorname", authorname);
        return logValue;
    }

    /**
     * There is no position key, unlike the news detail subscribe factory. operate is a ValueEnum:
     * SUBSCRIBE_ADD stores "addsub" while the plain ADD constant stores "add", so the constant
     * chosen changes the stored code.
     */
    public static LogValue createVideodetailAuthorsubscribeValue(String newsid, String title, String authorid, String authorname, ValueEnum operate) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("authorid", authorid);
        logValue.setValue("authorname", authorname);
        logValue.setValue("operate", operate.getValue());
        return logValue;
    }

    /**
     * Two keys; whether this is a like or an unlike is not recorded.
     */
    public static LogValue createVideodetailLikeValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    public static LogValue createVideodetailCollectValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Same two-key payload as the like and collect factories above.
     */
    public static LogValue createVideodetailCommentinputValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * cid marks the comment; newsid and title mark the video.
     */
    public static LogValue createVideodetailCommentlikeValue(String newsid, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    /**
     * Cancel and send (below) again share one payload shape.
     */
    public static LogValue createVideodetailInputcommentcancelValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    public static LogValue createVideodetailInputcommentsendValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    public static LogValue createVideodetailCommentlistValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Share code under third, for example SHARE_WEIXIN stores "weixin".
     */
    public static LogValue createVideodetailShareValue(String newsid, String title, ValueEnum third) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("third", third.getValue());
        return logValue;
    }

    /**
     * Three keys, the same as the comment like factory above.
     */
    public static LogValue createVideodetailCommentreplyValue(String newsid, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    public static LogValue createVideodetailCommentreportValue(String newsid, String title, String cid) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("cid", cid);
        return logValue;
    }

    /**
     * Two keys only; no screen state is recorded.
     */
    public static LogValue createVideodetailFullscreenValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /*==========================================================================图片频道模块==========================================================================*/

    public static LogValue createPhotochannelPhotolistValue(String newsid, String title) {
        // The single photo channel factory; two keys.
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /*==========================================================================图片详情模块==========================================================================*/

    public static LogValue createPhotodetailViewValue(String newsid, String title) {
        // Photo detail factories follow the same pattern as video detail but have no like or
        // comment-like variant.
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Identical payload to the photo view factory.
     */
    public static LogValue createPhotodetailCollectValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    public static LogValue createPhotodetailCommentinputValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    public static LogValue createPhotodetailInputcommentcancelValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    public static LogValue createPhotodetailInputcommentsendValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * Two keys, the same as every other comment list factory.
     */
    public static LogValue createPhotodetailCommentlistValue(String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * third receives getValue() of the chosen share constant.
     */
    public static LogValue createPhotodetailShareValue(String newsid, String title, ValueEnum third) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("third", third.getValue());
        return logValue;
    }

    /*==========================================================================直播间模块==========================================================================*/

    public static LogValue createLivedetailViewValue(String newsid, String title) {
        // Live detail view; the same newsid and title pair.
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /**
     * name comes first in both the parameters and the keys, ahead of the article pair.
     */
    public static LogValue createLivedetailNavigationbarValue(String name, String newsid, String title) {
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        return logValue;
    }

    /*==========================================================================其他模块==========================================================================*/

    public static LogValue createChannelotherValue(String name, ValueEnum listtype) {
        // listtype stores the label of a LISTTYPE_ constant, which is non-ASCII text rather than
        // an ASCII code such as "up" or "add".
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        logValue.setValue("listtype", listtype.getValue());
        return logValue;
    }

    /*==========================================================================赛事模块==========================================================================*/

    public static LogValue createMatchSportValue(ValueEnum sporttype) {
        // Stores only sporttype. The live-list filter, important-list refresh and schedule filter
        // factories below produce this same single key.
        LogValue logValue = new LogValue();
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * name and sporttype; SPORTS_SOCCER or SPORTS_BASKET supply the sporttype label.
     */
    public static LogValue createMatchNavigationbarValue(String name, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * Same single-key payload as createMatchSportValue.
     */
    public static LogValue createMatchlivelistFilterValue(ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * Eight keys: six match descriptors stored as given, then operate and sporttype from
     * ValueEnum. matchtime and matchstatus are plain Strings, with no format enforced here. For
     * example, ADD with SPORTS_BASKET stores operate "add" and the basketball label under
     * sporttype.
     */
    public static LogValue createMatchlivelistFollowValue(String matchid, String homename, String guestname, String leaguename, String matchtime, String matchstatus, ValueEnum operate, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("homename", homename);
        logValue.setValue("guestname", guestname);
        logValue.setValue("leaguename", leaguename);
        logValue.setValue("matchtime", matchtime);
        logValue.setValue("matchstatus", matchstatus);
        logValue.setValue("operate", operate.getValue());
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * The same match descriptors as the follow factory, minus operate; seven keys.
     */
    public static LogValue createMatchlivelistVideohighlightsValue(String matchid, String homename, String guestname, String leaguename, String matchtime, String matchstatus, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("homename", homename);
        logValue.setValue("guestname", guestname);
        logValue.setValue("leaguename", leaguename);
        logValue.setValue("matchtime", matchtime);
        logValue.setValue("matchstatus", matchstatus);
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * Only sporttype is recorded for a refresh.
     */
    public static LogValue createMatchimportantlistRefreshValue(ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * Key for key, the same as the live-list follow factory.
     */
    public static LogValue createMatchimportantlistFollowValue(String matchid, String homename, String guestname, String leaguename, String matchtime, String matchstatus, ValueEnum operate, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("homename", homename);
        logValue.setValue("guestname", guestname);
        logValue.setValue("leaguename", leaguename);
        logValue.setValue("matchtime", matchtime);
        logValue.setValue("matchstatus", matchstatus);
        logValue.setValue("operate", operate.getValue());
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * Seven keys, identical to the live-list highlights factory.
     */
    public static LogValue createMatchimportantlistVideohighlightsValue(String matchid, String homename, String guestname, String leaguename, String matchtime, String matchstatus, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("homename", homename);
        logValue.setValue("guestname", guestname);
        logValue.setValue("leaguename", leaguename);
        logValue.setValue("matchtime", matchtime);
        logValue.setValue("matchstatus", matchstatus);
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    public static LogValue createMatchschedulelistFilterValue(ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * date is stored unparsed, so whatever format the caller uses is what ends up in the payload.
     */
    public static LogValue createMatchschedulelistDateselectValue(String date, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("date", date);
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * Same seven-key match layout as the other highlights factories.
     */
    public static LogValue createMatchschedulelistVideohighlightsValue(String matchid, String homename, String guestname, String leaguename, String matchtime, String matchstatus, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("homename", homename);
        logValue.setValue("guestname", guestname);
        logValue.setValue("leaguename", leaguename);
        logValue.setValue("matchtime", matchtime);
        logValue.setValue("matchstatus", matchstatus);
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * Same eight-key follow layout; both enum arguments must be non-null.
     */
    public static LogValue createMatchfollowlistlistFollowValue(String matchid, String homename, String guestname, String leaguename, String matchtime, String matchstatus, ValueEnum operate, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("homename", homename);
        logValue.setValue("guestname", guestname);
        logValue.setValue("leaguename", leaguename);
        logValue.setValue("matchtime", matchtime);
        logValue.setValue("matchstatus", matchstatus);
        logValue.setValue("operate", operate.getValue());
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * Seven keys, with no operate.
     */
    public static LogValue createMatchfollowlistVideohighlightsValue(String matchid, String homename, String guestname, String leaguename, String matchtime, String matchstatus, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("homename", homename);
        logValue.setValue("guestname", guestname);
        logValue.setValue("leaguename", leaguename);
        logValue.setValue("matchtime", matchtime);
        logValue.setValue("matchstatus", matchstatus);
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * name is set after the six match descriptors and before sporttype, unlike the navigation
     * factories where name comes first.
     */
    public static LogValue createMatchdetailpreNavigationbarValue(String matchid, String homename, String guestname, String leaguename, String matchtime, String matchstatus, String name, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("homename", homename);
        logValue.setValue("guestname", guestname);
        logValue.setValue("leaguename", leaguename);
        logValue.setValue("matchtime", matchtime);
        logValue.setValue("matchstatus", matchstatus);
        logValue.setValue("name", name);
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * The parameters come as teamname then matchid, but matchid is set first. Only the key literal
     * ties each value to its meaning, so swapping the two arguments at the call site silently
     * swaps the stored values.
     */
    public static LogValue createMatchdetailpreTeamlogoValue(String teamname, String matchid, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("teamname", teamname);
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * Same eight keys as the pre-match navigation factory above.
     */
    public static LogValue createMatchdetailafterNavigationbarValue(String matchid, String homename, String guestname, String leaguename, String matchtime, String matchstatus, String name, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("homename", homename);
        logValue.setValue("guestname", guestname);
        logValue.setValue("leaguename", leaguename);
        logValue.setValue("matchtime", matchtime);
        logValue.setValue("matchstatus", matchstatus);
        logValue.setValue("name", name);
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * The same parameter and key order as the pre-match team logo factory.
     */
    public static LogValue createMatchdetailafterTeamlogoValue(String teamname, String matchid, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("teamname", teamname);
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /**
     * Seven-key match layout, like every highlights factory.
     */
    public static LogValue createMatchdetailafterVideohighlightsValue(String matchid, String homename, String guestname, String leaguename, String matchtime, String matchstatus, ValueEnum sporttype) {
        LogValue logValue = new LogValue();
        logValue.setValue("matchid", matchid);
        logValue.setValue("homename", homename);
        logValue.setValue("guestname", guestname);
        logValue.setValue("leaguename", leaguename);
        logValue.setValue("matchtime", matchtime);
        logValue.setValue("matchstatus", matchstatus);
        logValue.setValue("sporttype", sporttype.getValue());
        return logValue;
    }

    /*==========================================================================报刊模块==========================================================================*/

    public static LogValue createNewspaperViewpaperValue(String newsid, String publishdate, String newspapertype) {
        // newspapertype is a plain String even though ValueEnum has PDF_ publication constants; a
        // caller using them must pass getValue() itself.
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("publishdate", publishdate);
        logValue.setValue("newspapertype", newspapertype);
        return logValue;
    }

    /**
     * topicid, title and order, all Strings, set in parameter order.
     */
    public static LogValue createNewspaperTopicsrecommendValue(String topicid, String title, String order) {
        LogValue logValue = new LogValue();
        logValue.setValue("topicid", topicid);
        logValue.setValue("title", title);
        logValue.setValue("order", order);
        return logValue;
    }

    /**
     * The parameters come as order then name, but name is set first; each value still goes under
     * its own key.
     */
    public static LogValue createNewspaperNewspaperecommendValue(String order,String name ) {
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        logValue.setValue("order", order);
        return logValue;
    }

    /**
     * One newspapertype key, the same as the all-newspaper list factory below.
     */
    public static LogValue createMybookshelflistProgramatypeValue(String newspapertype) {
        LogValue logValue = new LogValue();
        logValue.setValue("newspapertype", newspapertype);
        return logValue;
    }

    public static LogValue createAllnewspaperlistProgramatypeValue(String newspapertype) {
        LogValue logValue = new LogValue();
        logValue.setValue("newspapertype", newspapertype);
        return logValue;
    }

    /**
     * operate is set first. PDF_DOWNLOAD stores "download" and PDF_SUB stores "sub", but the type
     * accepts any ValueEnum constant.
     */
    public static LogValue createAllnewspaperlistOperateValue(ValueEnum operate, String newsid, String publishdate, String newspapertype) {
        LogValue logValue = new LogValue();
        logValue.setValue("operate", operate.getValue());
        logValue.setValue("newsid", newsid);
        logValue.setValue("publishdate", publishdate);
        logValue.setValue("newspapertype", newspapertype);
        return logValue;
    }

    /**
     * Same three keys as the view-paper factory.
     */
    public static LogValue createNewspaperdetailViewValue(String newsid, String publishdate, String newspapertype) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("publishdate", publishdate);
        logValue.setValue("newspapertype", newspapertype);
        return logValue;
    }

    /**
     * Six keys: the current issue, and under pre-prefixed keys the previous issue, each as newsid,
     * publishdate and newspapertype.
     */
    public static LogValue createNewspaperdetailPreviousnewspaperValue(String newsid, String publishdate, String newspapertype, String prenewsid, String prepublishdate, String prenewspapertype) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("publishdate", publishdate);
        logValue.setValue("newspapertype", newspapertype);
        logValue.setValue("prenewsid", prenewsid);
        logValue.setValue("prepublishdate", prepublishdate);
        logValue.setValue("prenewspapertype", prenewspapertype);
        return logValue;
    }

    /**
     * The same three-key issue layout as the detail view.
     */
    public static LogValue createNewspaperdetailAllValue(String newsid, String publishdate, String newspapertype) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("publishdate", publishdate);
        logValue.setValue("newspapertype", newspapertype);
        return logValue;
    }

    /**
     * The same layout as the all-newspaper list operate factory, with operate first.
     */
    public static LogValue createNewspaperdetailOperateValue(ValueEnum operate, String newsid, String publishdate, String newspapertype) {
        LogValue logValue = new LogValue();
        logValue.setValue("operate", operate.getValue());
        logValue.setValue("newsid", newsid);
        logValue.setValue("publishdate", publishdate);
        logValue.setValue("newspapertype", newspapertype);
        return logValue;
    }

    /*==========================================================================订阅频道模块==========================================================================*/

    public static LogValue createDataChannelValue(String name) {
        // One name key, matching the two factories after it.
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        return logValue;
    }

    public static LogValue createSubscribemanagedetailChannelValue(String name) {
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        return logValue;
    }

    public static LogValue createAttentiontopicdetailNavigationbarValue(String name) {
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        return logValue;
    }

    /*==========================================================================晋币模块==========================================================================*/

    public static LogValue createBuytgoldBuytgoldamountValue(String amount) {
        // amount is a String, so a value such as 100 arrives as "100" and no numeric check happens
        // here.
        LogValue logValue = new LogValue();
        logValue.setValue("amount", amount);
        return logValue;
    }

    public static LogValue createMymessagelistNavigationbarValue(String name) {
        // A single name key.
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        return logValue;
    }

    /*==========================================================================会员模块==========================================================================*/

    public static LogValue createMymemberdetailBuymembertypeValue(String membertype) {
        // membertype is a String here, although ValueEnum has MEMBER_1 and MEMBER_12; their
        // getValue() must be passed explicitly.
        LogValue logValue = new LogValue();
        logValue.setValue("membertype", membertype);
        return logValue;
    }

    /*==========================================================================优惠券模块==========================================================================*/

    public static LogValue createCouponlistBuycouponValue(ValueEnum position) {
        // Only position, taken from a ValueEnum; POSITION_UP stores "up".
        LogValue logValue = new LogValue();
        logValue.setValue("position", position.getValue());
        return logValue;
    }

    public static LogValue createBuycouponlistBuycouponcontentValue(String couponid, String name, String price, String gold) {
        // price and gold are separate Strings; neither is parsed nor compared with the other, so
        // inconsistent values pass through.
        LogValue logValue = new LogValue();
        logValue.setValue("couponid", couponid);
        logValue.setValue("name", name);
        logValue.setValue("price", price);
        logValue.setValue("gold", gold);
        return logValue;
    }

    /**
     * amount is stored as given, as in the gold purchase factory.
     */
    public static LogValue createExchangegoldExchangegoldamountValue(String amount) {
        LogValue logValue = new LogValue();
        logValue.setValue("amount", amount);
        return logValue;
    }

    /**
     * Three coupon keys; gold is not included, unlike the purchase factories.
     */
    public static LogValue createCoupondetailCopycouponValue(String couponid, String name, String price) {
        LogValue logValue = new LogValue();
        logValue.setValue("couponid", couponid);
        logValue.setValue("name", name);
        logValue.setValue("price", price);
        return logValue;
    }

    /**
     * Same three keys as the copy factory above.
     */
    public static LogValue createCoupondetailSavealbumValue(String couponid, String name, String price) {
        LogValue logValue = new LogValue();
        logValue.setValue("couponid", couponid);
        logValue.setValue("name", name);
        logValue.setValue("price", price);
        return logValue;
    }

    /**
     * Four coupon keys, identical to the confirm factory below.
     */
    public static LogValue createBuyingcoupondetailBuybottonValue(String couponid, String name, String price, String gold) {
        LogValue logValue = new LogValue();
        logValue.setValue("couponid", couponid);
        logValue.setValue("name", name);
        logValue.setValue("price", price);
        logValue.setValue("gold", gold);
        return logValue;
    }

    public static LogValue createBuyingcoupondetailBuyconfirmValue(String couponid, String name, String price, String gold) {
        LogValue logValue = new LogValue();
        logValue.setValue("couponid", couponid);
        logValue.setValue("name", name);
        logValue.setValue("price", price);
        logValue.setValue("gold", gold);
        return logValue;
    }

    public static LogValue createMycouponlistNavigationValue(String name) {
        // A single name key.
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        return logValue;
    }

    /*==========================================================================任务模块==========================================================================*/

    public static LogValue createEverytaskdetailGetbagValue(String level) {
        // level is a free String.
        LogValue logValue = new LogValue();
        logValue.setValue("level", level);
        return logValue;
    }

    /*==========================================================================登录模块==========================================================================*/

    public static LogValue createLoginThirdloginValue(ValueEnum third) {
        // Reuses the share constants for the login provider; SHARE_WEIBO stores "weibo".
        LogValue logValue = new LogValue();
        logValue.setValue("third", third.getValue());
        return logValue;
    }

    /*==========================================================================推送模块==========================================================================*/

    public static LogValue createPushsetupdetailPushsetupswitchValue(ValueEnum switch_) {
        // The key is "switch" while the parameter is switch_, because switch is a Java keyword and
        // cannot name a variable. SWITCH_ON stores "on".
        LogValue logValue = new LogValue();
        logValue.setValue("switch", switch_.getValue());
        return logValue;
    }

    public static LogValue createFastNewsSwitchValue(ValueEnum switch_) {
        // The same one-key switch payload as the push setup factory above.
        LogValue logValue = new LogValue();
        logValue.setValue("switch", switch_.getValue());
        return logValue;
    }

    /**
     * Four keys, exactly the layout of createNewsdetailRelatenewsValue.
     */
    public static LogValue createRelationVideosValue(String newsid, String title, String rnewsid, String rtitle) {
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("title", title);
        logValue.setValue("rnewsid", rnewsid);
        logValue.setValue("rtitle", rtitle);
        return logValue;
    }

    /**
     * Two enums. For example, SWITCH_OFF with SOUND_DEFAULT stores "off" and a non-ASCII sound
     * label; switch is read first, so a null switch_ throws before anything is set.
     */
    public static LogValue createPushsetupdetailSoundswitchValue(ValueEnum switch_, ValueEnum soundtype) {
        LogValue logValue = new LogValue();
        logValue.setValue("switch", switch_.getValue());
        logValue.setValue("soundtype", soundtype.getValue());
        return logValue;
    }

    /**
     * The same switch-only payload as the other switch factories.
     */
    public static LogValue createPushsetupdetailShakeswitchValue(ValueEnum switch_) {
        LogValue logValue = new LogValue();
        logValue.setValue("switch", switch_.getValue());
        return logValue;
    }

    public static LogValue createPushsetupdetailNodisturbingswitchValue(ValueEnum switch_) {
        LogValue logValue = new LogValue();
        logValue.setValue("switch", switch_.getValue());
        return logValue;
    }

    /**
     * order and linktype are both Strings, stored unchecked.
     */
    public static LogValue createLoopImageValue(String order, String linktype) {
        LogValue logValue = new LogValue();
        logValue.setValue("order", order);
        logValue.setValue("linktype", linktype);
        return logValue;
    }

    /**
     * A single name key.
     */
    public static LogValue createMiddleAearValue(String name) {
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        return logValue;
    }

    /**
     * name, date and column; date is not parsed here.
     */
    public static LogValue createContentValue(String name, String date, String column) {
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        logValue.setValue("date", date);
        logValue.setValue("column", column);
        return logValue;
    }

    /**
     * Only column; no name or date.
     */
    public static LogValue createContentMoreValue(String column) {
        LogValue logValue = new LogValue();
        logValue.setValue("column", column);
        return logValue;
    }

    /**
     * Same three keys as createNewspaperViewpaperValue.
     */
    public static LogValue createNewsPaperMagazineClickValue(String newsid, String publishdate, String newspapertype){
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("publishdate", publishdate);
        logValue.setValue("newspapertype", newspapertype);
        return logValue;
    }
    

    /**
     * A single name key.
     */
    public static LogValue createMagazineTabClickValue(String name){
        LogValue logValue = new LogValue();
        logValue.setValue("name", name);
        return logValue;
    }

    /**
     * Book payloads use bookname and bookauthorname rather than title and authorname.
     */
    public static LogValue createBookListClickValue(String newsid, String bookname, String bookauthorname){
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("bookname", bookname);
        logValue.setValue("bookauthorname", bookauthorname);
        return logValue;
    }


    /**
     * operate is set first. BOOK_TRYREAD stores "tryread" and BOOK_BUY stores "buy".
     */
    public static LogValue createBookListButtonClickValue(ValueEnum operate, String newsid, String bookname, String bookauthorname){
        LogValue logValue = new LogValue();
        logValue.setValue("operate", operate.getValue());
        logValue.setValue("newsid", newsid);
        logValue.setValue("bookname", bookname);
        logValue.setValue("bookauthorname", bookauthorname);
        return logValue;
    }

    /**
     * Same three keys as the book list click factory.
     */
    public static LogValue createBookReadButtonClickValue(String newsid, String bookname, String bookauthorname){
        LogValue logValue = new LogValue();
        logValue.setValue("newsid", newsid);
        logValue.setValue("bookname", bookname);
        logValue.setValue("bookauthorname", bookauthorname);
        return logValue;
    }



    /**
     * The only factory whose key comes from the caller instead of a literal. It sets one entry and
     * does no check on key or val here; what a null key does is up to LogValue.setValue.
     */
    public static LogValue createNewsPaperDetailMemberOperateValue(String key, String val){
        LogValue logValue = new LogValue();
        logValue.setValue(key, val);
        return logValue;
    }



    /**
     * time is a String, so units and format are whatever the caller supplies.
     */
    public static LogValue createNewspaperInsideReadTimeValue(String time){
        LogValue logValue = new LogValue();
        logValue.setValue("time", time);
        return logValue;
    }

    /**
     * Both version values are stored as given; they are not compared.
     */
    public static LogValue createUpdateremindOperateValue(String currentver, String willver) {
        LogValue logValue = new LogValue();
        logValue.setValue("currentver", currentver);
        logValue.setValue("willver", willver);
        return logValue;
    }

    /**
     * Fixed string codes for the enum-typed factory parameters, each read through getValue(). Some
     * constants share a code: PDF_READ and BOOK_READ both give "read", so a stored value cannot
     * always be traced back to one constant.
     */
    public enum ValueEnum {
        /**
         * Share targets, also reused for the third-party login factory.
         */
        SHARE_QQ("qq"),
        SHARE_WEIXIN("weixin"),
        SHARE_WEIXIN_CRICLE("timeline"),
        SHARE_WEIBO("weibo"),

        /**
         * Codes for the position key.
         */
        POSITION_UP("up"),
        POSITION_DOWN("down"),

        /**
         * Subscription codes, distinct from the generic ADD and CANCEL below even though both
         * pairs are used for operate.
         */
        SUBSCRIBE_ADD("addsub"),
        SUBSCRIBE_CANCEL("cancelsub"),

        /**
         * Generic operate codes, used for example by the match follow factories.
         */
        ADD("add"),
        CANCEL("cancel"),

        /**
         * The list type labels are non-ASCII text, stored exactly as written here.
         */
        LISTTYPE_ALL("全部"),
        LISTTYPE_DETAIL("精读"),
        LISTTYPE_FAST("快讯"),

        /**
         * The sporttype labels, also non-ASCII.
         */
        SPORTS_SOCCER("足球"),
        SPORTS_BASKET("篮球"),


        /**
         * Two publication labels; no factory in this class takes these directly, because
         * newspapertype parameters are Strings.
         */
        PDF_TITAN("体坛周报"),
        PDF_SOCCER("足球周刊"),

        /**
         * Newspaper operate codes; PDF_READ has the same code as BOOK_READ.
         */
        PDF_DOWNLOAD("download"),
        PDF_SUB("sub"),
        PDF_READ("read"),
        /**
         * Member length labels; the member factory takes a String, so these are passed through
         * getValue().
         */
        MEMBER_1("1个月"),
        MEMBER_12("12个月"),
        /**
         * Values stored under the switch key.
         */
        SWITCH_ON("on"),
        SWITCH_OFF("off"),
        /**
         * Sound labels for the soundtype key.
         */
        SOUND_DEFAULT("系统默认"),
        SOUND_SHAOZI("哨声"),

        /**
         * Book operate codes.
         */
        BOOK_BUY("buy"),
        BOOK_TRYREAD("tryread"),
        BOOK_READ("read"),

        /**
         * This semicolon ends the constant list so the field and constructor can follow, and it
         * must stay after the last constant.
         */
        ;

        /**
         * Set once in the constructor and never changed, so each constant's code stays fixed.
         */
        private final String value;

        /**
         * Enum constructors run only for the constants listed above; code elsewhere cannot create
         * new values.
         */
        private ValueEnum(String value) {
            this.value = value;
        }

        /**
         * Returns the code that the factories write into a LogValue in place of the constant
         * itself.
         */
        public String getValue() {
            return value;
        }
    }
}
