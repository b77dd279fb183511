/*
 * Holds a nested, mutable tree of string settings grouped into sections, plus one long value, with
 * no logic beyond reading and writing fields. Ten of the section types pair a base string with a
 * nested holder of per-endpoint strings, while OtherBean keeps its strings flat; nothing here
 * joins a base with an entry, so whoever reads a value must combine them itself. Each accessor
 * reads or writes exactly one field, with no copying, default values or checks, so unset strings
 * and sections stay null and time stays 0. Every nested class is static, with an implicit
 * no-argument constructor and get/set pairs, so a tree can be built bottom-up by any code and then
 * read by walking getters down from the root.
 */
package com.velvoto.titan.bean;

/**
 * Root of the settings tree. A new instance has all eleven section fields null and time at 0. Any
 * reader that chains calls such as getApp().getUrls().getLogin() must first make sure the matching
 * section was set, because dereferencing a null section throws NullPointerException before any
 * endpoint string is reached.
 */
public class RequestUrl {
    /**
     * Primitive long, so it can never be null: if time was never set it reports 0, and a caller
     * cannot tell that from an explicit 0. No method here sets it automatically, compares it or
     * relates it to the sections, and the class does not fix its unit.
     */
    private long time;
    /**
     * Each section field holds a reference to a separately built object. A setter replaces the
     * whole subtree at once, and the getter returns that same object. Edits made through a
     * returned section, or through the object first passed in, are therefore seen by every later
     * reader of this root.
     */
    private AppBean app;
    private WwwBean www;
    private OsBean os;
    private PayBean pay;
    private ChatBean chat;
    private ResBean res;
    private LogBean log;
    /**
     * OtherBean is the one section with no base/urls split. Its strings are read straight from the
     * section object, so a reader needs only one null check here instead of two.
     */
    private OtherBean other;
    private SchoolBean school;
    private PkgBean pkg;
    private DataBean data;

    /**
     * Returns the stored primitive unchanged; without an earlier setTime call this is 0, the Java
     * default for a long field.
     */
    public long getTime() {
        return time;
    }

    /**
     * Accepts any long, including zero and negative values, with no range check; the previous
     * value is overwritten and not kept anywhere.
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Returns null until setOs has run. OsBean follows the same base/urls shape as the other
     * sections, but its inner holder type is named UrlsBean rather than OsUrls, which matters to
     * code that names the nested type.
     */
    public OsBean getOs() {
        return os;
    }

    /**
     * Stores the caller's OsBean reference itself, without copying, so the caller and this root
     * share one object from then on; passing null clears the section.
     */
    public void setOs(OsBean os) {
        this.os = os;
    }

    /**
     * RequestUrl.getWww returns the WwwBean section, while WwwUrls has its own getWww that returns
     * a String; apart from the shared name the two are unrelated.
     */
    public WwwBean getWww() {
        return www;
    }

    /**
     * Same replacement rule as the other section setters: the old WwwBean is dropped, not merged,
     * so entries it held are gone unless the new object carries them too.
     */
    public void setWww(WwwBean www) {
        this.www = www;
    }

    /**
     * Returns null until setLog has run; the LogUrls entries are reachable only through this
     * section and its urls holder.
     */
    public LogBean getLog() {
        return log;
    }

    public void setLog(LogBean log) {
        this.log = log;
    }

    /**
     * Returns null until setRes has run. ResUrls.menu3 is a separate field from menu_userlist3 and
     * menu3_add in AppUrls, so the section chosen decides which value a reader gets.
     */
    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    /**
     * The chat section carries a single entry in its urls holder, but a reader still walks
     * getChat().getUrls() and needs a null check at each step.
     */
    public ChatBean getChat() {
        return chat;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    /**
     * The PayBean section is separate from the pay_ and pay2_ entries inside AppUrls. Nothing here
     * links or mirrors the two sets, so a reader must know which section a given key lives in.
     */
    public PayBean getPay() {
        return pay;
    }

    public void setPay(PayBean pay) {
        this.pay = pay;
    }

    /**
     * Returns null until setSchool has run; like the others, the section is returned as is, not
     * copied.
     */
    public SchoolBean getSchool() {
        return school;
    }

    public void setSchool(SchoolBean school) {
        this.school = school;
    }

    /**
     * Returns null until setData has run; DataUrls keeps its own feijing_ and zhibo_ entries,
     * apart from OtherBean.feijing_h5data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns null until setPkg has run; PkgUrls keeps separate fields for its ios and non-ios
     * variants.
     */
    public PkgBean getPkg() {
        return pkg;
    }

    public void setPkg(PkgBean pkg) {
        this.pkg = pkg;
    }

    /**
     * Returns the flat OtherBean, or null if no section was set. There is no fallback object, so a
     * call such as getOther().getType() needs its own null handling.
     */
    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    /**
     * Entry point for most of the endpoint strings. A typical read pairs getApp().getBase() with
     * getApp().getUrls() and one of its getters, and any of these steps can yield null if that
     * part was never filled.
     */
    public AppBean getApp() {
        return app;
    }

    /**
     * Replaces the app section wholesale. Nothing is merged, so entries in the old AppUrls that
     * the new object lacks are lost rather than carried over.
     */
    public void setApp(AppBean app) {
        this.app = app;
    }

    /**
     * Section holding a base string and a large AppUrls holder. Neither accessor combines or
     * validates the two, so a missing base or missing urls holder only shows up in the code that
     * later joins them.
     */
    public static class AppBean {
        /**
         * Base value for this section, kept apart from the entries in urls. It is an unchecked
         * string: nothing here trims it, tests it for empty or checks for a trailing separator, so
         * joining it to an entry is wholly the reader's concern.
         */
        private String base;
        /**
         * Holder for the per-endpoint strings. It is null until set, and base may be present
         * without it.
         */
        private AppUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        /**
         * Returns the live AppUrls object, not a copy, so calling a setter on the result changes
         * what every other reader of this AppBean sees.
         */
        public AppUrls getUrls() {
            return urls;
        }

        /**
         * Stores the passed reference directly; a null argument clears every endpoint of the
         * section at once, because all of them are reached through this one holder.
         */
        public void setUrls(AppUrls urls) {
            this.urls = urls;
        }

        /**
         * Flat holder of many independent string entries, grouped only by shared name prefixes.
         * Fields and accessors sit in interleaved batches, and Java lets a method use a field
         * declared further down the class body, so moving a declaration within the class changes
         * nothing at run time.
         */
        public static class AppUrls {
            // Keys of the older configuration's endpoints (no getter read them before UrlManager did).
            private String editorListUrl;
            /**
             * Separate from like_me, comment_like, commenturl_like, news_like and like_state
             * further down. Each holds its own value, and setting one leaves the others untouched.
             */
            private String likeurl;
            /**
             * Distinct from the removecomment field declared later. The names differ in case and
             * suffix, so a case-sensitive lookup by name fills or reads only the field whose name
             * matches exactly.
             */
            private String removeCommentUrl;
            /**
             * Likewise separate from pdf_remove in a later batch; the two are never kept in step
             * by this class.
             */
            private String removePdfUrl;
            /**
             * Separate from the usersub field in a later batch; the names differ only in case and
             * the Url suffix, and each has its own accessor pair.
             */
            private String userSubUrl;
            /**
             * These footOdds_ entries and the second batch starting at footOdds_findAllUserProfit
             * share one prefix, but no code links them. The underscore is part of both the field
             * and the accessor names, as in getFootOdds_analysisMatch, so the derived property
             * name keeps it too.
             */
            private String footOdds_analysisMatch;
            private String footOdds_betOdds;
            private String footOdds_cancelFollow;
            private String footOdds_findAsiaOdds;
            private String footOdds_findLeagus;
            private String footOdds_findMatchDetailById;
            private String footOdds_findMatchLineups;
            private String footOdds_findMatchOddsById;
            private String footOdds_findUserProfit;
            /**
             * The entry footOdds_tgoldToGussBill in the second batch is an independent field;
             * setting this one never sets that one, and either may be null while the other is
             * filled.
             */
            private String footOdds_gussBillToTgold;
            private String footOdds_liveMatch;
            private String footOdds_userFollow;
            /**
             * gold_dogive and gold_togive are two independent strings with no fallback between
             * them; a reader asking for one gets null if only the other was set.
             */
            private String gold_dogive;
            private String gold_togive;
            /**
             * guess_add and guess_query here, with guess, guess_list, guess_leaderboard,
             * guess_olympicslist and guess_olympics_profit elsewhere in this class, make seven
             * separate fields that share a prefix but nothing else.
             */
            private String guess_add;
            private String guess_query;
            /**
             * The liveonline_ entries continue in the second batch with liveonline_joinOrQuitLive;
             * grouping by prefix is only a naming habit, and the class does not treat them as a
             * set.
             */
            private String liveonline_historyNum;
            private String liveonline_liveCert;
            private String liveonline_liveEvent;
            private String liveonline_liveOnlineList;
            private String liveonline_shareLive;
            /**
             * Standalone entry; no other field in this class shares its odds_ prefix.
             */
            private String odds_one_top;
            /**
             * qupai_searchtopic and qupai_topiclist here, and qupai_cert, qupai_list and
             * qupai_update in the second batch, are five separate fields with no shared container.
             */
            private String qupai_searchtopic;
            private String qupai_topiclist;
            /**
             * Not the same field as topic_findAppTopicList further down, even though the suffix
             * matches; each has its own accessors and may hold a different value.
             */
            private String tag_findAppTopicList;
            /**
             * The accessor for this field only capitalises its first letter, giving
             * getUsertousercomment_Url; the trailing capital U comes from the field name itself.
             */
            private String usertousercomment_Url;
            /**
             * video_url_list and video_url_recentlylist are separate from findChannelVideos and
             * findVideosByChannelId in a later batch, which use camelCase instead of underscores.
             */
            private String video_url_list;
            private String video_url_recentlylist;
            /**
             * An AppUrls entry, independent of the worldcup field in OtherBean; the two sections
             * can hold different values under similar names.
             */
            private String worldcup_url;
            private String guess_olympicslist;
            /**
             * score_add and score_newsscorelist are the only score_ entries; like every other
             * string here, each stays null until set.
             */
            private String score_add;
            private String score_newsscorelist;

            /**
             * Returns null when the value was never set; there is no default path or empty-string
             * fallback in this class.
             */
            public String getEditorListUrl() {
                return editorListUrl;
            }

            /**
             * Overwrites without checks; passing an empty string stores it as is, so a later
             * reader cannot tell an empty value from a deliberately blank one unless it checks.
             */
            public void setEditorListUrl(String editorListUrl) {
                this.editorListUrl = editorListUrl;
            }

            public String getLikeurl() {
                return likeurl;
            }

            public void setLikeurl(String likeurl) {
                this.likeurl = likeurl;
            }

            public String getRemoveCommentUrl() {
                return removeCommentUrl;
            }

            public void setRemoveCommentUrl(String removeCommentUrl) {
                this.removeCommentUrl = removeCommentUrl;
            }

            public String getRemovePdfUrl() {
                return removePdfUrl;
            }

            public void setRemovePdfUrl(String removePdfUrl) {
                this.removePdfUrl = removePdfUrl;
            }

            public String getUserSubUrl() {
                return userSubUrl;
            }

            public void setUserSubUrl(String userSubUrl) {
                this.userSubUrl = userSubUrl;
            }

            /**
             * The accessor pair keeps the field's underscore, so the property name derived from it
             * is footOdds_analysisMatch. Renaming the field or either accessor changes the name
             * that any name-based reader or writer of this bean sees.
             */
            public String getFootOdds_analysisMatch() {
                return footOdds_analysisMatch;
            }

            public void setFootOdds_analysisMatch(String footOdds_analysisMatch) {
                this.footOdds_analysisMatch = footOdds_analysisMatch;
            }

            public String getFootOdds_betOdds() {
                return footOdds_betOdds;
            }

            public void setFootOdds_betOdds(String footOdds_betOdds) {
                this.footOdds_betOdds = footOdds_betOdds;
            }

            public String getFootOdds_cancelFollow() {
                return footOdds_cancelFollow;
            }

            public void setFootOdds_cancelFollow(String footOdds_cancelFollow) {
                this.footOdds_cancelFollow = footOdds_cancelFollow;
            }

            public String getFootOdds_findAsiaOdds() {
                return footOdds_findAsiaOdds;
            }

            public void setFootOdds_findAsiaOdds(String footOdds_findAsiaOdds) {
                this.footOdds_findAsiaOdds = footOdds_findAsiaOdds;
            }

            public String getFootOdds_findLeagus() {
                return footOdds_findLeagus;
            }

            public void setFootOdds_findLeagus(String footOdds_findLeagus) {
                this.footOdds_findLeagus = footOdds_findLeagus;
            }

            public String getFootOdds_findMatchDetailById() {
                return footOdds_findMatchDetailById;
            }

            public void setFootOdds_findMatchDetailById(String footOdds_findMatchDetailById) {
                this.footOdds_findMatchDetailById = footOdds_findMatchDetailById;
            }

            public String getFootOdds_findMatchLineups() {
                return footOdds_findMatchLineups;
            }

            public void setFootOdds_findMatchLineups(String footOdds_findMatchLineups) {
                this.footOdds_findMatchLineups = footOdds_findMatchLineups;
            }

            public String getFootOdds_findMatchOddsById() {
                return footOdds_findMatchOddsById;
            }

            public void setFootOdds_findMatchOddsById(String footOdds_findMatchOddsById) {
                this.footOdds_findMatchOddsById = footOdds_findMatchOddsById;
            }

            public String getFootOdds_findUserProfit() {
                return footOdds_findUserProfit;
            }

            public void setFootOdds_findUserProfit(String footOdds_findUserProfit) {
                this.footOdds_findUserProfit = footOdds_findUserProfit;
            }

            public String getFootOdds_gussBillToTgold() {
                return footOdds_gussBillToTgold;
            }

            public void setFootOdds_gussBillToTgold(String footOdds_gussBillToTgold) {
                this.footOdds_gussBillToTgold = footOdds_gussBillToTgold;
            }

            public String getFootOdds_liveMatch() {
                return footOdds_liveMatch;
            }

            public void setFootOdds_liveMatch(String footOdds_liveMatch) {
                this.footOdds_liveMatch = footOdds_liveMatch;
            }

            public String getFootOdds_userFollow() {
                return footOdds_userFollow;
            }

            public void setFootOdds_userFollow(String footOdds_userFollow) {
                this.footOdds_userFollow = footOdds_userFollow;
            }

            /**
             * Plain read of gold_dogive; the neighbouring getGold_togive reads a different field,
             * and neither falls back to the other.
             */
            public String getGold_dogive() {
                return gold_dogive;
            }

            public void setGold_dogive(String gold_dogive) {
                this.gold_dogive = gold_dogive;
            }

            public String getGold_togive() {
                return gold_togive;
            }

            public void setGold_togive(String gold_togive) {
                this.gold_togive = gold_togive;
            }

            /**
             * Returns the guess_add entry, not the plain guess field declared in the second batch;
             * each getGuess... method reads only its own field.
             */
            public String getGuess_add() {
                return guess_add;
            }

            public void setGuess_add(String guess_add) {
                this.guess_add = guess_add;
            }

            public String getGuess_query() {
                return guess_query;
            }

            public void setGuess_query(String guess_query) {
                this.guess_query = guess_query;
            }

            public String getLiveonline_historyNum() {
                return liveonline_historyNum;
            }

            public void setLiveonline_historyNum(String liveonline_historyNum) {
                this.liveonline_historyNum = liveonline_historyNum;
            }

            public String getLiveonline_liveCert() {
                return liveonline_liveCert;
            }

            public void setLiveonline_liveCert(String liveonline_liveCert) {
                this.liveonline_liveCert = liveonline_liveCert;
            }

            public String getLiveonline_liveEvent() {
                return liveonline_liveEvent;
            }

            public void setLiveonline_liveEvent(String liveonline_liveEvent) {
                this.liveonline_liveEvent = liveonline_liveEvent;
            }

            public String getLiveonline_liveOnlineList() {
                return liveonline_liveOnlineList;
            }

            public void setLiveonline_liveOnlineList(String liveonline_liveOnlineList) {
                this.liveonline_liveOnlineList = liveonline_liveOnlineList;
            }

            public String getLiveonline_shareLive() {
                return liveonline_shareLive;
            }

            public void setLiveonline_shareLive(String liveonline_shareLive) {
                this.liveonline_shareLive = liveonline_shareLive;
            }

            public String getOdds_one_top() {
                return odds_one_top;
            }

            public void setOdds_one_top(String odds_one_top) {
                this.odds_one_top = odds_one_top;
            }

            public String getQupai_searchtopic() {
                return qupai_searchtopic;
            }

            public void setQupai_searchtopic(String qupai_searchtopic) {
                this.qupai_searchtopic = qupai_searchtopic;
            }

            public String getQupai_topiclist() {
                return qupai_topiclist;
            }

            public void setQupai_topiclist(String qupai_topiclist) {
                this.qupai_topiclist = qupai_topiclist;
            }

            public String getTag_findAppTopicList() {
                return tag_findAppTopicList;
            }

            public void setTag_findAppTopicList(String tag_findAppTopicList) {
                this.tag_findAppTopicList = tag_findAppTopicList;
            }

            /**
             * Name kept as declared, including the mixed-case suffix; code that looks this up by
             * property name must use the same spelling.
             */
            public String getUsertousercomment_Url() {
                return usertousercomment_Url;
            }

            public void setUsertousercomment_Url(String usertousercomment_Url) {
                this.usertousercomment_Url = usertousercomment_Url;
            }

            public String getVideo_url_list() {
                return video_url_list;
            }

            public void setVideo_url_list(String video_url_list) {
                this.video_url_list = video_url_list;
            }

            public String getVideo_url_recentlylist() {
                return video_url_recentlylist;
            }

            public void setVideo_url_recentlylist(String video_url_recentlylist) {
                this.video_url_recentlylist = video_url_recentlylist;
            }

            public String getWorldcup_url() {
                return worldcup_url;
            }

            public void setWorldcup_url(String worldcup_url) {
                this.worldcup_url = worldcup_url;
            }

            public String getGuess_olympicslist() {
                return guess_olympicslist;
            }

            public void setGuess_olympicslist(String guess_olympicslist) {
                this.guess_olympicslist = guess_olympicslist;
            }

            public String getScore_add() {
                return score_add;
            }

            public void setScore_add(String score_add) {
                this.score_add = score_add;
            }

            public String getScore_newsscorelist() {
                return score_newsscorelist;
            }

            public void setScore_newsscorelist(String score_newsscorelist) {
                this.score_newsscorelist = score_newsscorelist;
            }
            /**
             * Second batch of fields, declared after the first batch's accessors; its own
             * accessors follow straight after the declarations.
             */
            private String sectionidurl;
            /**
             * Independent of footOdds_findUserProfit in the first batch, which differs only by the
             * All in the name.
             */
            private String footOdds_findAllUserProfit;
            private String footOdds_findEuropeOdds;
            private String footOdds_findGuessItems;
            private String footOdds_findMatchsPage;
            private String footOdds_findRecmendDetail;
            private String footOdds_findRecomendMatch;
            private String footOdds_findTurnBillList;
            private String footOdds_findUserBillRank;
            private String footOdds_findUserGuessBill;
            private String footOdds_findUserGuessPage;
            private String footOdds_myFollow;
            /**
             * Paired in name with footOdds_gussBillToTgold in the first batch but stored
             * separately; nothing checks that both are filled.
             */
            private String footOdds_tgoldToGussBill;
            /**
             * The bare guess field, separate from every guess_-prefixed entry; its accessors are
             * getGuess and setGuess.
             */
            private String guess;
            private String guess_leaderboard;
            private String guess_list;
            /**
             * Standalone entry with no other inke_ field in this class.
             */
            private String inke_list;
            /**
             * Continues the liveonline_ entries from the first batch, in its own field.
             */
            private String liveonline_joinOrQuitLive;
            /**
             * qupai_cert, qupai_list and qupai_update join the two qupai_ entries of the first
             * batch; all five are read one by one.
             */
            private String qupai_cert;
            private String qupai_list;
            private String qupai_update;
            /**
             * One of several suggest entries (suggest_tags, editor_suggest, special_suggest,
             * info_suggest), each a separate string with no shared lookup.
             */
            private String topic_suggest;

            public String getSectionidurl() {
                return sectionidurl;
            }

            public void setSectionidurl(String sectionidurl) {
                this.sectionidurl = sectionidurl;
            }

            public String getFootOdds_findAllUserProfit() {
                return footOdds_findAllUserProfit;
            }

            public void setFootOdds_findAllUserProfit(String footOdds_findAllUserProfit) {
                this.footOdds_findAllUserProfit = footOdds_findAllUserProfit;
            }

            public String getFootOdds_findEuropeOdds() {
                return footOdds_findEuropeOdds;
            }

            public void setFootOdds_findEuropeOdds(String footOdds_findEuropeOdds) {
                this.footOdds_findEuropeOdds = footOdds_findEuropeOdds;
            }

            public String getFootOdds_findGuessItems() {
                return footOdds_findGuessItems;
            }

            public void setFootOdds_findGuessItems(String footOdds_findGuessItems) {
                this.footOdds_findGuessItems = footOdds_findGuessItems;
            }

            public String getFootOdds_findMatchsPage() {
                return footOdds_findMatchsPage;
            }

            public void setFootOdds_findMatchsPage(String footOdds_findMatchsPage) {
                this.footOdds_findMatchsPage = footOdds_findMatchsPage;
            }

            public String getFootOdds_findRecmendDetail() {
                return footOdds_findRecmendDetail;
            }

            public void setFootOdds_findRecmendDetail(String footOdds_findRecmendDetail) {
                this.footOdds_findRecmendDetail = footOdds_findRecmendDetail;
            }

            public String getFootOdds_findRecomendMatch() {
                return footOdds_findRecomendMatch;
            }

            public void setFootOdds_findRecomendMatch(String footOdds_findRecomendMatch) {
                this.footOdds_findRecomendMatch = footOdds_findRecomendMatch;
            }

            public String getFootOdds_findTurnBillList() {
                return footOdds_findTurnBillList;
            }

            public void setFootOdds_findTurnBillList(String footOdds_findTurnBillList) {
                this.footOdds_findTurnBillList = footOdds_findTurnBillList;
            }

            public String getFootOdds_findUserBillRank() {
                return footOdds_findUserBillRank;
            }

            public void setFootOdds_findUserBillRank(String footOdds_findUserBillRank) {
                this.footOdds_findUserBillRank = footOdds_findUserBillRank;
            }

            public String getFootOdds_findUserGuessBill() {
                return footOdds_findUserGuessBill;
            }

            public void setFootOdds_findUserGuessBill(String footOdds_findUserGuessBill) {
                this.footOdds_findUserGuessBill = footOdds_findUserGuessBill;
            }

            public String getFootOdds_findUserGuessPage() {
                return footOdds_findUserGuessPage;
            }

            public void setFootOdds_findUserGuessPage(String footOdds_findUserGuessPage) {
                this.footOdds_findUserGuessPage = footOdds_findUserGuessPage;
            }

            public String getFootOdds_myFollow() {
                return footOdds_myFollow;
            }

            public void setFootOdds_myFollow(String footOdds_myFollow) {
                this.footOdds_myFollow = footOdds_myFollow;
            }

            public String getFootOdds_tgoldToGussBill() {
                return footOdds_tgoldToGussBill;
            }

            public void setFootOdds_tgoldToGussBill(String footOdds_tgoldToGussBill) {
                this.footOdds_tgoldToGussBill = footOdds_tgoldToGussBill;
            }

            /**
             * getGuess sits beside getGuess_add, getGuess_query, getGuess_list and others; they
             * share a prefix but return different fields.
             */
            public String getGuess() {
                return guess;
            }

            public void setGuess(String guess) {
                this.guess = guess;
            }

            public String getGuess_leaderboard() {
                return guess_leaderboard;
            }

            public void setGuess_leaderboard(String guess_leaderboard) {
                this.guess_leaderboard = guess_leaderboard;
            }

            public String getGuess_list() {
                return guess_list;
            }

            public void setGuess_list(String guess_list) {
                this.guess_list = guess_list;
            }

            public String getInke_list() {
                return inke_list;
            }

            public void setInke_list(String inke_list) {
                this.inke_list = inke_list;
            }

            public String getLiveonline_joinOrQuitLive() {
                return liveonline_joinOrQuitLive;
            }

            public void setLiveonline_joinOrQuitLive(String liveonline_joinOrQuitLive) {
                this.liveonline_joinOrQuitLive = liveonline_joinOrQuitLive;
            }

            public String getQupai_cert() {
                return qupai_cert;
            }

            public void setQupai_cert(String qupai_cert) {
                this.qupai_cert = qupai_cert;
            }

            public String getQupai_list() {
                return qupai_list;
            }

            public void setQupai_list(String qupai_list) {
                this.qupai_list = qupai_list;
            }

            public String getQupai_update() {
                return qupai_update;
            }

            public void setQupai_update(String qupai_update) {
                this.qupai_update = qupai_update;
            }

            public String getTopic_suggest() {
                return topic_suggest;
            }

            public void setTopic_suggest(String topic_suggest) {
                this.topic_suggest = topic_suggest;
            }

            /**
             * Third and largest batch of field declarations. Their accessors are spread over the
             * rest of the class, often far from the field, and some fields later in the class are
             * declared only after their accessors.
             */
            private String signin_status;
            /**
             * register, verifycode, codeverify, resetpwdvcode, resetpwdverify and resetpwd are
             * stored one by one. The class does not enforce that any of them is read or used
             * before another.
             */
            private String register;
            private String verifycode;
            private String codeverify;
            private String resetpwdvcode;
            private String resetpwdverify;
            private String resetpwd;
            /**
             * login, loginurl and phonelogin are three distinct fields; reading one never falls
             * back to the others when it is null.
             */
            private String login;
            private String loginurl;
            /**
             * The subscribe_ entries here, and subscribe_editor_page, subscribe_editor_page_v2 and
             * subscribe_editor_list declared later, are all separate fields.
             */
            private String subscribe_findstatus;
            private String subscribe_editorwithstatus;
            private String subscribe_removepush;
            private String subscribe_addpush;
            private String subscribe_findeditbyuser;
            /**
             * searchurl, searchhot and keysearchurl are separate from the list_search variants and
             * hot_search_list declared later.
             */
            private String searchurl;
            private String searchhot;
            private String keysearchurl;
            /**
             * commenturl, commenturl_like, usercomment, sendcommenturl, commpent_able and
             * removecomment are independent. comment_user_count, comment_hot and comment_like live
             * in other batches.
             */
            private String commenturl;
            private String commenturl_like;
            private String usercomment;
            private String sendcommenturl;
            /**
             * Name kept exactly as declared; its accessors are getCommpent_able and
             * setCommpent_able, and lookups by name must use that spelling.
             */
            private String commpent_able;
            private String removecomment;
            /**
             * upload, updateinfo and update_user are separate strings; updateinfo and update_user
             * differ only by an underscore and a suffix.
             */
            private String upload;
            private String updateinfo;
            private String update_user;
            private String addsub;
            private String removesub;
            /**
             * editorsall, editornews, usersub and editorlist lack underscores, unlike the later
             * editor_ fields such as editor_list_v3, so each spelling belongs to a different
             * field.
             */
            private String editorsall;
            private String editornews;
            private String usersub;
            private String editorlist;
            /**
             * The favorites_ entries are six independent fields; their accessors appear together
             * further down but share nothing else.
             */
            private String favorites_user;
            private String favorites_add;
            private String favorites_batchupdate;
            private String favorites_remove;
            private String favorites_status;
            private String favorites_all;
            /**
             * pay_ entries stored in AppUrls, apart from PayBean.PayUrls and from the pay2_ fields
             * declared below; the capital G inside pay_tGoldToGoldOne carries into its accessor
             * names.
             */
            private String pay_tGoldToGoldOne;
            private String pay_tGoldToGoldTwo;
            private String pay_tgoldlist;
            private String pay_tgoldbill;
            /**
             * menu_userlist3 and menu3_add are separate from ResUrls.menu3 in the res section.
             */
            private String menu_userlist3;
            private String menu3_add;
            /**
             * pdf_all, pdf_type, pdf_user and pdf_remove start a long run of pdf_-prefixed fields
             * that continues in several later batches; none of them is derived from another.
             */
            private String pdf_all;
            private String pdf_type;
            private String pdf_user;
            private String pdf_remove;
            /**
             * job_userlist and job_userlist_v2 are two separate fields. A v2 value does not
             * replace or fall back to the unsuffixed one, and the same holds for every other _v2
             * pair here.
             */
            private String job_userlist;
            private String job_userlist_v2;
            private String job_add;
            /**
             * Separate from the member_recharge_ fields declared below; each recharge entry has
             * its own accessor pair.
             */
            private String recharge_list;
            /**
             * The notice_ entries, including the three notice_gift_ ones, are independent strings
             * with no shared container.
             */
            private String notice_list;
            private String notice_status;
            private String notice_handlespackages;
            private String notice_gift_list;
            private String notice_gift_draw;
            private String notice_gift_find;
            private String tipoffs_add;
            private String guess_olympics_profit;
            private String literal_list;
            /**
             * cache_ entries. cache_events_findwilltitle uses events in the plural while its
             * neighbours use event, and lookups must match each spelling exactly.
             */
            private String cache_news_findall;
            private String cache_news_findby;
            private String cache_event_findall;
            private String cache_event_find;
            private String cache_events_findwilltitle;
            private String cache_event_findstatus;
            /**
             * attention_doattention, attention_list and attention_findbyuser are stored
             * independently.
             */
            private String attention_doattention;
            private String attention_list;
            private String attention_findbyuser;
            /**
             * events_count, events_subscription and events_cancelsubscription are separate from
             * the cache_event_ fields just above.
             */
            private String events_count;
            private String events_subscription;
            private String events_cancelsubscription;
            private String feedback_save;
            /**
             * suggest_tags and list_custom are declared here but their accessors sit far below,
             * among the custom_ accessors.
             */
            private String suggest_tags;
            /**
             * list_hot, list_hot_v2 and list_pics, with list_hot_value, list_newest,
             * list_newest_v2 and list_common later, are all separate list_ entries.
             */
            private String list_custom;
            private String list_hot;
            private String list_hot_v2;
            private String list_pics;
            /**
             * Stored like any other entry; no method here builds a query from it or checks its
             * format.
             */
            private String solr_url;
            private String news_one;
            /**
             * home_discovery_list and discovery_content_list_v2 are separate fields; the v2 one
             * has no unsuffixed counterpart in this class.
             */
            private String home_discovery_list;
            private String discovery_content_list_v2;
            private String special_management_list_v2;
            /**
             * Name kept as declared, with its own spelling, in the accessors
             * getMatch_managerment_list and setMatch_managerment_list.
             */
            private String match_managerment_list;
            private String static_page_info_v2;
            /**
             * Just another string entry here: the class gives it no special handling, masking or
             * lifetime apart from the other fields.
             */
            private String user_token;
            /**
             * card_exchange and card_record are the only card_ entries, separate from the
             * star_card_ fields below.
             */
            private String card_exchange;
            private String card_record;
            /**
             * list_search, list_search_v2, list_search_or and list_search_or_v2 are four
             * independent variants; a reader choosing one gets null if only another was set.
             */
            private String list_search;
            private String list_search_v2;
            private String list_search_or;
            private String list_search_or_v2;
            /**
             * The or and and keyword variants are separate fields, distinct also from the
             * special_area field in OtherBean.
             */
            private String special_area_keyword_or_v2;
            private String special_area_keyword_and_v2;
            /**
             * local_sports_one and local_sports_list are separate from handle_local_sports in
             * WwwUrls.
             */
            private String local_sports_one;
            private String local_sports_list;
            /**
             * has_new_pdf, pdf_subscribe, pdf_sub, pdf_sub_remove and pdf_one extend the pdf_
             * entries; pdf_sub and pdf_subscribe are distinct fields.
             */
            private String has_new_pdf;
            private String pdf_subscribe;
            private String pdf_sub;
            private String pdf_sub_remove;
            private String pdf_one;
            /**
             * Separate from the yearcard field in OtherBean and from yearcard_list just below.
             */
            private String magazine_yearcard_pay;
            private String news_paper_type_list;
            private String yearcard_list;
            private String phonelogin;
            private String vcode2;
            /**
             * client_status is independent of client_tgold declared a few lines down.
             */
            private String client_status;
            /**
             * news_vote is separate from topic_vote declared in a later batch.
             */
            private String news_vote;
            private String paid_users;
            private String cancel_new_pdf;
            private String pdf_pdf_pass;
            /**
             * star_card_pay, star_card_suit_detail and star_card_suit are three independent
             * entries.
             */
            private String star_card_pay;
            private String star_card_suit_detail;
            private String star_card_suit;
            /**
             * Declared here, but its accessors sit among the comment accessors earlier in the
             * class body, which Java allows.
             */
            private String comment_user_count;
            /**
             * The mobile_package_ entries (record, list, status) are separate fields spread across
             * this batch.
             */
            private String mobile_package_record;
            private String ruowei_order;
            private String client_tgold;
            private String mobile_package_list;
            private String custom_news_by_id;
            /**
             * pay2_tgoldbill, pay2_goldbill and pay2_tgold are separate from the pay_ entries
             * above and from PayBean.PayUrls.
             */
            private String pay2_tgoldbill;
            private String pay2_goldbill;
            /**
             * red_packet_status, red_packet_got and user_reward_send are stored independently.
             */
            private String red_packet_status;
            private String user_reward_send;
            private String red_packet_got;
            private String pay2_tgold;
            private String mobile_package_status;
            /**
             * The member_ entries, including member_recharge_type_list at the end of the batch,
             * each have their own accessor pair.
             */
            private String member_type_list;
            private String member_expire_list;
            private String member_recharge_record_list;
            private String member_benefit_check;
            private String subscribe_editor_page;
            /**
             * Last field of the third batch; its accessors appear much further down, near
             * getNews_paper_type_list.
             */
            private String member_recharge_type_list;

            /**
             * The accessor run that follows covers fields from the third and later batches in an
             * order that does not follow the declarations, so a field's getter must be found by
             * name, not by position.
             */
            public String getList_hot() {
                return list_hot;
            }

            public void setList_hot(String list_hot) {
                this.list_hot = list_hot;
            }

            public String getList_hot_v2() {
                return list_hot_v2;
            }

            public void setList_hot_v2(String list_hot_v2) {
                this.list_hot_v2 = list_hot_v2;
            }

            public String getList_pics() {
                return list_pics;
            }

            public void setList_pics(String list_pics) {
                this.list_pics = list_pics;
            }

            /**
             * Returns the raw stored string; the class does not parse, normalise or join it with
             * AppBean.getBase.
             */
            public String getSolr_url() {
                return solr_url;
            }

            public void setSolr_url(String solr_url) {
                this.solr_url = solr_url;
            }

            public String getNews_one() {
                return news_one;
            }

            public void setNews_one(String news_one) {
                this.news_one = news_one;
            }

            public String getRegister() {
                return register;
            }

            public void setRegister(String register) {
                this.register = register;
            }

            public String getVerifycode() {
                return verifycode;
            }

            public void setVerifycode(String verifycode) {
                this.verifycode = verifycode;
            }

            public String getCodeverify() {
                return codeverify;
            }

            public void setCodeverify(String codeverify) {
                this.codeverify = codeverify;
            }

            public String getResetpwdvcode() {
                return resetpwdvcode;
            }

            public void setResetpwdvcode(String resetpwdvcode) {
                this.resetpwdvcode = resetpwdvcode;
            }

            public String getResetpwdverify() {
                return resetpwdverify;
            }

            public void setResetpwdverify(String resetpwdverify) {
                this.resetpwdverify = resetpwdverify;
            }

            public String getResetpwd() {
                return resetpwd;
            }

            public void setResetpwd(String resetpwd) {
                this.resetpwd = resetpwd;
            }

            /**
             * Reads only login; it does not consult loginurl or phonelogin when login is null.
             */
            public String getLogin() {
                return login;
            }

            public void setLogin(String login) {
                this.login = login;
            }

            public String getLoginurl() {
                return loginurl;
            }

            public void setLoginurl(String loginurl) {
                this.loginurl = loginurl;
            }

            public String getSubscribe_findstatus() {
                return subscribe_findstatus;
            }

            public void setSubscribe_findstatus(String subscribe_findstatus) {
                this.subscribe_findstatus = subscribe_findstatus;
            }

            public String getSubscribe_editorwithstatus() {
                return subscribe_editorwithstatus;
            }

            public void setSubscribe_editorwithstatus(String subscribe_editorwithstatus) {
                this.subscribe_editorwithstatus = subscribe_editorwithstatus;
            }

            public String getSubscribe_removepush() {
                return subscribe_removepush;
            }

            public void setSubscribe_removepush(String subscribe_removepush) {
                this.subscribe_removepush = subscribe_removepush;
            }

            public String getSubscribe_addpush() {
                return subscribe_addpush;
            }

            public void setSubscribe_addpush(String subscribe_addpush) {
                this.subscribe_addpush = subscribe_addpush;
            }

            public String getSubscribe_findeditbyuser() {
                return subscribe_findeditbyuser;
            }

            public void setSubscribe_findeditbyuser(String subscribe_findeditbyuser) {
                this.subscribe_findeditbyuser = subscribe_findeditbyuser;
            }

            public String getSearchurl() {
                return searchurl;
            }

            public void setSearchurl(String searchurl) {
                this.searchurl = searchurl;
            }

            public String getSearchhot() {
                return searchhot;
            }

            public void setSearchhot(String searchhot) {
                this.searchhot = searchhot;
            }

            public String getKeysearchurl() {
                return keysearchurl;
            }

            public void setKeysearchurl(String keysearchurl) {
                this.keysearchurl = keysearchurl;
            }

            public String getCommenturl() {
                return commenturl;
            }

            public void setCommenturl(String commenturl) {
                this.commenturl = commenturl;
            }

            public String getCommenturl_like() {
                return commenturl_like;
            }

            public void setCommenturl_like(String commenturl_like) {
                this.commenturl_like = commenturl_like;
            }

            public String getUsercomment() {
                return usercomment;
            }

            public void setUsercomment(String usercomment) {
                this.usercomment = usercomment;
            }

            public String getSendcommenturl() {
                return sendcommenturl;
            }

            public void setSendcommenturl(String sendcommenturl) {
                this.sendcommenturl = sendcommenturl;
            }

            /**
             * Accessor name follows the field's spelling; code that calls this by name must use
             * the same spelling.
             */
            public String getCommpent_able() {
                return commpent_able;
            }

            public void setCommpent_able(String commpent_able) {
                this.commpent_able = commpent_able;
            }

            public String getRemovecomment() {
                return removecomment;
            }

            public void setRemovecomment(String removecomment) {
                this.removecomment = removecomment;
            }

            /**
             * Getter for comment_user_count, placed among the comment accessors although the field
             * is declared in the third batch's later lines.
             */
            public String getComment_user_count() {
                return comment_user_count;
            }

            public void setComment_user_count(String comment_user_count) {
                this.comment_user_count = comment_user_count;
            }

            public String getUpload() {
                return upload;
            }

            public void setUpload(String upload) {
                this.upload = upload;
            }

            public String getUpdateinfo() {
                return updateinfo;
            }

            public void setUpdateinfo(String updateinfo) {
                this.updateinfo = updateinfo;
            }

            public String getUpdate_user() {
                return update_user;
            }

            public void setUpdate_user(String update_user) {
                this.update_user = update_user;
            }

            public String getAddsub() {
                return addsub;
            }

            public void setAddsub(String addsub) {
                this.addsub = addsub;
            }

            public String getRemovesub() {
                return removesub;
            }

            public void setRemovesub(String removesub) {
                this.removesub = removesub;
            }

            public String getEditorsall() {
                return editorsall;
            }

            public void setEditorsall(String editorsall) {
                this.editorsall = editorsall;
            }

            public String getEditornews() {
                return editornews;
            }

            public void setEditornews(String editornews) {
                this.editornews = editornews;
            }

            public String getUsersub() {
                return usersub;
            }

            public void setUsersub(String usersub) {
                this.usersub = usersub;
            }

            public String getEditorlist() {
                return editorlist;
            }

            public void setEditorlist(String editorlist) {
                this.editorlist = editorlist;
            }

            public String getFavorites_user() {
                return favorites_user;
            }

            public void setFavorites_user(String favorites_user) {
                this.favorites_user = favorites_user;
            }

            public String getFavorites_add() {
                return favorites_add;
            }

            public void setFavorites_add(String favorites_add) {
                this.favorites_add = favorites_add;
            }

            public String getFavorites_batchupdate() {
                return favorites_batchupdate;
            }

            public void setFavorites_batchupdate(String favorites_batchupdate) {
                this.favorites_batchupdate = favorites_batchupdate;
            }

            public String getFavorites_remove() {
                return favorites_remove;
            }

            public void setFavorites_remove(String favorites_remove) {
                this.favorites_remove = favorites_remove;
            }

            public String getFavorites_status() {
                return favorites_status;
            }

            public void setFavorites_status(String favorites_status) {
                this.favorites_status = favorites_status;
            }

            public String getFavorites_all() {
                return favorites_all;
            }

            public void setFavorites_all(String favorites_all) {
                this.favorites_all = favorites_all;
            }

            /**
             * The capital G in the middle of the field name is kept, so the derived property name
             * is pay_tGoldToGoldOne.
             */
            public String getPay_tGoldToGoldOne() {
                return pay_tGoldToGoldOne;
            }

            public void setPay_tGoldToGoldOne(String pay_tGoldToGoldOne) {
                this.pay_tGoldToGoldOne = pay_tGoldToGoldOne;
            }

            public String getPay_tGoldToGoldTwo() {
                return pay_tGoldToGoldTwo;
            }

            public void setPay_tGoldToGoldTwo(String pay_tGoldToGoldTwo) {
                this.pay_tGoldToGoldTwo = pay_tGoldToGoldTwo;
            }

            public String getPay_tgoldlist() {
                return pay_tgoldlist;
            }

            public void setPay_tgoldlist(String pay_tgoldlist) {
                this.pay_tgoldlist = pay_tgoldlist;
            }

            public String getPay_tgoldbill() {
                return pay_tgoldbill;
            }

            public void setPay_tgoldbill(String pay_tgoldbill) {
                this.pay_tgoldbill = pay_tgoldbill;
            }

            public String getMenu_userlist3() {
                return menu_userlist3;
            }

            public void setMenu_userlist3(String menu_userlist3) {
                this.menu_userlist3 = menu_userlist3;
            }

            public String getMenu3_add() {
                return menu3_add;
            }

            public void setMenu3_add(String menu3_add) {
                this.menu3_add = menu3_add;
            }

            public String getPdf_all() {
                return pdf_all;
            }

            public void setPdf_all(String pdf_all) {
                this.pdf_all = pdf_all;
            }

            public String getPdf_user() {
                return pdf_user;
            }

            public void setPdf_user(String pdf_user) {
                this.pdf_user = pdf_user;
            }

            public String getPdf_remove() {
                return pdf_remove;
            }

            public void setPdf_remove(String pdf_remove) {
                this.pdf_remove = pdf_remove;
            }

            public String getPdf_type() {
                return pdf_type;
            }

            public void setPdf_type(String pdf_type) {
                this.pdf_type = pdf_type;
            }

            public String getJob_userlist() {
                return job_userlist;
            }

            public void setJob_userlist(String job_userlist) {
                this.job_userlist = job_userlist;
            }

            public String getJob_userlist_v2() {
                return job_userlist_v2;
            }

            public void setJob_userlist_v2(String job_userlist_v2) {
                this.job_userlist_v2 = job_userlist_v2;
            }

            public String getJob_add() {
                return job_add;
            }

            public void setJob_add(String job_add) {
                this.job_add = job_add;
            }

            public String getRecharge_list() {
                return recharge_list;
            }

            public void setRecharge_list(String recharge_list) {
                this.recharge_list = recharge_list;
            }

            public String getNotice_list() {
                return notice_list;
            }

            public void setNotice_list(String notice_list) {
                this.notice_list = notice_list;
            }

            public String getNotice_status() {
                return notice_status;
            }

            public void setNotice_status(String notice_status) {
                this.notice_status = notice_status;
            }

            public String getNotice_handlespackages() {
                return notice_handlespackages;
            }

            public void setNotice_handlespackages(String notice_handlespackages) {
                this.notice_handlespackages = notice_handlespackages;
            }

            public String getNotice_gift_list() {
                return notice_gift_list;
            }

            public void setNotice_gift_list(String notice_gift_list) {
                this.notice_gift_list = notice_gift_list;
            }

            public String getNotice_gift_draw() {
                return notice_gift_draw;
            }

            public void setNotice_gift_draw(String notice_gift_draw) {
                this.notice_gift_draw = notice_gift_draw;
            }

            public String getNotice_gift_find() {
                return notice_gift_find;
            }

            public void setNotice_gift_find(String notice_gift_find) {
                this.notice_gift_find = notice_gift_find;
            }

            public String getTipoffs_add() {
                return tipoffs_add;
            }

            public void setTipoffs_add(String tipoffs_add) {
                this.tipoffs_add = tipoffs_add;
            }

            public String getGuess_olympics_profit() {
                return guess_olympics_profit;
            }

            public void setGuess_olympics_profit(String guess_olympics_profit) {
                this.guess_olympics_profit = guess_olympics_profit;
            }

            public String getLiteral_list() {
                return literal_list;
            }

            public void setLiteral_list(String literal_list) {
                this.literal_list = literal_list;
            }

            public String getCache_news_findall() {
                return cache_news_findall;
            }

            public void setCache_news_findall(String cache_news_findall) {
                this.cache_news_findall = cache_news_findall;
            }

            public String getCache_news_findby() {
                return cache_news_findby;
            }

            public void setCache_news_findby(String cache_news_findby) {
                this.cache_news_findby = cache_news_findby;
            }

            public String getCache_event_findall() {
                return cache_event_findall;
            }

            public void setCache_event_findall(String cache_event_findall) {
                this.cache_event_findall = cache_event_findall;
            }

            public String getCache_event_find() {
                return cache_event_find;
            }

            public void setCache_event_find(String cache_event_find) {
                this.cache_event_find = cache_event_find;
            }

            public String getCache_events_findwilltitle() {
                return cache_events_findwilltitle;
            }

            public void setCache_events_findwilltitle(String cache_events_findwilltitle) {
                this.cache_events_findwilltitle = cache_events_findwilltitle;
            }

            public String getCache_event_findstatus() {
                return cache_event_findstatus;
            }

            public void setCache_event_findstatus(String cache_event_findstatus) {
                this.cache_event_findstatus = cache_event_findstatus;
            }

            public String getAttention_doattention() {
                return attention_doattention;
            }

            public void setAttention_doattention(String attention_doattention) {
                this.attention_doattention = attention_doattention;
            }

            public String getAttention_list() {
                return attention_list;
            }

            public void setAttention_list(String attention_list) {
                this.attention_list = attention_list;
            }

            public String getAttention_findbyuser() {
                return attention_findbyuser;
            }

            public void setAttention_findbyuser(String attention_findbyuser) {
                this.attention_findbyuser = attention_findbyuser;
            }

            public String getEvents_count() {
                return events_count;
            }

            public void setEvents_count(String events_count) {
                this.events_count = events_count;
            }

            public String getEvents_subscription() {
                return events_subscription;
            }

            public void setEvents_subscription(String events_subscription) {
                this.events_subscription = events_subscription;
            }

            public String getEvents_cancelsubscription() {
                return events_cancelsubscription;
            }

            public void setEvents_cancelsubscription(String events_cancelsubscription) {
                this.events_cancelsubscription = events_cancelsubscription;
            }

            public String getFeedback_save() {
                return feedback_save;
            }

            public void setFeedback_save(String feedback_save) {
                this.feedback_save = feedback_save;
            }

            public String getSignin_status() {
                return signin_status;
            }

            public void setSignin_status(String signin_status) {
                this.signin_status = signin_status;
            }

            public String getHome_discovery_list() {
                return home_discovery_list;
            }

            public void setHome_discovery_list(String home_discovery_list) {
                this.home_discovery_list = home_discovery_list;
            }

            /**
             * This accessor and those after it read topic_ fields declared further down in the
             * next batch. Java resolves field names across the whole class body, so the order
             * compiles and behaves the same.
             */
            public String getTopic_manul_hot() {
                return topic_manul_hot;
            }

            public void setTopic_manul_hot(String topic_manul_hot) {
                this.topic_manul_hot = topic_manul_hot;
            }

            public String getTopic_oftag() {
                return topic_oftag;
            }

            public void setTopic_oftag(String topic_oftag) {
                this.topic_oftag = topic_oftag;
            }

            public String getTopic_oftag_best() {
                return topic_oftag_best;
            }

            public void setTopic_oftag_best(String topic_oftag_best) {
                this.topic_oftag_best = topic_oftag_best;
            }

            public String getTopic_tag() {
                return topic_tag;
            }

            public void setTopic_tag(String topic_tag) {
                this.topic_tag = topic_tag;
            }

            public String getTopic_follow() {
                return topic_follow;
            }

            public void setTopic_follow(String topic_follow) {
                this.topic_follow = topic_follow;
            }

            public String getTopic_follow_cancel() {
                return topic_follow_cancel;
            }

            public void setTopic_follow_cancel(String topic_follow_cancel) {
                this.topic_follow_cancel = topic_follow_cancel;
            }

            public String getTopic_tag_follow() {
                return topic_tag_follow;
            }

            public void setTopic_tag_follow(String topic_tag_follow) {
                this.topic_tag_follow = topic_tag_follow;
            }

            public String getTopic_tag_cancel_follow() {
                return topic_tag_cancel_follow;
            }

            public void setTopic_tag_cancel_follow(String topic_tag_cancel_follow) {
                this.topic_tag_cancel_follow = topic_tag_cancel_follow;
            }

            /**
             * topic_like_answer and topic_answer_like, read by the next getter, are two distinct
             * fields whose names are permutations of each other; mixing them up reads the wrong
             * value, not null.
             */
            public String getTopic_like_answer() {
                return topic_like_answer;
            }

            public void setTopic_like_answer(String topic_like_answer) {
                this.topic_like_answer = topic_like_answer;
            }

            public String getTopic_answer_like() {
                return topic_answer_like;
            }

            public void setTopic_answer_like(String topic_answer_like) {
                this.topic_answer_like = topic_answer_like;
            }

            public String getTopic_answer_new() {
                return topic_answer_new;
            }

            public void setTopic_answer_new(String topic_answer_new) {
                this.topic_answer_new = topic_answer_new;
            }

            public String getTopic_answer() {
                return topic_answer;
            }

            public void setTopic_answer(String topic_answer) {
                this.topic_answer = topic_answer;
            }

            public String getTopic_comment() {
                return topic_comment;
            }

            public void setTopic_comment(String topic_comment) {
                this.topic_comment = topic_comment;
            }

            public String getTopic_one_answer() {
                return topic_one_answer;
            }

            public void setTopic_one_answer(String topic_one_answer) {
                this.topic_one_answer = topic_one_answer;
            }

            public String getTopic_comment_list() {
                return topic_comment_list;
            }

            public void setTopic_comment_list(String topic_comment_list) {
                this.topic_comment_list = topic_comment_list;
            }

            /**
             * Reads topic_findAppTopicList, not tag_findAppTopicList from the first batch.
             */
            public String getTopic_findAppTopicList() {
                return topic_findAppTopicList;
            }

            public void setTopic_findAppTopicList(String topic_findAppTopicList) {
                this.topic_findAppTopicList = topic_findAppTopicList;
            }

            /**
             * Name kept as declared, including Anwer; getTopic_findUserAnwerLikePage just below
             * reads a separate field with the same spelling.
             */
            public String getTopic_findUserAnwerContentPage() {
                return topic_findUserAnwerContentPage;
            }

            public void setTopic_findUserAnwerContentPage(String topic_findUserAnwerContentPage) {
                this.topic_findUserAnwerContentPage = topic_findUserAnwerContentPage;
            }

            public String getTopic_findUserAnwerLikePage() {
                return topic_findUserAnwerLikePage;
            }

            public void setTopic_findUserAnwerLikePage(String topic_findUserAnwerLikePage) {
                this.topic_findUserAnwerLikePage = topic_findUserAnwerLikePage;
            }

            public String getTopic_topicDetail() {
                return topic_topicDetail;
            }

            public void setTopic_topicDetail(String topic_topicDetail) {
                this.topic_topicDetail = topic_topicDetail;
            }

            public String getTag_findAppTagList() {
                return tag_findAppTagList;
            }

            public void setTag_findAppTagList(String tag_findAppTagList) {
                this.tag_findAppTagList = tag_findAppTagList;
            }

            public String getMy_info() {
                return my_info;
            }

            public void setMy_info(String my_info) {
                this.my_info = my_info;
            }

            public String getNew_cancel() {
                return new_cancel;
            }

            public void setNew_cancel(String new_cancel) {
                this.new_cancel = new_cancel;
            }

            public String getAnswer_share() {
                return answer_share;
            }

            public void setAnswer_share(String answer_share) {
                this.answer_share = answer_share;
            }

            public String getIndex_info() {
                return index_info;
            }

            public void setIndex_info(String index_info) {
                this.index_info = index_info;
            }

            public String getTopic_best_v3() {
                return topic_best_v3;
            }

            public void setTopic_best_v3(String topic_best_v3) {
                this.topic_best_v3 = topic_best_v3;
            }

            /**
             * The field mixes a camelCase prefix with an underscore; the accessor keeps both, so
             * the property name is eventNotice_findLiveNotice.
             */
            public String getEventNotice_findLiveNotice() {
                return eventNotice_findLiveNotice;
            }

            public void setEventNotice_findLiveNotice(String eventNotice_findLiveNotice) {
                this.eventNotice_findLiveNotice = eventNotice_findLiveNotice;
            }

            public String getIndex_static_page() {
                return index_static_page;
            }

            public void setIndex_static_page(String index_static_page) {
                this.index_static_page = index_static_page;
            }

            /**
             * Batch of fields whose accessors were declared above; the topic_ entries end with
             * topic_vote a few lines down.
             */
            private String topic_manul_hot;
            private String topic_oftag;
            private String topic_oftag_best;
            private String topic_tag;
            private String topic_follow;
            private String topic_follow_cancel;
            private String topic_tag_follow;
            private String topic_tag_cancel_follow;
            private String topic_like_answer;
            private String topic_answer_like;
            private String topic_answer_new;
            private String topic_answer;
            private String topic_comment;
            private String topic_one_answer;
            private String topic_comment_list;
            private String topic_findAppTopicList;
            private String topic_findUserAnwerContentPage;
            private String topic_findUserAnwerLikePage;
            private String topic_topicDetail;
            private String tag_findAppTagList;
            private String my_info;
            private String new_cancel;
            private String answer_share;
            private String index_info;
            private String topic_best_v3;
            private String eventNotice_findLiveNotice;
            private String index_static_page;
            /**
             * comment_hot and comment_like here are separate from the comment entries in the third
             * batch.
             */
            private String comment_hot;
            /**
             * relation_news and relation_videos are two independent entries with no shared
             * container.
             */
            private String relation_news;
            private String relation_videos;
            private String news_like;
            /**
             * Separate from advertisement_info declared among the custom_ fields.
             */
            private String ad_idx;
            private String comment_like;
            /**
             * like_state is independent of the other like entries, including like_me declared
             * further down.
             */
            private String like_state;
            private String topic_vote;

            public String getComment_hot() {
                return comment_hot;
            }

            public void setComment_hot(String comment_hot) {
                this.comment_hot = comment_hot;
            }

            public String getRelation_news() {
                return relation_news;
            }

            public void setRelation_news(String relation_news) {
                this.relation_news = relation_news;
            }

            public String getRelation_videos() {
                return relation_videos;
            }

            public void setRelation_videos(String relation_videos) {
                this.relation_videos = relation_videos;
            }

            public String getNews_like() {
                return news_like;
            }

            public void setNews_like(String news_like) {
                this.news_like = news_like;
            }

            public String getAd_idx() {
                return ad_idx;
            }

            public void setAd_idx(String ad_idx) {
                this.ad_idx = ad_idx;
            }

            public String getComment_like() {
                return comment_like;
            }

            public void setComment_like(String comment_like) {
                this.comment_like = comment_like;
            }

            public String getLike_state() {
                return like_state;
            }

            public void setLike_state(String like_state) {
                this.like_state = like_state;
            }

            public String getTopic_vote() {
                return topic_vote;
            }

            public void setTopic_vote(String topic_vote) {
                this.topic_vote = topic_vote;
            }

            public String getList_search() {
                return list_search;
            }

            public void setList_search(String list_search) {
                this.list_search = list_search;
            }

            public String getList_search_v2() {
                return list_search_v2;
            }

            public void setList_search_v2(String list_search_v2) {
                this.list_search_v2 = list_search_v2;
            }

            /**
             * Getter declared before its field a few lines down; the field order has no effect on
             * behaviour.
             */
            public String getP_comment_list() {
                return p_comment_list;
            }

            public void setP_comment_list(String p_comment_list) {
                this.p_comment_list = p_comment_list;
            }

            /**
             * Declared after its accessors, which Java allows for instance fields read from
             * methods.
             */
            private String p_comment_list;

            public String getLike_me() {
                return like_me;
            }

            public void setLike_me(String like_me) {
                this.like_me = like_me;
            }

            /**
             * Like p_comment_list above, declared after its accessors; separate from likeurl and
             * the other like fields.
             */
            private String like_me;

            public String getLocal_sports_one() {
                return local_sports_one;
            }

            public void setLocal_sports_one(String local_sports_one) {
                this.local_sports_one = local_sports_one;
            }

            public String getLocal_sports_list() {
                return local_sports_list;
            }

            public void setLocal_sports_list(String local_sports_list) {
                this.local_sports_list = local_sports_list;
            }

            public String getHas_new_pdf() {
                return has_new_pdf;
            }

            public void setHas_new_pdf(String has_new_pdf) {
                this.has_new_pdf = has_new_pdf;
            }

            public String getCancel_new_pdf() {
                return cancel_new_pdf;
            }

            public void setCancel_new_pdf(String cancel_new_pdf) {
                this.cancel_new_pdf = cancel_new_pdf;
            }

            public String getPaid_users() {
                return paid_users;
            }

            public void setPaid_users(String paid_users) {
                this.paid_users = paid_users;
            }

            public String getClient_status() {
                return client_status;
            }

            public void setClient_status(String client_status) {
                this.client_status = client_status;
            }

            public String getNews_vote() {
                return news_vote;
            }

            public void setNews_vote(String news_vote) {
                this.news_vote = news_vote;
            }

            public String getPhonelogin() {
                return phonelogin;
            }

            public void setPhonelogin(String phonelogin) {
                this.phonelogin = phonelogin;
            }

            public String getVcode2() {
                return vcode2;
            }

            public void setVcode2(String vcode2) {
                this.vcode2 = vcode2;
            }

            public String getCard_exchange() {
                return card_exchange;
            }

            public void setCard_exchange(String card_exchange) {
                this.card_exchange = card_exchange;
            }

            public String getCard_record() {
                return card_record;
            }

            public void setCard_record(String card_record) {
                this.card_record = card_record;
            }

            public String getUser_token() {
                return user_token;
            }

            public void setUser_token(String user_token) {
                this.user_token = user_token;
            }

            /**
             * The custom_ accessors come first; their fields are declared just after
             * getList_custom further down.
             */
            public String getCustom_root() {
                return custom_root;
            }

            public void setCustom_root(String custom_root) {
                this.custom_root = custom_root;
            }

            public String getCustom_secondary() {
                return custom_secondary;
            }

            public void setCustom_secondary(String custom_secondary) {
                this.custom_secondary = custom_secondary;
            }

            public String getCustom_follow() {
                return custom_follow;
            }

            public void setCustom_follow(String custom_follow) {
                this.custom_follow = custom_follow;
            }

            public String getCustom_follow_list() {
                return custom_follow_list;
            }

            public void setCustom_follow_list(String custom_follow_list) {
                this.custom_follow_list = custom_follow_list;
            }

            public String getCustom_list() {
                return custom_list;
            }

            public void setCustom_list(String custom_list) {
                this.custom_list = custom_list;
            }

            public String getCustom_list_v2() {
                return custom_list_v2;
            }

            public void setCustom_list_v2(String custom_list_v2) {
                this.custom_list_v2 = custom_list_v2;
            }

            public String getSuggest_tags() {
                return suggest_tags;
            }

            public void setSuggest_tags(String suggest_tags) {
                this.suggest_tags = suggest_tags;
            }

            public String getList_custom() {
                return list_custom;
            }

            public void setList_custom(String list_custom) {
                this.list_custom = list_custom;
            }

            /**
             * custom_root, custom_secondary, custom_follow, custom_follow_list, custom_list and
             * custom_list_v2 are independent; custom_list_v2 does not fall back to custom_list.
             */
            private String custom_root;
            private String custom_secondary;
            private String custom_follow;
            private String custom_follow_list;
            private String custom_list;
            private String custom_list_v2;
            /**
             * Declared with the custom_ fields, but its accessors follow findVideosByChannelId
             * further down.
             */
            private String advertisement_info;

            /**
             * Unlike most entries, the field is camelCase with no underscore, so the derived
             * property name is findChannelVideos.
             */
            public String getFindChannelVideos() {
                return findChannelVideos;
            }

            public void setFindChannelVideos(String findChannelVideos) {
                this.findChannelVideos = findChannelVideos;
            }

            public String getFindVideosByChannelId() {
                return findVideosByChannelId;
            }

            public void setFindVideosByChannelId(String findVideosByChannelId) {
                this.findVideosByChannelId = findVideosByChannelId;
            }

            /**
             * Declared after their accessors; findChannelVideos and findVideosByChannelId are
             * separate entries.
             */
            private String findChannelVideos;
            private String findVideosByChannelId;

            public String getAdvertisement_info() {
                return advertisement_info;
            }

            public void setAdvertisement_info(String advertisement_info) {
                this.advertisement_info = advertisement_info;
            }

            public String getMobile_package_record() {
                return mobile_package_record;
            }

            public void setMobile_package_record(String mobile_package_record) {
                this.mobile_package_record = mobile_package_record;
            }

            public String getRuowei_order() {
                return ruowei_order;
            }

            public void setRuowei_order(String ruowei_order) {
                this.ruowei_order = ruowei_order;
            }

            public String getClient_tgold() {
                return client_tgold;
            }

            public void setClient_tgold(String client_tgold) {
                this.client_tgold = client_tgold;
            }

            public String getMobile_package_list() {
                return mobile_package_list;
            }

            public void setMobile_package_list(String mobile_package_list) {
                this.mobile_package_list = mobile_package_list;
            }

            public String getCustom_news_by_id() {
                return custom_news_by_id;
            }

            public void setCustom_news_by_id(String custom_news_by_id) {
                this.custom_news_by_id = custom_news_by_id;
            }

            public String getPay2_tgoldbill() {
                return pay2_tgoldbill;
            }

            public void setPay2_tgoldbill(String pay2_tgoldbill) {
                this.pay2_tgoldbill = pay2_tgoldbill;
            }

            public String getPay2_goldbill() {
                return pay2_goldbill;
            }

            public void setPay2_goldbill(String pay2_goldbill) {
                this.pay2_goldbill = pay2_goldbill;
            }

            public String getRed_packet_status() {
                return red_packet_status;
            }

            public void setRed_packet_status(String red_packet_status) {
                this.red_packet_status = red_packet_status;
            }

            public String getUser_reward_send() {
                return user_reward_send;
            }

            public void setUser_reward_send(String user_reward_send) {
                this.user_reward_send = user_reward_send;
            }

            public String getRed_packet_got() {
                return red_packet_got;
            }

            public void setRed_packet_got(String red_packet_got) {
                this.red_packet_got = red_packet_got;
            }

            /**
             * pay2_tgold is a separate field from client_tgold and the pay_ and pay2_ bill
             * entries.
             */
            public String getPay2_tgold() {
                return pay2_tgold;
            }

            public void setPay2_tgold(String pay2_tgold) {
                this.pay2_tgold = pay2_tgold;
            }

            public String getMobile_package_status() {
                return mobile_package_status;
            }

            public void setMobile_package_status(String mobile_package_status) {
                this.mobile_package_status = mobile_package_status;
            }

            public String getMember_type_list() {
                return member_type_list;
            }

            public void setMember_type_list(String member_type_list) {
                this.member_type_list = member_type_list;
            }

            public String getMember_expire_list() {
                return member_expire_list;
            }

            public void setMember_expire_list(String member_expire_list) {
                this.member_expire_list = member_expire_list;
            }

            public String getMember_recharge_record_list() {
                return member_recharge_record_list;
            }

            public void setMember_recharge_record_list(String member_recharge_record_list) {
                this.member_recharge_record_list = member_recharge_record_list;
            }

            public String getMember_benefit_check() {
                return member_benefit_check;
            }

            public void setMember_benefit_check(String member_benefit_check) {
                this.member_benefit_check = member_benefit_check;
            }

            public String getSubscribe_editor_page() {
                return subscribe_editor_page;
            }

            public void setSubscribe_editor_page(String subscribe_editor_page) {
                this.subscribe_editor_page = subscribe_editor_page;
            }

            /**
             * A v2-only entry: there is no unsuffixed discovery_content_list field in this class
             * to fall back to.
             */
            public String getDiscovery_content_list_v2() {
                return discovery_content_list_v2;
            }

            public void setDiscovery_content_list_v2(String discovery_content_list_v2) {
                this.discovery_content_list_v2 = discovery_content_list_v2;
            }

            public String getSpecial_management_list_v2() {
                return special_management_list_v2;
            }

            public void setSpecial_management_list_v2(String special_management_list_v2) {
                this.special_management_list_v2 = special_management_list_v2;
            }

            public String getMatch_managerment_list() {
                return match_managerment_list;
            }

            public void setMatch_managerment_list(String match_managerment_list) {
                this.match_managerment_list = match_managerment_list;
            }

            public String getPdf_one() {
                return pdf_one;
            }

            public void setPdf_one(String pdf_one) {
                this.pdf_one = pdf_one;
            }

            public String getPdf_sub() {
                return pdf_sub;
            }

            public void setPdf_sub(String pdf_sub) {
                this.pdf_sub = pdf_sub;
            }

            public String getPdf_sub_remove() {
                return pdf_sub_remove;
            }

            public void setPdf_sub_remove(String pdf_sub_remove) {
                this.pdf_sub_remove = pdf_sub_remove;
            }

            public String getPdf_subscribe() {
                return pdf_subscribe;
            }

            public void setPdf_subscribe(String pdf_subscribe) {
                this.pdf_subscribe = pdf_subscribe;
            }

            public String getStar_card_suit() {
                return star_card_suit;
            }

            public void setStar_card_suit(String star_card_suit) {
                this.star_card_suit = star_card_suit;
            }

            public String getStar_card_suit_detail() {
                return star_card_suit_detail;
            }

            public void setStar_card_suit_detail(String star_card_suit_detail) {
                this.star_card_suit_detail = star_card_suit_detail;
            }

            public String getStar_card_pay() {
                return star_card_pay;
            }

            public void setStar_card_pay(String star_card_pay) {
                this.star_card_pay = star_card_pay;
            }

            /**
             * Reads pdf_pdf_pass, which is distinct from pdf_pass_2 declared in a later batch.
             */
            public String getPdf_pdf_pass() {
                return pdf_pdf_pass;
            }

            public void setPdf_pdf_pass(String pdf_pdf_pass) {
                this.pdf_pdf_pass = pdf_pdf_pass;
            }

            public String getStatic_page_info_v2() {
                return static_page_info_v2;
            }

            public void setStatic_page_info_v2(String static_page_info_v2) {
                this.static_page_info_v2 = static_page_info_v2;
            }

            public String getList_search_or() {
                return list_search_or;
            }

            public void setList_search_or(String list_search_or) {
                this.list_search_or = list_search_or;
            }

            public String getList_search_or_v2() {
                return list_search_or_v2;
            }

            public void setList_search_or_v2(String list_search_or_v2) {
                this.list_search_or_v2 = list_search_or_v2;
            }

            /**
             * AppUrls has its own ttplus_info, separate from OtherBean.ttplus_info; which one a
             * reader gets depends on the section it walks.
             */
            public String getTtplus_info() {
                return ttplus_info;
            }

            public void setTtplus_info(String ttplus_info) {
                this.ttplus_info = ttplus_info;
            }

            /**
             * Declared right after its accessors; independent of the field of the same name in
             * OtherBean.
             */
            private String ttplus_info;

            public String getMember_recharge_type_list() {
                return member_recharge_type_list;
            }

            public void setMember_recharge_type_list(String member_recharge_type_list) {
                this.member_recharge_type_list = member_recharge_type_list;
            }

            public String getNews_paper_type_list() {
                return news_paper_type_list;
            }

            public void setNews_paper_type_list(String news_paper_type_list) {
                this.news_paper_type_list = news_paper_type_list;
            }

            public String getYearcard_list() {
                return yearcard_list;
            }

            public void setYearcard_list(String yearcard_list) {
                this.yearcard_list = yearcard_list;
            }

            public String getMagazine_yearcard_pay() {
                return magazine_yearcard_pay;
            }

            public void setMagazine_yearcard_pay(String magazine_yearcard_pay) {
                this.magazine_yearcard_pay = magazine_yearcard_pay;
            }

            /**
             * Reads the or variant only; the and variant has its own accessor just below.
             */
            public String getSpecial_area_keyword_or_v2() {
                return special_area_keyword_or_v2;
            }

            public void setSpecial_area_keyword_or_v2(String special_area_keyword_or_v2) {
                this.special_area_keyword_or_v2 = special_area_keyword_or_v2;
            }

            public String getSpecial_area_keyword_and_v2() {
                return special_area_keyword_and_v2;
            }

            public void setSpecial_area_keyword_and_v2(String special_area_keyword_and_v2) {
                this.special_area_keyword_and_v2 = special_area_keyword_and_v2;
            }

            /**
             * Reads hot_search_list, which is separate from searchhot in the third batch.
             */
            public String getHot_search_list() {
                return hot_search_list;
            }

            public void setHot_search_list(String hot_search_list) {
                this.hot_search_list = hot_search_list;
            }

            public String getMatch_follow() {
                return match_follow;
            }

            public void setMatch_follow(String match_follow) {
                this.match_follow = match_follow;
            }

            public String getMatch_follow_list() {
                return match_follow_list;
            }

            public void setMatch_follow_list(String match_follow_list) {
                this.match_follow_list = match_follow_list;
            }

            public String getEditor_category_list() {
                return editor_category_list;
            }

            public void setEditor_category_list(String editor_category_list) {
                this.editor_category_list = editor_category_list;
            }

            public String getList_subscribe() {
                return list_subscribe;
            }

            public void setList_subscribe(String list_subscribe) {
                this.list_subscribe = list_subscribe;
            }

            public String getEditor_suggest() {
                return editor_suggest;
            }

            public void setEditor_suggest(String editor_suggest) {
                this.editor_suggest = editor_suggest;
            }

            public String getSet_custom_first() {
                return set_custom_first;
            }

            public void setSet_custom_first(String set_custom_first) {
                this.set_custom_first = set_custom_first;
            }

            public String getMatch_video_one() {
                return match_video_one;
            }

            public void setMatch_video_one(String match_video_one) {
                this.match_video_one = match_video_one;
            }

            /**
             * Batch declared after its accessors. match_video_one is separate from
             * match_video_play in OtherBean, and match_follow and match_follow_list are
             * independent of each other.
             */
            private String match_video_one;
            private String hot_search_list;
            private String match_follow;
            private String match_follow_list;
            private String editor_category_list;
            private String list_subscribe;
            private String editor_suggest;
            private String set_custom_first;

            /**
             * Reads subscribe_editor_list, distinct from subscribe_editor_page and
             * subscribe_editor_page_v2.
             */
            public String getSubscribe_editor_list() {
                return subscribe_editor_list;
            }

            public void setSubscribe_editor_list(String subscribe_editor_list) {
                this.subscribe_editor_list = subscribe_editor_list;
            }

            /**
             * Declared after its accessors; one of several subscribe_ entries kept in separate
             * fields.
             */
            private String subscribe_editor_list;

            /**
             * list_hot_value is independent of list_hot and list_hot_v2 declared earlier.
             */
            public String getList_hot_value() {
                return list_hot_value;
            }

            public void setList_hot_value(String list_hot_value) {
                this.list_hot_value = list_hot_value;
            }

            public String getList_newest() {
                return list_newest;
            }

            public void setList_newest(String list_newest) {
                this.list_newest = list_newest;
            }

            public String getList_newest_v2() {
                return list_newest_v2;
            }

            public void setList_newest_v2(String list_newest_v2) {
                this.list_newest_v2 = list_newest_v2;
            }

            public String getList_common() {
                return list_common;
            }

            public void setList_common(String list_common) {
                this.list_common = list_common;
            }

            public String getPdf_pass_2() {
                return pdf_pass_2;
            }

            public void setPdf_pass_2(String pdf_pass_2) {
                this.pdf_pass_2 = pdf_pass_2;
            }

            /**
             * coupon_buy, coupon_list, coupon_my_list, coupon_one and the bare coupon field are
             * five separate entries; OtherBean has further coupon_ strings of its own.
             */
            public String getCoupon_buy() {
                return coupon_buy;
            }

            public void setCoupon_buy(String coupon_buy) {
                this.coupon_buy = coupon_buy;
            }

            public String getCoupon_list() {
                return coupon_list;
            }

            public void setCoupon_list(String coupon_list) {
                this.coupon_list = coupon_list;
            }

            public String getCoupon_my_list() {
                return coupon_my_list;
            }

            public void setCoupon_my_list(String coupon_my_list) {
                this.coupon_my_list = coupon_my_list;
            }

            public String getCoupon_one() {
                return coupon_one;
            }

            public void setCoupon_one(String coupon_one) {
                this.coupon_one = coupon_one;
            }

            public String getCoupon() {
                return coupon;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            /**
             * Fields for the accessors just above. pdf_pass_2 is separate from pdf_pdf_pass, and
             * list_newest_v2 does not fall back to list_newest.
             */
            private String list_hot_value;
            private String list_newest;
            private String list_newest_v2;
            private String list_common;
            private String pdf_pass_2;
            private String coupon_buy;
            private String coupon_list;
            private String coupon_my_list;
            private String coupon_one;
            private String coupon;

            /**
             * editor_list_v3 has no v2 counterpart here and is separate from editorlist and
             * editorListUrl.
             */
            public String getEditor_list_v3() {
                return editor_list_v3;
            }

            public void setEditor_list_v3(String editor_list_v3) {
                this.editor_list_v3 = editor_list_v3;
            }

            private String editor_list_v3;

            /**
             * Reads the v2 field only; subscribe_editor_page, read by its own getter, stays
             * separate.
             */
            public String getSubscribe_editor_page_v2() {
                return subscribe_editor_page_v2;
            }

            public void setSubscribe_editor_page_v2(String subscribe_editor_page_v2) {
                this.subscribe_editor_page_v2 = subscribe_editor_page_v2;
            }

            private String subscribe_editor_page_v2;

            /**
             * push_tag_set_sound and push_tag_get_sound are two independent entries; setting one
             * does not set the other.
             */
            public String getPush_tag_set_sound() {
                return push_tag_set_sound;
            }

            public void setPush_tag_set_sound(String push_tag_set_sound) {
                this.push_tag_set_sound = push_tag_set_sound;
            }

            public String getPush_tag_get_sound() {
                return push_tag_get_sound;
            }

            public void setPush_tag_get_sound(String push_tag_get_sound) {
                this.push_tag_get_sound = push_tag_get_sound;
            }

            public String getDevicetoken_sync() {
                return devicetoken_sync;
            }

            public void setDevicetoken_sync(String devicetoken_sync) {
                this.devicetoken_sync = devicetoken_sync;
            }

            /**
             * Declared after their accessors; devicetoken_sync is unrelated in storage to the
             * push_tag_ entries beside it.
             */
            private String push_tag_set_sound;
            private String push_tag_get_sound;
            private String devicetoken_sync;

            /**
             * Start of the info_ accessors; their fields are declared together further down, after
             * getPdf_top3List.
             */
            public String getInfo_publish_able() {
                return info_publish_able;
            }

            public void setInfo_publish_able(String info_publish_able) {
                this.info_publish_able = info_publish_able;
            }

            public String getInfo_publish() {
                return info_publish;
            }

            public void setInfo_publish(String info_publish) {
                this.info_publish = info_publish;
            }

            public String getToken_get() {
                return token_get;
            }

            public void setToken_get(String token_get) {
                this.token_get = token_get;
            }

            /**
             * Returns a String, unlike the root's long time field; nothing here parses it or
             * relates the two.
             */
            public String getServer_time() {
                return server_time;
            }

            public void setServer_time(String server_time) {
                this.server_time = server_time;
            }

            public String getInfo_apply() {
                return info_apply;
            }

            public void setInfo_apply(String info_apply) {
                this.info_apply = info_apply;
            }

            public String getInfo_list() {
                return info_list;
            }

            public void setInfo_list(String info_list) {
                this.info_list = info_list;
            }

            public String getInfo_suggest() {
                return info_suggest;
            }

            public void setInfo_suggest(String info_suggest) {
                this.info_suggest = info_suggest;
            }

            public String getInfo_one() {
                return info_one;
            }

            public void setInfo_one(String info_one) {
                this.info_one = info_one;
            }

            public String getInfo_buy() {
                return info_buy;
            }

            public void setInfo_buy(String info_buy) {
                this.info_buy = info_buy;
            }

            public String getInfo_tipoff() {
                return info_tipoff;
            }

            public void setInfo_tipoff(String info_tipoff) {
                this.info_tipoff = info_tipoff;
            }

            public String getInfo_tipoff_types() {
                return info_tipoff_types;
            }

            public void setInfo_tipoff_types(String info_tipoff_types) {
                this.info_tipoff_types = info_tipoff_types;
            }

            public String getInfo_user_follow() {
                return info_user_follow;
            }

            public void setInfo_user_follow(String info_user_follow) {
                this.info_user_follow = info_user_follow;
            }

            public String getInfo_user_follow_special() {
                return info_user_follow_special;
            }

            public void setInfo_user_follow_special(String info_user_follow_special) {
                this.info_user_follow_special = info_user_follow_special;
            }

            public String getInfo_list_followed() {
                return info_list_followed;
            }

            public void setInfo_list_followed(String info_list_followed) {
                this.info_list_followed = info_list_followed;
            }

            public String getInfo_list_paid() {
                return info_list_paid;
            }

            public void setInfo_list_paid(String info_list_paid) {
                this.info_list_paid = info_list_paid;
            }

            public String getInfo_my_info() {
                return info_my_info;
            }

            public void setInfo_my_info(String info_my_info) {
                this.info_my_info = info_my_info;
            }

            public String getInfo_follow_status() {
                return info_follow_status;
            }

            public void setInfo_follow_status(String info_follow_status) {
                this.info_follow_status = info_follow_status;
            }

            public String getInfo_my_followed() {
                return info_my_followed;
            }

            public void setInfo_my_followed(String info_my_followed) {
                this.info_my_followed = info_my_followed;
            }

            public String getInfo_my_fans() {
                return info_my_fans;
            }

            public void setInfo_my_fans(String info_my_fans) {
                this.info_my_fans = info_my_fans;
            }

            public String getInfo_his_followed() {
                return info_his_followed;
            }

            public void setInfo_his_followed(String info_his_followed) {
                this.info_his_followed = info_his_followed;
            }

            public String getInfo_his_fans() {
                return info_his_fans;
            }

            public void setInfo_his_fans(String info_his_fans) {
                this.info_his_fans = info_his_fans;
            }

            public String getInfo_my_special_followed() {
                return info_my_special_followed;
            }

            public void setInfo_my_special_followed(String info_my_special_followed) {
                this.info_my_special_followed = info_my_special_followed;
            }

            public String getInfo_take_cash() {
                return info_take_cash;
            }

            public void setInfo_take_cash(String info_take_cash) {
                this.info_take_cash = info_take_cash;
            }

            public String getInfo_take_cash_record() {
                return info_take_cash_record;
            }

            public void setInfo_take_cash_record(String info_take_cash_record) {
                this.info_take_cash_record = info_take_cash_record;
            }

            public String getInfo_match_bet_options() {
                return info_match_bet_options;
            }

            public void setInfo_match_bet_options(String info_match_bet_options) {
                this.info_match_bet_options = info_match_bet_options;
            }

            public String getInfo_apply_sms_code() {
                return info_apply_sms_code;
            }

            public void setInfo_apply_sms_code(String info_apply_sms_code) {
                this.info_apply_sms_code = info_apply_sms_code;
            }

            public String getInfo_league_choose() {
                return info_league_choose;
            }

            public void setInfo_league_choose(String info_league_choose) {
                this.info_league_choose = info_league_choose;
            }

            public String getInfo_match_choose() {
                return info_match_choose;
            }

            public void setInfo_match_choose(String info_match_choose) {
                this.info_match_choose = info_match_choose;
            }

            public String getPdf_recent() {
                return pdf_recent;
            }

            public void setPdf_recent(String pdf_recent) {
                this.pdf_recent = pdf_recent;
            }

            public String getPdf_top3List() {
                return pdf_top3List;
            }

            public void setPdf_top3List(String pdf_top3List) {
                this.pdf_top3List = pdf_top3List;
            }

            /**
             * Fields for the info_ accessors above; info_apply and info_apply_sms_code, like the
             * other similar-looking pairs, are separate strings.
             */
            private String info_publish_able;
            private String info_publish;
            private String token_get;
            /**
             * A String entry, independent of RequestUrl.time; the class does no conversion between
             * them.
             */
            private String server_time;
            private String info_apply;
            private String info_list;
            private String info_suggest;
            private String info_one;
            private String info_buy;
            private String info_tipoff;
            private String info_tipoff_types;
            /**
             * info_user_follow and info_user_follow_special are separate; the special variant does
             * not fall back to the plain one.
             */
            private String info_user_follow;
            private String info_user_follow_special;
            private String info_list_followed;
            private String info_list_paid;
            private String info_my_info;
            private String info_follow_status;
            /**
             * info_my_followed, info_my_fans, info_his_followed, info_his_fans and
             * info_my_special_followed are five independent fields.
             */
            private String info_my_followed;
            private String info_my_fans;
            private String info_his_followed;
            private String info_his_fans;
            private String info_my_special_followed;
            /**
             * info_take_cash and info_take_cash_record are stored separately, each with its own
             * accessor pair.
             */
            private String info_take_cash;
            private String info_take_cash_record;
            private String info_match_bet_options;
            private String info_apply_sms_code;
            private String info_league_choose;
            private String info_match_choose;
            /**
             * pdf_recent and pdf_top3List close this batch; the capital L in pdf_top3List carries
             * into its accessor names.
             */
            private String pdf_recent;
            private String pdf_top3List;

            /**
             * The book_ accessors come before their fields, declared after getSpecial_suggest.
             */
            public String getBook_list() {
                return book_list;
            }

            public void setBook_list(String book_list) {
                this.book_list = book_list;
            }

            public String getBook_one() {
                return book_one;
            }

            public void setBook_one(String book_one) {
                this.book_one = book_one;
            }

            public String getBook_chapters() {
                return book_chapters;
            }

            public void setBook_chapters(String book_chapters) {
                this.book_chapters = book_chapters;
            }

            public String getBook_pay() {
                return book_pay;
            }

            public void setBook_pay(String book_pay) {
                this.book_pay = book_pay;
            }

            public String getBook_section() {
                return book_section;
            }

            public void setBook_section(String book_section) {
                this.book_section = book_section;
            }

            /**
             * set_has_literal is independent of literal_list in the third batch.
             */
            public String getSet_has_literal() {
                return set_has_literal;
            }

            public void setSet_has_literal(String set_has_literal) {
                this.set_has_literal = set_has_literal;
            }

            public String getPdf_tags() {
                return pdf_tags;
            }

            public void setPdf_tags(String pdf_tags) {
                this.pdf_tags = pdf_tags;
            }

            public String getPdf_img_list() {
                return pdf_img_list;
            }

            public void setPdf_img_list(String pdf_img_list) {
                this.pdf_img_list = pdf_img_list;
            }

            public String getPdf_news_list() {
                return pdf_news_list;
            }

            public void setPdf_news_list(String pdf_news_list) {
                this.pdf_news_list = pdf_news_list;
            }

            public String getPdf_news_one() {
                return pdf_news_one;
            }

            public void setPdf_news_one(String pdf_news_one) {
                this.pdf_news_one = pdf_news_one;
            }

            public String getEditor_info() {
                return editor_info;
            }

            public void setEditor_info(String editor_info) {
                this.editor_info = editor_info;
            }

            /**
             * h5_able sits in AppUrls, apart from close_h5, topic_h5 and xkshare_h5 in OtherBean.
             */
            public String getH5_able() {
                return h5_able;
            }

            public void setH5_able(String h5_able) {
                this.h5_able = h5_able;
            }

            public String getSpecial_suggest() {
                return special_suggest;
            }

            public void setSpecial_suggest(String special_suggest) {
                this.special_suggest = special_suggest;
            }

            /**
             * Fields for the accessors just above. The book_ entries are separate from one
             * another, and pdf_tags, pdf_img_list, pdf_news_list and pdf_news_one extend the pdf_
             * entries.
             */
            private String book_list;
            private String book_one;
            private String book_chapters;
            private String book_pay;
            private String book_section;
            private String set_has_literal;
            private String pdf_tags;
            private String pdf_img_list;
            private String pdf_news_list;
            private String pdf_news_one;
            private String editor_info;
            private String h5_able;
            private String special_suggest;

            /**
             * Last accessor pair in AppUrls, declared before its field.
             */
            public String getAgreement_check() {
                return agreement_check;
            }

            public void setAgreement_check(String agreement_check) {
                this.agreement_check = agreement_check;
            }

            /**
             * Separate from member_agreement in OtherBean.
             */
            private String agreement_check;

        }
    }

    /**
     * Flat section of string settings with no base/urls split: each value is read straight from
     * this object. The class does not combine any of them with a base from another section.
     */
    public static class OtherBean {

        /**
         * topic_h5, close_h5 and xkshare_h5 are three separate entries; reading one never yields
         * another's value.
         */
        private String topic_h5;
        /**
         * A free-form String: no set of allowed values is defined or checked here, so any text, or
         * null, can be stored.
         */
        private String type;
        private String signin_index;
        private String yearcard;
        /**
         * Kept as an unchecked string; no method in this class computes, compares or validates it
         * against anything.
         */
        private String pdf_so_md5;
        private String tab_init;
        private String worldcup;
        private String match_video_play;
        /**
         * Stored as a single string, not split into parts; any parsing happens in whatever code
         * reads it.
         */
        private String xmpp_server;
        private String share_icon;
        /**
         * coupon_shop_picture, coupon_shop_url and coupon_help_newsid are independent entries,
         * separate from the coupon_ fields in AppUrls.
         */
        private String coupon_shop_picture;
        private String coupon_shop_url;
        private String coupon_help_newsid;
        /**
         * Separate from feijing_match and feijing_change in DataUrls; the section a reader walks
         * decides which value it gets.
         */
        private String feijing_h5data;
        private String find_url;
        /**
         * The info_ entries here are distinct from the info_ entries in AppUrls; the same prefix
         * appears in both sections with different fields.
         */
        private String info_score_rules;
        private String match_info;
        private String info_auth;
        private String info_benefit;
        private String info_level;
        private String shop_url;
        /**
         * access_bucket, access_endpoint, access_domain and access_path are four separate strings.
         * Nothing ensures they are set together, so a reader may find some filled and others null.
         */
        private String access_bucket;
        private String access_endpoint;
        private String access_domain;
        private String access_path;
        private String user_default_icon;
        private String close_h5;
        private String xkshare_h5;
        private String xkshare_jpg;
        private String app_match_data;
        private String app_match_odds;
        private String special_area;
        /**
         * Like pdf_so_md5, stored as a plain string with no check on its content.
         */
        private String libmupdf_so;
        private String member_agreement;
        /**
         * Independent of AppUrls.ttplus_info; the two fields can differ, and setting one leaves
         * the other unchanged.
         */
        private String ttplus_info;

        public String getTtplus_info() {
            return ttplus_info;
        }

        public void setTtplus_info(String ttplus_info) {
            this.ttplus_info = ttplus_info;
        }

        public String getSpecial_area() {
            return special_area;
        }

        public void setSpecial_area(String special_area) {
            this.special_area = special_area;
        }

        public String getMember_agreement() {
            return member_agreement;
        }

        public void setMember_agreement(String member_agreement) {
            this.member_agreement = member_agreement;
        }

        public String getLibmupdf_so() {
            return libmupdf_so;
        }

        public void setLibmupdf_so(String libmupdf_so) {
            this.libmupdf_so = libmupdf_so;
        }

        public String getUser_default_icon() {
            return user_default_icon;
        }

        public void setUser_default_icon(String user_default_icon) {
            this.user_default_icon = user_default_icon;
        }


        public String getClose_h5() {
            return close_h5;
        }

        public void setClose_h5(String close_h5) {
            this.close_h5 = close_h5;
        }

        public String getXkshare_h5() {
            return xkshare_h5;
        }

        public void setXkshare_h5(String xkshare_h5) {
            this.xkshare_h5 = xkshare_h5;
        }

        public String getXkshare_jpg() {
            return xkshare_jpg;
        }

        public void setXkshare_jpg(String xkshare_jpg) {
            this.xkshare_jpg = xkshare_jpg;
        }

        public String getApp_match_data() {
            return app_match_data;
        }

        public void setApp_match_data(String app_match_data) {
            this.app_match_data = app_match_data;
        }

        public String getApp_match_odds() {
            return app_match_odds;
        }

        public void setApp_match_odds(String app_match_odds) {
            this.app_match_odds = app_match_odds;
        }

        public String getTopic_h5() {
            return topic_h5;
        }

        public void setTopic_h5(String topic_h5) {
            this.topic_h5 = topic_h5;
        }

        public String getPdf_so_md5() {
            return pdf_so_md5;
        }

        public void setPdf_so_md5(String pdf_so_md5) {
            this.pdf_so_md5 = pdf_so_md5;
        }

        /**
         * Returns the raw type string, or null if never set.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSignin_index() {
            return signin_index;
        }

        public void setSignin_index(String signin_index) {
            this.signin_index = signin_index;
        }

        public String getYearcard() {
            return yearcard;
        }

        public void setYearcard(String yearcard) {
            this.yearcard = yearcard;
        }

        public String getTab_init() {
            return tab_init;
        }

        public void setTab_init(String tab_init) {
            this.tab_init = tab_init;
        }

        public String getMatch_video_play() {
            return match_video_play;
        }

        public void setMatch_video_play(String match_video_play) {
            this.match_video_play = match_video_play;
        }

        public String getWorldcup() {
            return worldcup;
        }

        public void setWorldcup(String worldcup) {
            this.worldcup = worldcup;
        }

        public String getXmpp_server() {
            return xmpp_server;
        }

        public void setXmpp_server(String xmpp_server) {
            this.xmpp_server = xmpp_server;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public String getCoupon_shop_picture() {
            return coupon_shop_picture;
        }

        public void setCoupon_shop_picture(String coupon_shop_picture) {
            this.coupon_shop_picture = coupon_shop_picture;
        }

        public String getCoupon_shop_url() {
            return coupon_shop_url;
        }

        public void setCoupon_shop_url(String coupon_shop_url) {
            this.coupon_shop_url = coupon_shop_url;
        }

        public String getCoupon_help_newsid() {
            return coupon_help_newsid;
        }

        public void setCoupon_help_newsid(String coupon_help_newsid) {
            this.coupon_help_newsid = coupon_help_newsid;
        }

        public String getFeijing_h5data() {
            return feijing_h5data;
        }

        public void setFeijing_h5data(String feijing_h5data) {
            this.feijing_h5data = feijing_h5data;
        }

        public String getFind_url() {
            return find_url;
        }

        public void setFind_url(String find_url) {
            this.find_url = find_url;
        }

        public String getMatch_info() {
            return match_info;
        }

        public void setMatch_info(String match_info) {
            this.match_info = match_info;
        }

        public String getShop_url() {
            return shop_url;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
        }

        public String getInfo_score_rules() {
            return info_score_rules;
        }

        public void setInfo_score_rules(String info_score_rules) {
            this.info_score_rules = info_score_rules;
        }

        public String getInfo_auth() {
            return info_auth;
        }

        public void setInfo_auth(String info_auth) {
            this.info_auth = info_auth;
        }

        public String getInfo_benefit() {
            return info_benefit;
        }

        public void setInfo_benefit(String info_benefit) {
            this.info_benefit = info_benefit;
        }

        public String getInfo_level() {
            return info_level;
        }

        public void setInfo_level(String info_level) {
            this.info_level = info_level;
        }

        /**
         * Plain read; the three other access_ getters below read their own fields with no fallback
         * between them.
         */
        public String getAccess_bucket() {
            return access_bucket;
        }

        public void setAccess_bucket(String access_bucket) {
            this.access_bucket = access_bucket;
        }

        public String getAccess_endpoint() {
            return access_endpoint;
        }

        public void setAccess_endpoint(String access_endpoint) {
            this.access_endpoint = access_endpoint;
        }

        public String getAccess_domain() {
            return access_domain;
        }

        public void setAccess_domain(String access_domain) {
            this.access_domain = access_domain;
        }

        public String getAccess_path() {
            return access_path;
        }

        public void setAccess_path(String access_path) {
            this.access_path = access_path;
        }
    }

    /**
     * Section pairing a base string with PkgUrls, in the same base/urls shape as the other
     * sections.
     */
    public static class PkgBean {
        private String base;
        private PkgUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public PkgUrls getUrls() {
            return urls;
        }

        public void setUrls(PkgUrls urls) {
            this.urls = urls;
        }

        /**
         * Holder for the pkg_ entries; all five accessor pairs read and write their own fields
         * directly.
         */
        public static class PkgUrls {
            /**
             * The ios variants pkg_ios_version_check and pkg_ios_version_progress are separate
             * from pkg_version_check and pkg_version_progress; neither set falls back to the
             * other.
             */
            private String pkg_ios_version_check;
            private String pkg_ios_version_progress;
            private String pkg_shield_check;
            private String pkg_version_check;
            private String pkg_version_progress;

            public String getPkg_shield_check() {
                return pkg_shield_check;
            }

            public void setPkg_shield_check(String pkg_shield_check) {
                this.pkg_shield_check = pkg_shield_check;
            }

            public String getPkg_version_check() {
                return pkg_version_check;
            }

            public void setPkg_version_check(String pkg_version_check) {
                this.pkg_version_check = pkg_version_check;
            }

            public String getPkg_version_progress() {
                return pkg_version_progress;
            }

            public void setPkg_version_progress(String pkg_version_progress) {
                this.pkg_version_progress = pkg_version_progress;
            }

            public String getPkg_ios_version_check() {
                return pkg_ios_version_check;
            }

            public void setPkg_ios_version_check(String pkg_ios_version_check) {
                this.pkg_ios_version_check = pkg_ios_version_check;
            }

            public String getPkg_ios_version_progress() {
                return pkg_ios_version_progress;
            }

            public void setPkg_ios_version_progress(String pkg_ios_version_progress) {
                this.pkg_ios_version_progress = pkg_ios_version_progress;
            }
        }
    }

    /**
     * Section pairing a base string with DataUrls; reading an entry means walking
     * getData().getUrls() with a null check at each step.
     */
    public static class DataBean {
        private String base;
        private DataUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public DataUrls getUrls() {
            return urls;
        }

        public void setUrls(DataUrls urls) {
            this.urls = urls;
        }

        /**
         * Holder for the data_, feijing_ and zhibo_ entries; its accessors read their fields in an
         * order different from the declarations.
         */
        public static class DataUrls {
            private String data_list;
            private String data_periodscore;
            private String data_matchdata;
            /**
             * feijing_match and feijing_change are separate from feijing_h5data in OtherBean.
             */
            private String feijing_match;
            private String feijing_change;
            private String data_schedule;
            /**
             * The four zhibo_ entries are independent; zhibo_match, zhibo_match_video and
             * zhibo_match_live do not share a value.
             */
            private String zhibo_match;
            private String zhibo_match_video;
            private String zhibo_match_live;
            private String zhibo_video;

            public String getZhibo_match() {
                return zhibo_match;
            }

            public void setZhibo_match(String zhibo_match) {
                this.zhibo_match = zhibo_match;
            }

            public String getZhibo_match_live() {
                return zhibo_match_live;
            }

            public void setZhibo_match_live(String zhibo_match_live) {
                this.zhibo_match_live = zhibo_match_live;
            }

            public String getZhibo_match_video() {
                return zhibo_match_video;
            }

            public void setZhibo_match_video(String zhibo_match_video) {
                this.zhibo_match_video = zhibo_match_video;
            }

            public String getZhibo_video() {
                return zhibo_video;
            }

            public void setZhibo_video(String zhibo_video) {
                this.zhibo_video = zhibo_video;
            }

            public String getData_schedule() {
                return data_schedule;
            }

            public void setData_schedule(String data_schedule) {
                this.data_schedule = data_schedule;
            }

            public String getData_list() {
                return data_list;
            }

            public void setData_list(String data_list) {
                this.data_list = data_list;
            }

            public String getData_periodscore() {
                return data_periodscore;
            }

            public void setData_periodscore(String data_periodscore) {
                this.data_periodscore = data_periodscore;
            }

            public String getData_matchdata() {
                return data_matchdata;
            }

            public void setData_matchdata(String data_matchdata) {
                this.data_matchdata = data_matchdata;
            }

            public String getFeijing_match() {
                return feijing_match;
            }

            public void setFeijing_match(String feijing_match) {
                this.feijing_match = feijing_match;
            }

            public String getFeijing_change() {
                return feijing_change;
            }

            public void setFeijing_change(String feijing_change) {
                this.feijing_change = feijing_change;
            }
        }
    }

    /**
     * Section pairing a base string with SchoolUrls, which holds two entries.
     */
    public static class SchoolBean {
        private String base;
        private SchoolUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public SchoolUrls getUrls() {
            return urls;
        }

        public void setUrls(SchoolUrls urls) {
            this.urls = urls;
        }

        /**
         * school_share and school_video are stored independently; either may be null while the
         * other is set.
         */
        public static class SchoolUrls {
            private String school_share;
            private String school_video;

            public String getSchool_share() {
                return school_share;
            }

            public void setSchool_share(String school_share) {
                this.school_share = school_share;
            }

            public String getSchool_video() {
                return school_video;
            }

            public void setSchool_video(String school_video) {
                this.school_video = school_video;
            }
        }
    }

    /**
     * Section pairing a base string with PayUrls. It is separate from the pay_ and pay2_ entries
     * in AppUrls, which sit under AppBean's base instead.
     */
    public static class PayBean {
        private String base;
        private PayUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public PayUrls getUrls() {
            return urls;
        }

        public void setUrls(PayUrls urls) {
            this.urls = urls;
        }

        /**
         * Holder for the payment entries; each accessor reads or writes only its own field.
         */
        public static class PayUrls {
            private String alipay_order;
            private String wxpay_order;
            private String wxpay_result;
            private String applepay_order;
            private String applepay_verify;
            /**
             * pay_add and pay_send are independent entries within this holder.
             */
            private String pay_add;
            private String pay_send;
            /**
             * The _2_ variants are separate fields; alipay_2_order does not fall back to
             * alipay_order, and the same holds for the wxpay_2_ entries.
             */
            private String alipay_2_order;
            private String wxpay_2_order;
            private String wxpay_2_result;

            public String getPay_add() {
                return pay_add;
            }

            public void setPay_add(String pay_add) {
                this.pay_add = pay_add;
            }

            public String getPay_send() {
                return pay_send;
            }

            public void setPay_send(String pay_send) {
                this.pay_send = pay_send;
            }

            public String getAlipay_order() {
                return alipay_order;
            }

            public void setAlipay_order(String alipay_order) {
                this.alipay_order = alipay_order;
            }

            public String getWxpay_order() {
                return wxpay_order;
            }

            public void setWxpay_order(String wxpay_order) {
                this.wxpay_order = wxpay_order;
            }

            public String getWxpay_result() {
                return wxpay_result;
            }

            public void setWxpay_result(String wxpay_result) {
                this.wxpay_result = wxpay_result;
            }

            public String getApplepay_order() {
                return applepay_order;
            }

            public void setApplepay_order(String applepay_order) {
                this.applepay_order = applepay_order;
            }

            public String getApplepay_verify() {
                return applepay_verify;
            }

            public void setApplepay_verify(String applepay_verify) {
                this.applepay_verify = applepay_verify;
            }

            public String getAlipay_2_order() {
                return alipay_2_order;
            }

            public void setAlipay_2_order(String alipay_2_order) {
                this.alipay_2_order = alipay_2_order;
            }

            public String getWxpay_2_order() {
                return wxpay_2_order;
            }

            public void setWxpay_2_order(String wxpay_2_order) {
                this.wxpay_2_order = wxpay_2_order;
            }

            public String getWxpay_2_result() {
                return wxpay_2_result;
            }

            public void setWxpay_2_result(String wxpay_2_result) {
                this.wxpay_2_result = wxpay_2_result;
            }
        }
    }

    /**
     * Section pairing a base string with ChatUrls, which holds a single entry.
     */
    public static class ChatBean {
        private String base;
        private ChatUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public ChatUrls getUrls() {
            return urls;
        }

        public void setUrls(ChatUrls urls) {
            this.urls = urls;
        }

        /**
         * One-entry holder; getChat().getUrls().getChat_history() yields null if any link in that
         * chain was never set, or throws NullPointerException if the section or holder itself is
         * null.
         */
        public static class ChatUrls {
            private String chat_history;

            public String getChat_history() {
                return chat_history;
            }

            public void setChat_history(String chat_history) {
                this.chat_history = chat_history;
            }
        }
    }

    /**
     * Section pairing a base string with ResUrls.
     */
    public static class ResBean {
        private String base;
        private ResUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public ResUrls getUrls() {
            return urls;
        }

        public void setUrls(ResUrls urls) {
            this.urls = urls;
        }

        public static class ResUrls {
            /**
             * menu3 here is separate from menu_userlist3 and menu3_add in AppUrls, and
             * newspaper_carousel has no counterpart elsewhere in this class.
             */
            private String menu3;
            private String newspaper_carousel;

            public String getMenu3() {
                return menu3;
            }

            public void setMenu3(String menu3) {
                this.menu3 = menu3;
            }

            public String getNewspaper_carousel() {
                return newspaper_carousel;
            }

            public void setNewspaper_carousel(String newspaper_carousel) {
                this.newspaper_carousel = newspaper_carousel;
            }
        }
    }

    /**
     * Section pairing a base string with LogUrls.
     */
    public static class LogBean {
        private String base;
        private LogUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public LogUrls getUrls() {
            return urls;
        }

        public void setUrls(LogUrls urls) {
            this.urls = urls;
        }

        /**
         * Holder for the logging entries; each accessor pair touches only its own field.
         */
        public static class LogUrls {
            /**
             * analysis, analysis_onlinetime and analysis_ad_log are three separate entries sharing
             * a prefix.
             */
            private String analysis;
            private String analysis_onlinetime;
            private String analysis_ad_log;
            private String newslogs;
            private String event_log;
            /**
             * event and event_log are distinct fields; reading one does not fall back to the other
             * when it is null.
             */
            private String event;
            private String crash;

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public String getAnalysis_onlinetime() {
                return analysis_onlinetime;
            }

            public void setAnalysis_onlinetime(String analysis_onlinetime) {
                this.analysis_onlinetime = analysis_onlinetime;
            }

            public String getAnalysis_ad_log() {
                return analysis_ad_log;
            }

            public void setAnalysis_ad_log(String analysis_ad_log) {
                this.analysis_ad_log = analysis_ad_log;
            }

            public String getNewslogs() {
                return newslogs;
            }

            public void setNewslogs(String newslogs) {
                this.newslogs = newslogs;
            }

            public String getEvent_log() {
                return event_log;
            }

            public void setEvent_log(String event_log) {
                this.event_log = event_log;
            }

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public String getCrash() {
                return crash;
            }

            public void setCrash(String crash) {
                this.crash = crash;
            }
        }
    }

    /**
     * Section pairing a base string with WwwUrls.
     */
    public static class WwwBean {
        private String base;
        private WwwUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public WwwUrls getUrls() {
            return urls;
        }

        public void setUrls(WwwUrls urls) {
            this.urls = urls;
        }

        /**
         * Holder whose entries include one named www; its getWww returns a String, unlike
         * RequestUrl.getWww, which returns this section.
         */
        public static class WwwUrls {
            /**
             * handle, handle_live, handle_local_sports and handle_lot are four independent
             * entries.
             */
            private String handle;
            private String handle_live;
            private String handle_local_sports;
            private String handle_lot;
            private String bootup_init;
            private String product_list;
            private String tipoffs;
            /**
             * The www entry inside WwwUrls, unrelated to the www section field on RequestUrl
             * despite the same name.
             */
            private String www;
            /**
             * Declared last but its accessors come first in this holder; the order has no effect.
             */
            private String purl;

            public String getPurl() {
                return purl;
            }

            public void setPurl(String purl) {
                this.purl = purl;
            }

            public String getHandle() {
                return handle;
            }

            public void setHandle(String handle) {
                this.handle = handle;
            }

            public String getHandle_live() {
                return handle_live;
            }

            public void setHandle_live(String handle_live) {
                this.handle_live = handle_live;
            }

            public String getWww() {
                return www;
            }

            public void setWww(String www) {
                this.www = www;
            }

            public String getHandle_local_sports() {
                return handle_local_sports;
            }

            public void setHandle_local_sports(String handle_local_sports) {
                this.handle_local_sports = handle_local_sports;
            }

            public String getBootup_init() {
                return bootup_init;
            }

            public void setBootup_init(String bootup_init) {
                this.bootup_init = bootup_init;
            }

            public String getTipoffs() {
                return tipoffs;
            }

            public void setTipoffs(String tipoffs) {
                this.tipoffs = tipoffs;
            }

            public String getProduct_list() {
                return product_list;
            }

            public void setProduct_list(String product_list) {
                this.product_list = product_list;
            }

            public String getHandle_lot() {
                return handle_lot;
            }

            public void setHandle_lot(String handle_lot) {
                this.handle_lot = handle_lot;
            }
        }
    }

    /**
     * Section pairing a base string with a holder type named UrlsBean; only the type name differs
     * from the other sections' pattern.
     */
    public static class OsBean {
        private String base;
        private UrlsBean urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public UrlsBean getUrls() {
            return urls;
        }

        public void setUrls(UrlsBean urls) {
            this.urls = urls;
        }

        /**
         * Holder with a single entry; it is static like the other holders, so it can be created
         * without an OsBean instance.
         */
        public static class UrlsBean {
            /**
             * qr_confirm_login = 确认登录二维码请求
             */

            private String qr_confirm_login;

            /**
             * Returns the only entry of this holder, or null if it was never set.
             */
            public String getQr_confirm_login() {
                return qr_confirm_login;
            }

            public void setQr_confirm_login(String qr_confirm_login) {
                this.qr_confirm_login = qr_confirm_login;
            }
        }
    }
}
