package com.velvoto.titan.utils;

import com.google.gson.Gson;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.ChatMessage;
import com.velvoto.titan.bean.CheckVersion;
import com.velvoto.titan.bean.CheckVersionResult;
import com.velvoto.titan.bean.CityBean;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.Comment;
import com.velvoto.titan.bean.Coupon;
import com.velvoto.titan.bean.Coupons;
import com.velvoto.titan.bean.EverydayJobBean;
import com.velvoto.titan.bean.EverydayJobDetail;
import com.velvoto.titan.bean.Highlights;
import com.velvoto.titan.bean.IsALive;
import com.velvoto.titan.bean.MatchHighlights;
import com.velvoto.titan.bean.MatchVideo;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.NewComment;
import com.velvoto.titan.bean.NewsDetail;
import com.velvoto.titan.bean.NewsPaperRead;
import com.velvoto.titan.bean.RedPacketStatus;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.SubscribeTag;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.TopicTag;
import com.velvoto.titan.bean.TrafficHistory;
import com.velvoto.titan.bean.WalletRecords;
import com.velvoto.titan.bean.active.ActiveDetailData;
import com.velvoto.titan.bean.active.ActiveListData;
import com.velvoto.titan.bean.active.ActiveListDetailData;
import com.velvoto.titan.bean.ad.NewDetailAd;
import com.velvoto.titan.bean.ad.OpenAd;
import com.velvoto.titan.bean.bill.TBillData;
import com.velvoto.titan.bean.bill.TBillDetailData;
import com.velvoto.titan.bean.guess.AsiaOddsData;
import com.velvoto.titan.bean.guess.EuropeOddsData;
import com.velvoto.titan.bean.guess.GuessBillAmount;
import com.velvoto.titan.bean.guess.GuessDetailBean;
import com.velvoto.titan.bean.guess.GuessDetailNew;
import com.velvoto.titan.bean.guess.GuessDetialAnalyze;
import com.velvoto.titan.bean.guess.MatchFilerBean;
import com.velvoto.titan.bean.guess.MatchLineUpBean;
import com.velvoto.titan.bean.guess.MyGuessBill;
import com.velvoto.titan.bean.guess.RecomdDetialBean;
import com.velvoto.titan.bean.guess.RecomdOddsBean;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.bean.member.MemberDeadlineData;
import com.velvoto.titan.bean.member.MemberDeadlineDetail;
import com.velvoto.titan.bean.member.MemberRecordData;
import com.velvoto.titan.bean.member.MemberRecordDetail;
import com.velvoto.titan.bean.member.MemberShipBenfitsData;
import com.velvoto.titan.bean.member.MemberShipData;
import com.velvoto.titan.bean.member.MemberShipDetail;
import com.velvoto.titan.bean.member.MemberShipTypeData;
import com.velvoto.titan.bean.wx.WXPayBean;
import com.velvoto.titan.bean.wx.WXPayDetData;
import com.velvoto.titan.bean.wx.WXPayResultBean;
import com.velvoto.titan.bean.wx.WXPayResultData;
import com.velvoto.titan.mvvm.entity.StatusErrorBean;
import com.velvoto.titan.mvvm.util.CommonUtilKt;
import com.velvoto.titan.network.NetworkUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * @Description JSON数据解析处理相关方法
 */
public class JsonParserUtils {

	/**
	 * Log tag passed to every LogUtils.logE call in this class, so all of its log lines can be
	 * filtered under one name.
	 */
	private static final String TAG = "JsonParserUtils";

	/**
	 * 获取AccessToken
	 * @param url
	 */
	public static void loadInitData(RequestUrl url) {
		// A null url or one whose toString() is blank ends the call at once; no token request is
		// made for it.
		if(url == null || "".equals(url.toString().trim()))
			return;

		// A token is requested only for a logged-in user whose stored access token is still the
		// empty string; a logged-out user, or one who already holds a token, triggers no network
		// call.
		if(SPUtils.getInstance().isLogin() && "".equals(SPUtils.getInstance().get_access_token())) {
			NetworkUtils.getInstance().getAccsessToken();
		}
	}

	/**
	 * Shared by both menu loaders to turn one menu entry into a Menu. Every key is read with an
	 * opt getter, so a missing id, selected or template becomes 0 and a missing text field becomes
	 * "", which the callers then compare against DbUtils.MENU_SELECTED and the template numbers.
	 */
	private static Menu getMenuItemNews(JSONObject jsonObject) {

		Menu menuItem = new Menu();

		menuItem.id = jsonObject.optInt("id");
		menuItem.selected = jsonObject.optInt("selected");
		menuItem.template = jsonObject.optInt("template");

		menuItem.name = jsonObject.optString("name");
		menuItem.value = jsonObject.optString("value");
		menuItem.sctionpath = jsonObject.optString("sctionpath");
		menuItem.type = jsonObject.optString("type");
		menuItem.url = jsonObject.optString("url");

		return menuItem;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 个人评论记录
	 */
	public static List<TTNews> getMyCommentRecordActivityDatas(String response) {
		// Reads content.comment of a personal comment-history reply. An absent or empty array
		// gives null rather than an empty list, and a JSONException also gives null, so callers
		// have to treat null as "nothing to show".
		try {
			JSONObject json = new JSONObject(response);
			JSONArray contentArray = json.optJSONObject("content").optJSONArray("comment");
			if (contentArray == null || contentArray.length() <= 0) {
				return null;
			}
			List<TTNews> commentRecordBeans = new ArrayList<TTNews>();
			for (int i = 0; i < contentArray.length(); i++) {
				TTNews comment = new TTNews();
				JSONObject jo = contentArray.optJSONObject(i);
				comment.thumbnail = jo.optString("thumbnail");
				comment.touserid = jo.optInt("touserid");
				comment.title = jo.optString("title");
				comment.type = jo.optString("type");
				comment.userid = jo.optInt("userid");

				comment.tousername = jo.optString("tousername");

				comment.content = jo.optString("content");
				comment.likenum = jo.optInt("likenum");
				comment.news_id = jo.optInt("news_id");
				comment.imgurl = jo.optString("imgurl");

				// 新闻列表取该条评论的is_like状态
				comment.is_like = jo.optInt("is_like");
				// The numeric id is kept as a String: an id of 42 becomes "42", and a missing id
				// becomes "0" because optInt falls back to 0.
				comment.id = String.valueOf(jo.optInt("id"));
				comment.time = jo.optLong("time");
				comment.detail = jo.optString("detail");
				comment.usericonurl = jo.optString("usericonurl");
				comment.username = jo.optString("username");
				comment.unlikenum = jo.optInt("unlikenum");

				// 记录评论时间
				comment.pubdate = jo.optInt("pubdate");
				comment.member_code = jo.optString("member_code");
				comment.member_type_id = jo.optInt("member_type_id");
				comment.n_member_type_id = jo.optInt("n_member_type_id");
				comment.cid = jo.optInt("cid");
				// Negative like counts are clamped, so a reply carrying likenum -3 is stored as 0
				// and never shows a count below zero.
				if (comment.likenum < 0) {
					comment.likenum = 0;
				}
				comment.deleted = jo.optInt("deleted");// 评论的状态。1：为删除，0：为未删除

				commentRecordBeans.add(comment);
			}

			return commentRecordBeans;

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @description 个人评论回复我的
	 */
	public static List<TTNews> getReplyMeDatas(String response) {
		// The returned list is never null: a non-success type, a missing or empty list, or a parse
		// error all end in the same list object, possibly empty.
		List<TTNews> commentList = new ArrayList<TTNews>();
		try {
			JSONObject json = new JSONObject(response);
			String type = json.optString("type");
			// Only a reply whose type is exactly "success" is read; any other type skips straight
			// to the final return with the empty list.
			if ("success".equals(type)) {
				JSONArray contentArray = json.optJSONObject("content").optJSONArray("list");
				if (contentArray == null || contentArray.length() <= 0) {
					return commentList;
				}

				for (int i = 0; i < contentArray.length(); i++) {
					TTNews comment = new TTNews();

					// getJSONObject, unlike optJSONObject, throws when an element is not an
					// object; the catch below then returns the items already added, so a bad
					// element at index 2 yields the first two comments.
					JSONObject jsonObject = contentArray.getJSONObject(i);
					comment.comment_time = jsonObject.optLong("comment_time");
					comment.user_id = jsonObject.optInt("user_id");
					comment.nick_name = jsonObject.optString("nick_name");
					comment.icon = jsonObject.optString("icon");
					comment.comment_content = jsonObject.optString("comment_content");
					comment.label_type = jsonObject.optString("label_type");
					comment.detail = jsonObject.optString("detail");
					comment.comment_id = jsonObject.optInt("comment_id");
					comment.p_comment_content = jsonObject.optString("p_comment_content");
					comment.title = jsonObject.optString("title");
					comment.shorttitle = jsonObject.optString("shorttitle");
					// The news id of a reply is copied into newsId as text, unlike the
					// comment-record parser above, which stores an integer news_id.
					comment.newsId = jsonObject.optString("news_id");
					comment.deleted = jsonObject.optInt("deleted");
					comment.n_member_type_id = jsonObject.optInt("n_member_type_id");

					commentList.add(comment);
				}

				return commentList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commentList;
	}

	/**
	 * @description 获取初始数据
	 */
	public static List<TTNews> getInitDatas(String response, boolean isSuggest) {
		// Starts as null so that a null or blank response returns null; after that point the list
		// exists, so a later failure returns whatever was parsed so far instead of null.
		List<TTNews> newsdatas = null;
		try {
			if (response == null || "".equals(response.trim())) {
				return newsdatas;
			}

			newsdatas = new ArrayList<TTNews>();
			JSONObject json = new JSONObject(response);

			// isSuggest picks the array: content.list for the normal feed, content.suggest_list
			// for the suggestion feed; both are filled by the same per-item code below.
			JSONArray listArray = null;
			if (!isSuggest) {
				listArray = json.optJSONObject("content").optJSONArray("list");
			} else {
				listArray = json.optJSONObject("content").optJSONArray("suggest_list");
			}

			// The page cursor is read once per reply and copied onto every item, so the caller can
			// take nextLastId from any item to ask for the next page; a missing key gives "0".
			String nextId = json.optJSONObject("content").optLong("nextLastId") + "";
			for (int i = 0; i < listArray.length(); i++) {
				TTNews newsdata = new TTNews();
				JSONObject jsonobject = listArray.optJSONObject(i);

				newsdata.type = jsonobject.optString("type");
				// Only these type codes become items: 0, 1, 2, 3, 4, 5, 7, 8 and 10. An entry with
				// any other type, say "6" or "9", is dropped without notice, so the returned list
				// can be shorter than the array.
				if ("0".equals(newsdata.type) || "1".equals(newsdata.type) || "2".equals(newsdata.type)
						|| "3".equals(newsdata.type) || "4".equals(newsdata.type) || "5".equals(newsdata.type)
						|| "7".equals(newsdata.type) || "8".equals(newsdata.type) || "10".equals(newsdata.type)) {
					
					// suggest_type is meaningful only in the suggestion array, so it is read only
					// when isSuggest is true and otherwise keeps the TTNews default.
					if (isSuggest) {
						newsdata.suggest_type = jsonobject.optString("suggest_type");
					}

					newsdata.id = jsonobject.optString("id");
					newsdata.specialIsoftop = jsonobject.optString("specialIsoftop");
					newsdata.imgurl = jsonobject.optString("imgurl");
					newsdata.thumbnail = jsonobject.optString("thumbnail");
					newsdata.regiontitle = jsonobject.optString("regiontitle");
					newsdata.html5path = jsonobject.optString("html5path");
					newsdata.picsList = jsonobject.optString("picsList");
					newsdata.specialNewsList = jsonobject.optString("specialNewsList");
					newsdata.specialTitle = jsonobject.optString("specialTitle");
					newsdata.specialContent = jsonobject.optString("specialContent");
					newsdata.newsId = jsonobject.optString("newsId");

					newsdata.sharetext = jsonobject.optString("sharetext");
					newsdata.specialIsofhidden = jsonobject.optString("specialIsofhidden");
					newsdata.videourl = jsonobject.optString("videourl");
					newsdata.audiourl = jsonobject.optString("audiourl");
					newsdata.shareurl = jsonobject.optString("shareurl");
					newsdata.authorName = jsonobject.optString("authorName");
					newsdata.authorId = jsonobject.optString("authorId");
					newsdata.authorHeadImage = jsonobject.optString("authorHeadImage");
					newsdata.authorAuthentication = jsonobject.optString("authorAuthentication");
					newsdata.autohrDescription = jsonobject.optString("autohrDescription");
					newsdata.detailurl = jsonobject.optString("detailurl");
					newsdata.lable = jsonobject.optString("lable");
					newsdata.title = jsonobject.optString("title");
					newsdata.commentnum = jsonobject.optInt("commentnum");
					newsdata.newstime = jsonobject.optLong("newstime");
					// sortType keeps the numeric form of the same type key: "10" becomes 10, while
					// a non-numeric type would give 0.
					newsdata.sortType = jsonobject.optInt("type");
					newsdata.source = jsonobject.optString("source");
					newsdata.url = jsonobject.optString("url");

					newsdata.chatRoomId = jsonobject.optInt("chatId");
					newsdata.roomId = jsonobject.optString("roomId");
					newsdata.shorttitle = jsonobject.optString("shorttitle");
					newsdata.headDuration = jsonobject.optString("duration");
					newsdata.picnum = jsonobject.optInt("picnum");
					newsdata.author = jsonobject.optString("author");
					newsdata.hot_count = jsonobject.optInt("hot_count");
					newsdata.live_status = jsonobject.optInt("live_status");
					newsdata.live_time = jsonobject.optLong("live_time");
					newsdata.day_date_order = jsonobject.optLong("day_date_order");
					newsdata.live_url = jsonobject.optString("live_url");
					newsdata.search_word = jsonobject.optString("search_word");

					newsdata.suggest = jsonobject.optInt("suggest");
					newsdata.pid = jsonobject.optInt("pid");

					newsdata.nextLastId = nextId;

					// Third-party entries are optional; thirdPartyDatas stays at its TTNews
					// default when the array is missing or empty, and is a fresh list only when
					// there is at least one entry.
					JSONArray thirdPartyArray = jsonobject.optJSONArray("third_party_data");
					if (thirdPartyArray != null && thirdPartyArray.length() > 0) {
						newsdata.thirdPartyDatas = new ArrayList<TTNews.ThirdPartyData>();
						for (int j = 0; j < thirdPartyArray.length(); j++) {
							TTNews.ThirdPartyData thirdPartyData = new TTNews.ThirdPartyData();
							JSONObject thirdPartyObject = thirdPartyArray.optJSONObject(j);
							thirdPartyData.thirdPartyName = thirdPartyObject.optString("thirdPartyName");
							// getString throws JSONException when thirdPartyUrl is missing; the
							// catch-all below stops the whole parse there, so every later item of
							// the reply is lost while earlier ones are kept.
							thirdPartyData.thirdPartyUrl = thirdPartyObject.getString("thirdPartyUrl");
							thirdPartyData.sort = thirdPartyObject.optString("sort");
							newsdata.thirdPartyDatas.add(thirdPartyData);
						}
					}

					newsdata.imgType = jsonobject.optInt("imgType");
					JSONArray newsimgarr = jsonobject.optJSONArray("imgList");
					// The image list is always a non-null list assigned to img below, empty when
					// imgList is absent, so adapters can call size() on it without a null check.
					ArrayList<TTNews.Img> imgList = new ArrayList<TTNews.Img>();
					if (newsimgarr != null) {
						for (int j = 0; j < newsimgarr.length(); j++) {
							TTNews.Img imgbean = new TTNews.Img();
							JSONObject jsonobjectimg = newsimgarr.optJSONObject(j);
							// Each type names its image keys differently: "1" uses imgurl and
							// thumbnail, "2" only thumb, "4" picimgurl and picthumbnailimgurl. For
							// other types an empty Img is still added, so the number of images
							// matches the array length.
							switch (newsdata.type) {
							case "1":
								imgbean.imgurl = jsonobjectimg.optString("imgurl");
								imgbean.thumbnail = jsonobjectimg.optString("thumbnail");
								break;
							case "2":
								imgbean.thumbnail = jsonobjectimg.optString("thumb");
								break;
							case "4":
								imgbean.imgurl = jsonobjectimg.optString("picimgurl");
								imgbean.thumbnail = jsonobjectimg.optString("picthumbnailimgurl");
								break;
							default:
								break;
							}
							imgList.add(imgbean);
						}
					}

					newsdata.img = imgList;

					newsdata.type = jsonobject.optString("type");

					newsdata.video_url = jsonobject.optString("video_url");

					newsdatas.add(newsdata);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return newsdatas;
	}

	/**
	 * Parses the h5_list of a feed reply, keeping only entries of type "20". A null or blank
	 * response and a reply without h5_list both give null; a reply whose h5_list holds no type-20
	 * entry gives an empty list.
	 */
	public static List<TTNews> getH5list(String response) {
		List<TTNews> newsdatas = null;
		try {
			if (response == null || "".equals(response.trim())) {
				return newsdatas;
			}

			newsdatas = new ArrayList<TTNews>();
			JSONObject json = new JSONObject(response);

			JSONArray listArray = json.optJSONObject("content").optJSONArray("h5_list");
			if (listArray == null) {
				return null;
			}
			// The same content.nextLastId cursor as in getInitDatas is stamped onto each kept
			// item.
			String nextId = json.optJSONObject("content").optLong("nextLastId") + "";
			for (int i = 0; i < listArray.length(); i++) {
				TTNews newsdata = new TTNews();
				JSONObject jsonobject = listArray.optJSONObject(i);
				newsdata.type = jsonobject.optString("type");
				if ("20".equals(newsdata.type)) {
					newsdata.channelType = jsonobject.optString("channelType");
					newsdata.createDate = jsonobject.optLong("createDate");
					newsdata.height = jsonobject.optInt("height");
					newsdata.id = jsonobject.optString("id");
					newsdata.modifyDate = jsonobject.optLong("modifyDate");
					newsdata.name = jsonobject.optString("name");
					newsdata.position = jsonobject.optInt("position");
					// The type is rebuilt from its integer form, so both "20" and the JSON number
					// 20 end up as the text "20".
					newsdata.type = jsonobject.optInt("type") + "";
					newsdata.url = jsonobject.optString("url");
					newsdata.width = jsonobject.optInt("width");
					newsdata.nextLastId = nextId;

					newsdatas.add(newsdata);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newsdatas;
	}

	/**
	 * Collects the values of an object keyed "0", "1", "2" and so on, stopping at the first
	 * missing index. For {"0":"a","1":"b","3":"c"} the loop reads "0" and "1", finds no "2", and
	 * returns {"a","b"}; duplicates collapse because the result is a Set.
	 */
	public static Set<String> getEditorSallList(String response) {
		Set<String> strings = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			strings = new HashSet<String>();
			int i = 0;
			// The key is built as a String because JSONObject keys are always text; has("" + i) is
			// the loop's only stop condition.
			while (jsonObject.has("" + i)) {
				strings.add(jsonObject.optString(i + ""));
				i++;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return strings;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 订阅新闻列表
	 */
	public static List<TTNews> getSubList(String response) {
		List<TTNews> ttNews = null;
		try {
			// Reads content.newsdatas of a subscription feed. Only types 2, 4, 5 and 10 are kept;
			// any JSONException returns the list built so far, or null if it failed before the
			// list was created.
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jsonArray = jsonObject.optJSONObject("content").optJSONArray("newsdatas");
			ttNews = new ArrayList<TTNews>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.optJSONObject(i);
				TTNews ttNews2 = new TTNews();

				ttNews2.type = object.optString("type");
				if (ttNews2.type.equals("2") || ttNews2.type.equals("5") || ttNews2.type.equals("4") || ttNews2.type.equals("10")) {
					ttNews2.id = object.optInt("id") + "";
					ttNews2.title = object.optString("title");
					ttNews2.shorttitle = object.optString("shorttitle");
					ttNews2.summary = object.optString("summary");
					ttNews2.lable = object.optString("lable");
					ttNews2.videourl = object.optString("videourl");
					ttNews2.audiourl = object.optString("audiourl");
					ttNews2.imgurl = object.optString("imgurl");
					ttNews2.thumbnail = object.optString("thumbnail");
					ttNews2.shareurl = object.optString("shareurl");
					ttNews2.source = object.optString("source");
					ttNews2.author = object.optString("author");
					ttNews2.authorName = object.optString("authorName");
					ttNews2.detailurl = object.optString("detailurl");
					ttNews2.commentnum = object.optInt("commentnum");
					ttNews2.newstime = object.optLong("newstime");
					ttNews2.picnum = object.optInt("picnum");
					ttNews2.picsList = object.optString("picsList");
					// Only type "4" entries get image data here; the inner type checks then pick
					// the picimgurl and picthumbnailimgurl keys for them.
					if (ttNews2.type.equals("4")) {
						// image列表
						JSONArray newsimgarr = object.optJSONArray("imgList");
						ArrayList<TTNews.Img> imgList = new ArrayList<TTNews.Img>();
						if (newsimgarr != null) {
							for (int j = 0; j < newsimgarr.length(); j++) {
								TTNews.Img imgbean = new TTNews.Img();
								JSONObject jsonobjectimg = newsimgarr.optJSONObject(j);
								if (ttNews2.type.equals("2")) {
									imgbean.thumbnail = jsonobjectimg.optString("thumb");
								} else if (ttNews2.type.equals("1")) {
									imgbean.thumbnail = jsonobjectimg.optString("thumbnail");
									imgbean.imgurl = jsonobjectimg.optString("imgurl");
								} else if (ttNews2.type.equals("4")) {
									imgbean.imgurl = jsonobjectimg.optString("picimgurl");
									imgbean.thumbnail = jsonobjectimg.optString("picthumbnailimgurl");
								}
								imgList.add(imgbean);
							}

							// pic_list mirrors img as TTNews objects that carry only
							// picthumbnailimgurl, for views that take a list of TTNews instead of
							// Img; three images give three such entries in the same order.
							ArrayList<TTNews> ttnewsList = new ArrayList<TTNews>();
							for (TTNews.Img img : imgList) {
								TTNews ttNews3 = new TTNews();
								ttNews3.picthumbnailimgurl = img.thumbnail;
								ttnewsList.add(ttNews3);
							}

							ttNews2.pic_list = ttnewsList;
							ttNews2.img = imgList;
						}
					}
					// videoDuration is written only when the key exists, so an entry without
					// duration keeps the TTNews default instead of getting NaN from optDouble.
					if (object.has("duration")) {
						ttNews2.videoDuration = object.optDouble("duration");
					}
					ttNews.add(ttNews2);

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ttNews;
	}

	/**
	 * Builds one TTNews per entry of the datas array of a picture-set reply; null when datas is
	 * missing or empty.
	 */
	public static List<TTNews> getImgPageDatas(String result) {
		List<TTNews> images = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray jsonArray = jsonObject.optJSONArray("datas");
			JSONArray dataarray = jsonObject.optJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				images = new ArrayList<TTNews>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonobject = jsonArray.optJSONObject(i);
					TTNews basenews = new TTNews();
					basenews.picthumbnailimgurl = jsonobject.optString("picthumbnailimgurl");
					basenews.imageId = jsonobject.optInt("imageId");
					basenews.height = jsonobject.optInt("height");
					basenews.width = jsonobject.optInt("width");
					basenews.description = jsonobject.optString("description");
					// Every picture takes the shorttitle of the first element of list, so all
					// pages of one set show the same title.
					basenews.shorttitle = dataarray.optJSONObject(0).optString("shorttitle");
					basenews.picimgurl = jsonobject.optString("picimgurl");
					images.add(basenews);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return images;
	}

	public static List<TTNews> getNewsListPicListDatas(String result) {
		List<TTNews> images = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray datalistarray = jsonObject.optJSONArray("list");
			if (datalistarray.length() > 0) {
				String intro = datalistarray.optJSONObject(0).optString("intro");
			}
			// The pictures come from datas; the method returns null when that array is missing or
			// empty.
			JSONArray jsonArray = jsonObject.optJSONArray("datas");
			if (jsonArray != null && jsonArray.length() > 0) {
				images = new ArrayList<TTNews>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonobject = jsonArray.optJSONObject(i);
					TTNews basenews = new TTNews();
					basenews.picthumbnailimgurl = jsonobject.optString("picthumbnailimgurl");
					basenews.height = jsonobject.optInt("height");
					basenews.imageId = jsonobject.optInt("imageId");
					basenews.description = jsonobject.optString("description");
					basenews.width = jsonobject.optInt("width");
					basenews.picimgurl = jsonobject.optString("picimgurl");
					images.add(basenews);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return images;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 新闻列表
	 */
	public static List<TTNews> getNewsListDatas(String response) {
		// Reads content.list and returns null when it is missing or empty. This variant keeps
		// types 1, 2, 4, 5, 8 and 10, fewer than getInitDatas, so types 0, 3 and 7 never reach its
		// callers.
		List<TTNews> ttNews = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray newsdatarray = jsonObject.optJSONObject("content").optJSONArray("list");
			if (newsdatarray == null || newsdatarray.length() <= 0) {
				return null;
			}

			ttNews = new ArrayList<TTNews>();
			for (int i = 0; i < newsdatarray.length(); i++) {
				JSONObject object = newsdatarray.optJSONObject(i);
				TTNews ttNews2 = new TTNews();

				ttNews2.type = object.optString("type");
				if ("1".equals(ttNews2.type) || "2".equals(ttNews2.type) || "4".equals(ttNews2.type) || "5".equals(ttNews2.type) || "8".equals(ttNews2.type)
						|| "10".equals(ttNews2.type)) {
					ttNews2.id = object.optString("id");
					ttNews2.pid = object.optInt("pid");
					ttNews2.title = object.optString("title");
					ttNews2.keywords = object.optString("keywords");
					ttNews2.shorttitle = object.optString("shorttitle");
					ttNews2.summary = object.optString("summary");
					ttNews2.columns = object.optString("columns");
					ttNews2.imgurl = object.optString("imgurl");
					ttNews2.thumbnail = object.optString("thumbnail");
					ttNews2.shareurl = object.optString("shareurl");
					ttNews2.sharetext = object.optString("sharetext");
					ttNews2.authorId = object.optString("authorId");
					ttNews2.authorName = object.optString("authorName");
					ttNews2.authorHeadImage = object.optString("authorHeadImage");
					ttNews2.authorAuthentication = object.optString("authorAuthentication");
					ttNews2.autohrDescription = object.optString("autohrDescription");
					ttNews2.authorSubscribe = object.optString("authorSubscribe");
					ttNews2.detailurl = object.optString("detailurl");
					ttNews2.label = object.optString("label");
					ttNews2.commentnum = object.optInt("commentnum");
					ttNews2.newstime = object.optLong("newstime");
					ttNews2.source = object.optString("source");
					ttNews2.picsList = object.optString("picsList");
					ttNews2.superVideourl = object.optString("superVideourl");
					ttNews2.videourl = object.optString("videourl");
					ttNews2.standardVideourl = object.optString("standardVideourl");
					ttNews2.url = object.optString("url");
					ttNews2.chatRoomId = object.optInt("chatId");
					ttNews2.roomId = object.optString("roomId");
					ttNews2.picnum = object.optInt("picnum");
					ttNews2.type = object.optString("type");
					ttNews2.video_url = object.optString("video_url");
					ttNews2.newspaper_id = object.optString("newspaper_id");
					ttNews2.flashnews_content = object.optString("flashnews_content");

					// image列表
					ttNews2.imgType = object.optInt("imgType");
					JSONArray newsimgarr = object.optJSONArray("imgList");
					ArrayList<TTNews.Img> imgList = new ArrayList<TTNews.Img>();
					if (newsimgarr != null) {
						for (int j = 0; j < newsimgarr.length(); j++) {
							TTNews.Img imgbean = new TTNews.Img();
							JSONObject jsonobjectimg = newsimgarr.optJSONObject(j);
							// Only thumbnails are taken here: thumb for type "2", thumbnail for
							// type "1"; every other type gets an empty Img so image indexes still
							// match the array.
							if (ttNews2.type.equals("2")) {
								imgbean.thumbnail = jsonobjectimg.optString("thumb");
							} else if (ttNews2.type.equals("1")) {
								imgbean.thumbnail = jsonobjectimg.optString("thumbnail");
							}
							imgList.add(imgbean);
						}
					}
					ttNews2.img = imgList;
					if (object.has("duration")) {
						ttNews2.videoDuration = object.optDouble("duration");
					}
					ttNews2.author = object.optString("author");
					ttNews2.hot_count = object.optInt("hot_count");
					ttNews2.live_status = object.optInt("live_status");
					ttNews2.live_time = object.optLong("live_time");
					ttNews2.live_url = object.optString("live_url");
					ttNews2.search_word = object.optString("search_word");

					// Same third-party handling as in getInitDatas; the getString below ends the
					// parse at the first entry without thirdPartyUrl, and the list built so far is
					// returned.
					JSONArray thirdPartyArray = object.optJSONArray("third_party_data");
					if (thirdPartyArray != null && thirdPartyArray.length() > 0) {
						ttNews2.thirdPartyDatas = new ArrayList<TTNews.ThirdPartyData>();
						for (int j = 0; j < thirdPartyArray.length(); j++) {
							TTNews.ThirdPartyData thirdPartyData = new TTNews.ThirdPartyData();
							JSONObject thirdPartyObject = thirdPartyArray.optJSONObject(j);
							thirdPartyData.thirdPartyName = thirdPartyObject.optString("thirdPartyName");
							thirdPartyData.thirdPartyUrl = thirdPartyObject.getString("thirdPartyUrl");
							thirdPartyData.sort = thirdPartyObject.optString("sort");
							ttNews2.thirdPartyDatas.add(thirdPartyData);
						}
					}

					ttNews.add(ttNews2);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ttNews;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 新闻列表
	 */
	public static List<TTNews> getNewsListDatas(String response, boolean isSuggest) {
		// Same keys and type list as getInitDatas, with two differences: an empty or missing array
		// returns null, and no nextLastId is copied onto the items.
		List<TTNews> newsList = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray listArray = null;
			if (isSuggest) {
				listArray = jsonObject.optJSONObject("content").optJSONArray("suggest_list");
			} else {
				listArray = jsonObject.optJSONObject("content").optJSONArray("list");
			}
			if (listArray == null || listArray.length() <= 0) {
				return null;
			}

			newsList = new ArrayList<TTNews>();
			for (int i = 0; i < listArray.length(); i++) {
				JSONObject object = listArray.optJSONObject(i);
				TTNews newsBean = new TTNews();

				newsBean.type = object.optString("type");
				if ("0".equals(newsBean.type) || "1".equals(newsBean.type)
						|| "2".equals(newsBean.type) || "3".equals(newsBean.type)
						|| "4".equals(newsBean.type) || "5".equals(newsBean.type)
						|| "7".equals(newsBean.type) || "8".equals(newsBean.type)
						|| "10".equals(newsBean.type)) {
					
					if (isSuggest) {
						newsBean.suggest_type = object.optString("suggest_type");
					}

					newsBean.id = object.optString("id");
					newsBean.pid = object.optInt("pid");
					newsBean.title = object.optString("title");
					newsBean.keywords = object.optString("keywords");
					newsBean.shorttitle = object.optString("shorttitle");
					newsBean.summary = object.optString("summary");
					newsBean.columns = object.optString("columns");
					newsBean.imgurl = object.optString("imgurl");
					newsBean.thumbnail = object.optString("thumbnail");
					newsBean.shareurl = object.optString("shareurl");
					newsBean.sharetext = object.optString("sharetext");
					newsBean.authorId = object.optString("authorId");
					newsBean.authorName = object.optString("authorName");
					newsBean.authorHeadImage = object.optString("authorHeadImage");
					newsBean.authorAuthentication = object.optString("authorAuthentication");
					newsBean.autohrDescription = object.optString("autohrDescription");
					newsBean.authorSubscribe = object.optString("authorSubscribe");
					newsBean.detailurl = object.optString("detailurl");
					newsBean.label = object.optString("label");
					newsBean.commentnum = object.optInt("commentnum");
					newsBean.newstime = object.optLong("newstime");
					newsBean.source = object.optString("source");
					newsBean.picsList = object.optString("picsList");
					newsBean.superVideourl = object.optString("superVideourl");
					newsBean.videourl = object.optString("videourl");
					newsBean.standardVideourl = object.optString("standardVideourl");
					newsBean.url = object.optString("url");
					newsBean.chatRoomId = object.optInt("chatId");
					newsBean.roomId = object.optString("roomId");
					newsBean.picnum = object.optInt("picnum");
					newsBean.type = object.optString("type");
					newsBean.video_url = object.optString("video_url");
					newsBean.newspaper_id = object.optString("newspaper_id");
					newsBean.flashnews_content = object.optString("flashnews_content");

					// image列表
					newsBean.imgType = object.optInt("imgType");
					JSONArray newsimgarr = object.optJSONArray("imgList");
					ArrayList<TTNews.Img> imgList = new ArrayList<TTNews.Img>();
					if (newsimgarr != null) {
						for (int j = 0; j < newsimgarr.length(); j++) {
							TTNews.Img imgBean = new TTNews.Img();
							JSONObject jsonObj = newsimgarr.optJSONObject(j);
							// Unlike getInitDatas, type "2" here also takes the full image url
							// from imgurl in addition to the thumb thumbnail.
							switch (newsBean.type) {
							case "1":
								imgBean.imgurl = jsonObj.optString("imgurl");
								imgBean.thumbnail = jsonObj.optString("thumbnail");
								break;
							case "2":
								imgBean.imgurl = jsonObj.optString("imgurl");
								imgBean.thumbnail = jsonObj.optString("thumb");
								break;
							case "4":
								imgBean.imgurl = jsonObj.optString("picimgurl");
								imgBean.thumbnail = jsonObj.optString("picthumbnailimgurl");
								break;
							default:
								break;
							}
							imgList.add(imgBean);
						}
					}
					newsBean.img = imgList;
					if (object.has("duration")) {
						newsBean.videoDuration = object.optDouble("duration");
					}
					newsBean.author = object.optString("author");
					newsBean.hot_count = object.optInt("hot_count");
					newsBean.live_status = object.optInt("live_status");
					newsBean.live_time = object.optLong("live_time");
					newsBean.live_url = object.optString("live_url");
					newsBean.search_word = object.optString("search_word");

					JSONArray thirdPartyArray = object.optJSONArray("third_party_data");
					if (thirdPartyArray != null && thirdPartyArray.length() > 0) {
						newsBean.thirdPartyDatas = new ArrayList<TTNews.ThirdPartyData>();
						for (int j = 0; j < thirdPartyArray.length(); j++) {
							TTNews.ThirdPartyData thirdPartyData = new TTNews.ThirdPartyData();
							JSONObject thirdPartyObject = thirdPartyArray.optJSONObject(j);
							thirdPartyData.thirdPartyName = thirdPartyObject.optString("thirdPartyName");
							thirdPartyData.thirdPartyUrl = thirdPartyObject.getString("thirdPartyUrl");
							thirdPartyData.sort = thirdPartyObject.optString("sort");
							newsBean.thirdPartyDatas.add(thirdPartyData);
						}
					}

					newsList.add(newsBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return newsList;
	}

	/**
	 * @param json
	 * @return List<NewsDetail>
	 * @Description 新闻的详细页的内容
	 */
	public static List<NewsDetail> getNewsDetailDatas(JSONObject json) {
		// Orders the blocks of a news detail page. Blocks of contenttype 16 are held aside, 9, 12
		// and 13 go into a trailing group, and the rest form the body. The body and the trailing
		// group are each sorted by contenttype, then appended in that order, with the held 16
		// block last. Example: types [3, 16, 9, 1, 12] give the body [3, 1] sorted to [1, 3], the
		// trailing group [9, 12], and the result [1, 3, 9, 12, 16].
		List<NewsDetail> newsDetailList = null;
		if (json == null) {
			return null;
		}
		JSONArray detailarray = json.optJSONArray("detail");
		newsDetailList = new ArrayList<NewsDetail>();
		NewsDetail newsDetail = null;
		List<NewsDetail> after = new ArrayList<NewsDetail>();
		for (int i = 0; i < detailarray.length(); i++) {
			// 获得详细页的对象
			JSONObject object = detailarray.optJSONObject(i);
			NewsDetail newsDetail2 = new NewsDetail();
			newsDetail2.id = object.optString("id");
			newsDetail2.content = object.optString("content");
			newsDetail2.contenttype = object.optInt("contenttype");
			newsDetail2.groupSort = object.optInt("groupSort");
			// Only related-news blocks (contenttype 18) keep the raw newsRelated array; it is
			// stored unparsed for the view to read.
			if (newsDetail2.contenttype == 18) {
				newsDetail2.newsRelated = object.optJSONArray("newsRelated");
			}
			// Each 16 block replaces the previous one, so if a reply carries several only the last
			// survives, and it is never sorted with the others.
			if (newsDetail2.contenttype == 16) {
				newsDetail = newsDetail2;
				continue;
			}
			if (newsDetail2.contenttype == 9 || newsDetail2.contenttype == 12 || newsDetail2.contenttype == 13) {
				after.add(newsDetail2);
			} else {
				newsDetailList.add(newsDetail2);
			}

		}
		// The body is copied into an array because sort works on NewsDetail[] in place; the list
		// is cleared and refilled from the sorted array so it keeps the same object.
		NewsDetail[] newsDetails = new NewsDetail[newsDetailList.size()];
		for (int i = 0; i < newsDetailList.size(); i++) {
			newsDetails[i] = newsDetailList.get(i);
		}
		newsDetailList.clear();
		sort(newsDetails);
		for (int i = 0; i < newsDetails.length; i++) {
			newsDetailList.add(newsDetails[i]);

		}
		// The trailing group is sorted separately, so a 9 block can never move ahead of a body
		// block even when the body holds types above 9, such as 18.
		if (after.size() > 0) {
			NewsDetail[] afterdetails = new NewsDetail[after.size()];
			for (int i = 0; i < afterdetails.length; i++) {
				afterdetails[i] = after.get(i);
			}
			sort(afterdetails);
			for (int i = 0; i < afterdetails.length; i++) {
				newsDetailList.add(afterdetails[i]);

			}
		}
		if (newsDetail != null) {
			newsDetailList.add(newsDetail);
		}
		return newsDetailList;
	}

	// 新闻推荐
	public static CollectNews getNewsDatas(JSONObject json) {
		// Reads the single article in json.list; null is returned only when json itself is null.
		CollectNews news = null;
		if (json != null) {
			news = new CollectNews();

			JSONObject object = json.optJSONObject("list");

			news.columns = object.optString("columns");
			news.column_value = object.optString("column_value");
			news.summary = object.optString("summary");
			news.authorId = object.optString("authorId");
			news.authorHeadImage = object.optString("authorHeadImage");
			news.authorAuthentication = object.optString("authorAuthentication");
			news.autohrDescription = object.optString("autohrDescription");
			news.authorSubscribe = object.optString("authorSubscribe");
			news.authorSignature = object.optString("authorSignature");
			news.authorName = object.optString("authorName");

			news.label = object.optString("label");
			news.id = object.optInt("id");
			news.title = object.optString("title");
			news.lable = object.optString("lable");
			news.type = object.optInt("type");
			news.videourl = object.optString("videourl");
			news.audiourl = object.optString("audiourl");
			news.imgurl = object.optString("imgurl");
			news.thumbnail = object.optString("thumbnail");
			news.shareurl = object.optString("shareurl");
			news.source = object.optString("source");
			news.author = object.optString("author");
			news.detailurl = object.optString("detailurl");
			news.commentnum = object.optInt("commentnum");
			news.newstime = object.optLong("newstime");

		}
		return news;
	}

	// 订阅新闻
	public static Comment getToSub(JSONObject json) {
		// Maps the list object of a subscribe reply to a Comment carrying the article id, title
		// and author fields; null only for a null json.
		Comment news = null;
		if (json != null) {
			news = new Comment();
			JSONObject object = json.optJSONObject("list");
			// {"list": {"authorSubscribe": , "authorName": , "authorAuthentication": ,
			// "authorId": , "id": , "title": , "authorHeadImage": , "autohrDescription": ,
			// "newstime": }, "code": }
			news.id = object.optInt("id");
			news.title = object.optString("title");
			news.authorId = object.optString("authorId");
			news.authorName = object.optString("authorName");
			news.authorHeadImage = object.optString("authorHeadImage");
			news.authorAuthentication = object.optString("authorAuthentication");
			news.autohrDescription = object.optString("autohrDescription");
			news.authorSubscribe = object.optString("authorSubscribe");
			news.newstime = object.optLong("newstime");
		}
		return news;
	}

	/**
	 * Selection sort by ascending contenttype, done in place. For [5, 2, 2, 1] pass 0 finds 1 at
	 * index 3 and swaps it to the front, giving [1, 2, 2, 5]; later passes find nothing smaller.
	 * The strict comparison keeps the first of equal values as the minimum, but a swap can carry
	 * an element past its equals, so blocks of the same type may change relative order.
	 */
	public static void sort(NewsDetail[] data) {
		try {

			for (int i = 0; i < data.length; i++) {

				int lowIndex = i;

				for (int j = i + 1; j < data.length; j++) {

					if (data[lowIndex].contenttype > data[j].contenttype) {
						lowIndex = j;
					}
				}
				if (i != lowIndex) {
					NewsDetail temp = data[lowIndex];
					data[lowIndex] = data[i];
					data[i] = temp;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param response
	 * @return List<CollectNews>
	 * @Description 收藏的新闻
	 */
	public static List<CollectNews> getCollectDatas(String response) {
		// Reads content.newsdatas of a favourites reply into CollectNews items; no type filter is
		// applied, and type is kept as an int here.
		List<CollectNews> collectNews = null;
		try {
			JSONObject jsonObject = new JSONObject(response);

			JSONArray jsonArray = jsonObject.optJSONObject("content").optJSONArray("newsdatas");
			collectNews = new ArrayList<CollectNews>();
			for (int i = 0; i < jsonArray.length(); i++) {
				CollectNews collect = new CollectNews();
				JSONObject object = jsonArray.optJSONObject(i);
				collect.id = object.optInt("id");
				collect.title = object.optString("title");
				collect.lable = object.optString("lable");
				collect.type = object.optInt("type");
				collect.videourl = object.optString("videourl");
				collect.audiourl = object.optString("audiourl");
				collect.imgurl = object.optString("imgurl");
				collect.thumbnail = object.optString("thumbnail");
				collect.shareurl = object.optString("shareurl");
				collect.source = object.optString("source");
				collect.author = object.optString("author");
				collect.authorName = object.optString("authorName");
				collect.detailurl = object.optString("detailurl");
				collect.commentnum = object.optInt("commentnum");
				collect.newstime = object.optLong("newstime");
				collect.picnum = object.optInt("picnum");
				collectNews.add(collect);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return collectNews;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 直播文字图播
	 */
	public static List<TTNews> getLiveTextDatas(String response) {
		// Returns null when type is not "success"; otherwise a list, empty when content is missing
		// because getJSONObject then throws and the catch falls through to the return.
		List<TTNews> list = new ArrayList<TTNews>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			String string = jsonObject.optString("type");
			if (!string.equals("success")) {
				return null;
			}

			JSONArray jsonArray = jsonObject.getJSONObject("content").optJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				TTNews ttnews = new TTNews();
				JSONObject j = jsonArray.optJSONObject(i);
				ttnews.authorHeadImage = j.optString("authorHeadImage");
				ttnews.authorName = j.optString("authorName");
				ttnews.content = j.optString("flashnews_content");
				ttnews.shareurl = j.optString("shareurl");
				ttnews.id = j.optString("id");
				ttnews.pid = j.optInt("pid");
				ttnews.columns = j.optString("columns");
				ttnews.newstime = j.optLong("newstime");
				ttnews.detailurl = j.optString("detailurl");
				ttnews.relation_news_title = j.optString("relation_news_title");
				ttnews.relation_news_imgurl = j.optString("relation_news_imgurl");
				ttnews.is_like = j.optInt("is_like");
				ttnews.likenum = j.optInt("likenum");
				ttnews.commentnum = j.optInt("commentnum");
				ttnews.relation_news_id = j.optInt("relation_news_id");
				ttnews.relation_news_type = j.optInt("relation_news_type");
				ttnews.font_color = j.optString("font_color");
				ttnews.videourl = j.optString("videourl");
				// duration arrives as text; it is parsed only when it is non-blank and
				// MathUtils.isNumeric accepts it, so "90" becomes 90 and anything rejected leaves
				// the default.
				String durStr = j.optString("duration");
				if (durStr != null && durStr.trim().length() > 0) {
					if (MathUtils.isNumeric(durStr)) {
						ttnews.duration = Long.parseLong(durStr);
					}
				}
				ttnews.imgurl = j.optString("imgurl");
				ttnews.newspaper_id = j.optString("newspaper_id");
				ttnews.mode = j.optInt("mode");

				/** 微简报图片 */
				JSONArray imgList = j.optJSONArray("imgList");
				ttnews.shorttitle = j.optString("shorttitle");

				// img is always a fresh list, empty when imgList is absent, so the view can
				// iterate it without a null check.
				ttnews.img = new ArrayList<TTNews.Img>();
				if (imgList != null) {
					for (int k = 0; k < imgList.length(); k++) {
						TTNews.Img img = new TTNews.Img();
						JSONObject imge = imgList.optJSONObject(k);
						img.imgheight = imge.optInt("imgheight");
						img.imgwidth = imge.optInt("imgwidth");
						img.imgurl = imge.optString("imgurl");
						img.thumbnail = imge.optString("thumbnail");
						ttnews.img.add(img);
					}
				}

				list.add(ttnews);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析直播文字图播 JSON 
	 * @param jsonArray
	 * @return List<TTNews>
	 */
	public static List<TTNews> getLiveTextDatas(JSONArray jsonArray) {
		// The same item mapping as the String overload for an array already extracted by the
		// caller, with fewer fields: no like counts, video url, duration or mode. It has no try
		// block, so the array and each element must be present.
		List<TTNews> list = new ArrayList<TTNews>();
		for (int i = 0; i < jsonArray.length(); i++) {
			TTNews ttnews = new TTNews();
			JSONObject j = jsonArray.optJSONObject(i);
			ttnews.authorHeadImage = j.optString("authorHeadImage");
			ttnews.authorName = j.optString("authorName");
			ttnews.columns = j.optString("columns");
			ttnews.content = j.optString("flashnews_content");
			ttnews.shareurl = j.optString("shareurl");
			ttnews.id = j.optString("id");
			ttnews.pid = j.optInt("pid");
			ttnews.newstime = j.optLong("newstime");
			ttnews.detailurl = j.optString("detailurl");
			ttnews.relation_news_id = j.optInt("relation_news_id");
			ttnews.relation_news_type = j.optInt("relation_news_type");
			ttnews.font_color = j.optString("font_color");

			/** 微简报图片 */
			JSONArray imgList = j.optJSONArray("imgList");

			ttnews.shorttitle = j.optString("shorttitle");

			ttnews.img = new ArrayList<TTNews.Img>();
			if (imgList != null) {
				for (int k = 0; k < imgList.length(); k++) {
					TTNews.Img img = new TTNews.Img();
					JSONObject imge = imgList.optJSONObject(k);
					img.imgheight = imge.optInt("imgheight");
					img.imgwidth = imge.optInt("imgwidth");
					img.imgurl = imge.optString("imgurl");
					img.thumbnail = imge.optString("thumbnail");
					ttnews.img.add(img);
				}
			}

			list.add(ttnews);

		}

		return list;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 大家都在搜
	 */
	public static List<TTNews> getHotWordDatas(JSONObject response) {
		// Reads content.newsdatas of a hot-search reply and keeps types 2, 4, 5 and 10; the list
		// is never null but can be empty.
		List<TTNews> ttnews = new ArrayList<TTNews>();
		JSONArray array = response.optJSONObject("content").optJSONArray("newsdatas");
		for (int i = 0; i < array.length(); i++) {
			TTNews news = new TTNews();
			JSONObject datajson = array.optJSONObject(i);
			news.type = datajson.optString("type");
			if ("2".equals(news.type) || "4".equals(news.type) || "5".equals(news.type) || "10".equals(news.type)) {
				news.summary = datajson.optString("summary");
				news.shorttitle = datajson.optString("shorttitle");
				news.authorName = datajson.optString("authorName");
				news.label = datajson.optString("label");
				news.newstime = datajson.optLong("newstime");
				news.thumbnail = datajson.optString("thumbnail");
				// picsList takes the detail url, the page that a picture set opens, rather than a
				// separate picsList key.
				news.picsList = datajson.optString("detailurl");
				news.commentnum = datajson.optInt("commentnum");
				news.videourl = datajson.optString("videourl");
				news.id = datajson.optString("id");
				news.title = datajson.optString("title");
				news.imgurl = datajson.optString("imgurl");
				news.source = datajson.optString("source");
				news.shareurl = datajson.optString("shareurl");
				news.detailurl = datajson.optString("detailurl");

				news.picnum = datajson.optInt("picnum");

				ttnews.add(news);
			}
		}

		return ttnews;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 全文搜索
	 */
	public static List<TTNews> getLiveSearchDatas(JSONObject response) {
		// Reads content.rows of a full-text search and keeps types 2, 3, 4, 5 and 10. There is no
		// try block; getSearchDatas wraps this call and turns a runtime failure into an empty
		// list.
		List<TTNews> ttnews = new ArrayList<TTNews>();
		JSONArray rowsarray = response.optJSONObject("content").optJSONArray("rows");
		for (int i = 0; i < rowsarray.length(); i++) {
			TTNews ttNews2 = new TTNews();
			JSONObject object = rowsarray.optJSONObject(i);

			ttNews2.type = object.optString("type");
			if ("2".equals(ttNews2.type) || "3".equals(ttNews2.type) || "4".equals(ttNews2.type) || "5".equals(ttNews2.type)
					|| "10".equals(ttNews2.type)) {
				ttNews2.id = object.optString("id");
				ttNews2.title = object.optString("title");
				ttNews2.keywords = object.optString("keywords");
				ttNews2.shorttitle = object.optString("shorttitle");
				ttNews2.summary = object.optString("summary");
				ttNews2.columns = object.optString("columns");
				ttNews2.imgurl = object.optString("imgurl");
				ttNews2.thumbnail = object.optString("thumbnail");
				ttNews2.shareurl = object.optString("shareurl");
				ttNews2.sharetext = object.optString("sharetext");
				ttNews2.authorId = object.optString("authorId");
				ttNews2.authorName = object.optString("authorName");
				ttNews2.authorHeadImage = object.optString("authorHeadImage");
				ttNews2.authorAuthentication = object.optString("authorAuthentication");
				ttNews2.autohrDescription = object.optString("autohrDescription");
				ttNews2.authorSubscribe = object.optString("authorSubscribe");
				ttNews2.detailurl = object.optString("detailurl");
				ttNews2.label = object.optString("label");
				ttNews2.commentnum = object.optInt("commentnum");
				ttNews2.newstime = object.optLong("newstime");
				ttNews2.source = object.optString("source");
				ttNews2.picsList = object.optString("detailurl");
				ttNews2.superVideourl = object.optString("superVideourl");
				ttNews2.videourl = object.optString("videourl");
				ttNews2.standardVideourl = object.optString("standardVideourl");

				ttnews.add(ttNews2);
			}

		}
		return ttnews;
	}

	/**
	 * @param response
	 * @return TTNews
	 * @Description 评分评论
	 */
	public static TTNews getMarkListDatas(String response) {
		// Reads a rating page: total and, when rows is non-empty, mark_list, which otherwise stays
		// at its TTNews default. A response that fails to parse returns null.
		TTNews news = null;
		try {
			JSONObject object = new JSONObject(response);
			news = new TTNews();
			news.total = object.optInt("total");
			JSONArray jsonArray = object.optJSONArray("rows");
			if (jsonArray != null && jsonArray.length() > 0) {
				news.mark_list = new ArrayList<TTNews>();
				for (int i = 0; i < jsonArray.length(); i++) {
					TTNews news2 = new TTNews();
					JSONObject jsonObject = jsonArray.optJSONObject(i);

					news2.createtime = jsonObject.optLong("createtime");
					news2.icon = jsonObject.optString("icon");
					news2.nickname = jsonObject.optString("nickname");
					news2.score = jsonObject.optInt("score");
					news2.userid = jsonObject.optInt("userid");
					news2.comment = jsonObject.optString("comment");

					news.mark_list.add(news2);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return news;
	}

	/**
	 * @param response
	 * @param extra
	 * @Description 获取栏目菜单数据
	 */
	public static void getMenuListDatasNewsMenu(String response, Class<?>... extra) {
		// The message is built before parsing so the finally block can always post it; each call
		// therefore posts exactly one event, with the type set to success, empty menu or error.
		EventMessage message = new EventMessage(extra);

		try {
			JSONObject obj = new JSONObject(response);

			// Menu items sit in the reply's content array.
			JSONArray jsonArray = obj.optJSONArray("content");
			if (jsonArray != null && jsonArray.length() > 0) {
				List<Menu> listTop = new ArrayList<Menu>();
				List<Menu> listBottom = new ArrayList<Menu>();
				for (int i = 0; i < jsonArray.length(); i++) {
					Menu item = getMenuItemNews(jsonArray.optJSONObject(i));
					// For a logged-in user the server's selected flag is trusted: selected items,
					// and templates 1 and 6, go to the top list whatever their flag.
					if (SPUtils.getInstance().isLogin()) {
						if (item.selected == DbUtils.MENU_SELECTED || item.template == 1 || item.template == 6) {// 自选栏目、头条、订阅
							listTop.add(item);
						} else {
							listBottom.add(item);
						}
					} else {
						// For a logged-out user only selected items and template 1 go up, and the
						// flag is rewritten to match the list chosen. A template-6 item with
						// selected unset ends in the bottom list marked MENU_UN_SELECTED, while a
						// logged-in user would see it on top.
						if (item.selected == DbUtils.MENU_SELECTED || item.template == 1) {
							item.selected = DbUtils.MENU_SELECTED;
							listTop.add(item);
						} else {
							item.selected = DbUtils.MENU_UN_SELECTED;
							listBottom.add(item);
						}

					}
				}
				// The results are not returned; they replace the application's top and bottom
				// lists, which the receivers of ON_LOAD_MENU_SUCCESS read.
				TTApp.getApp().setListTop(listTop);
				TTApp.getApp().setListBottom(listBottom);
				message.setType(EventType.ON_LOAD_MENU_SUCCESS);
			} else {
				message.setType(EventType.ON_USER_MENU_IS_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			message.setType(EventType.ON_LOAD_MENU_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			message.setType(EventType.ON_LOAD_MENU_ERROR);
		} finally {
			// Posting from finally also covers the error paths, so a listener waiting for the menu
			// always hears back.
			EventPost.postMainThread(message);
		}

	}

	/**
	 * @return void
	 * @Description 加载菜单列表
	 */
	public static void getMenuListDatas(String response, Class<?>... extra) {
		// Same split and events as getMenuListDatasNewsMenu, but here the response is the bare
		// menu array itself rather than an envelope with a content key.
		EventMessage message = new EventMessage(extra);

		try {
			JSONArray jsonArray = new JSONArray(response);
			if (jsonArray.length() > 0) {
				List<Menu> listTop = new ArrayList<Menu>();
				List<Menu> listBottom = new ArrayList<Menu>();
				for (int i = 0; i < jsonArray.length(); i++) {
					Menu item = getMenuItemNews(jsonArray.optJSONObject(i));
					if (SPUtils.getInstance().isLogin()) {
						if (item.selected == DbUtils.MENU_SELECTED || item.template == 1 || item.template == 6) {// 自选栏目、头条、订阅
							listTop.add(item);
						} else {
							listBottom.add(item);
						}
					} else {
						if (item.selected == DbUtils.MENU_SELECTED || item.template == 1) {
							item.selected = DbUtils.MENU_SELECTED;
							listTop.add(item);
						} else {
							item.selected = DbUtils.MENU_UN_SELECTED;
							listBottom.add(item);
						}

					}
				}
				TTApp.getApp().setListTop(listTop);
				TTApp.getApp().setListBottom(listBottom);
				message.setType(EventType.ON_LOAD_MENU_SUCCESS);
			} else {
				message.setType(EventType.ON_USER_MENU_IS_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			message.setType(EventType.ON_LOAD_MENU_ERROR);
		} catch (Exception e) {
			e.printStackTrace();
			message.setType(EventType.ON_LOAD_MENU_ERROR);
		} finally {
			EventPost.postMainThread(message);
		}

	}

	/**
	 * 获得新闻评论数
	 * 
	 * @param response
	 * @return
	 */
	public static List<TTNews> getCommentNumListDatas(String response) {
		// Reads a news array of id and commentnum pairs; null when the array is missing or empty.
		List<TTNews> list = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jsonArray = jsonObject.optJSONArray("news");
			if (jsonArray == null || jsonArray.length() <= 0) {
				return null;
			}

			list = new ArrayList<TTNews>();
			for (int i = 0; i < jsonArray.length(); i++) {
				TTNews news2 = new TTNews();
				JSONObject object = jsonArray.optJSONObject(i);
				news2.id = object.optString("id");
				news2.commentnum = object.optInt("commentnum");
				list.add(news2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Builds the options of one gold-guess item; the array must not be null, since its length is
	 * logged before the loop.
	 */
	private static List<TTNews> getGuessOptions(JSONArray options) {
		LogUtils.logE(TAG, "arr.size = " + options.length());
		List<TTNews> optionList = new ArrayList<>();
		for (int i = 0; i < options.length(); i++) {
			JSONObject obj = options.optJSONObject(i);
			TTNews bean = new TTNews();
			bean.id = obj.optString("id");
			bean.optionName = obj.optString("optionName");
			// optDouble without a default gives NaN when optionOdds is missing, so views
			// formatting the odds must handle NaN.
			bean.optionOdds = obj.optDouble("optionOdds");
			bean.guessCount = obj.optInt("guessCount");
			bean.guessAmount = obj.optInt("guessAmount");
			optionList.add(bean);
		}
		return optionList;
	}

	/**
	 * 竞猜具体的内容
	 * 
	 * @param obj
	 * @return
	 */
	public static TTNews getGuessItem(JSONObject obj) {
		// One gold-guess question with its options; getGuessListDatas calls it for each list
		// element.
		TTNews guessbean = new TTNews();
		guessbean.id = obj.optString("id");
		guessbean.title = obj.optString("title");
		guessbean.description = obj.optString("description");
		guessbean.imgurl = obj.optString("imgurl");
		guessbean.deadline = obj.optLong("deadline");
		guessbean.options_guess = getGuessOptions(obj.optJSONArray("options"));
		return guessbean;
	}

	/**
	 * @param response
	 * @return int
	 * @Description 获得金币数量
	 */
	public static int getGold(String response) {
		// Returns content.point.gold, and 0 whenever content, point or gold is missing or the
		// response cannot be parsed.
		int gold = 0;
		try {
			JSONObject json = new JSONObject(response);
			JSONObject content = json.optJSONObject("content");
			if (content == null) {
				return 0;
			}
			if (!content.has("point")) {
				return 0;
			}
			if (!content.optJSONObject("point").has("gold")) {
				return 0;
			}
			gold = content.optJSONObject("point").optInt("gold");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gold;
	}

	/**
	 * @param response
	 * @return boolean 启动图片是否需要更新
	 * @Description 跟新启动图片
	 */
	public static boolean parserBootInit(String response) {
		// Starts as true, so a response that cannot be parsed still reports that the splash image
		// needs an update, although no download is started in that case.
		boolean flag = true;
		try {
			JSONObject obj = new JSONObject(response);

			LogUtils.logE(TAG, "timestamp = " + obj.optLong("timestamp") + " , bootInitTime = " + SPUtils.getInstance().getBootInitTime());

			LogUtils.logE(TAG, "open_1242x2208 = " + obj.optString("open_1242x2208"));
			LogUtils.logE(TAG, "ad = " + obj.optString("ad"));
			// The update test compares only the stored url under the open_android_1242x2688 key
			// with the reply's value for that key; the other values are only logged. Equal strings
			// give false and skip the download.
			flag = !(SPUtils.getInstance().getOneUrl("open_android_1242x2688")).equals(obj.optString("open_android_1242x2688"));
			if (flag) {
				// The whole reply is handed to SDUtils, which loads the images itself from it.
				SDUtils.getInstance().loadAdImg(response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}

	public static List<TTNews> getRecordVideoListDatas(String response) {
		// Reads rows of a recorded-video list; an empty response, or missing or empty rows, gives
		// null.
		List<TTNews> newsList = null;
		if (android.text.TextUtils.isEmpty(response)) {
			return null;
		}
		try {
			JSONArray rowsArray = (new JSONObject(response)).optJSONArray("rows");
			if (rowsArray == null || rowsArray.length() <= 0) {
				return null;
			}

			newsList = new ArrayList<TTNews>();
			for (int i = 0; i < rowsArray.length(); i++) {
				TTNews newsbean = new TTNews();
				JSONObject obj = rowsArray.optJSONObject(i);
				newsbean.icon = obj.optString("icon");
				newsbean.count = obj.optInt("count");
				newsbean.nickname = obj.optString("nickname");
				newsbean.id = obj.optString("id");
				newsbean.createtime = obj.optLong("createtime");
				newsbean.videourl = obj.optString("videourl");
				newsbean.clientuser_id = obj.optInt("clientuser_id");
				newsbean.title = obj.optString("title");
				newsbean.duration = obj.optLong("duration");
				newsbean.thumbnail = obj.optString("thumbnail");
				newsbean.details = obj.optString("details");
				newsbean.source = obj.optString("source");
				newsbean.htmlurl = obj.optString("htmlurl");
				newsbean.videoid = obj.optString("videoid");
				newsbean.height = obj.optInt("height");
				newsbean.width = obj.optInt("width");
				newsbean.play_count = obj.optInt("play_count");
				newsList.add(newsbean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsList;
	}

	/**
	 * @param response
	 * @return boolean
	 * @Description 返回状态是否成功
	 */
	public static boolean isSuccess(String response) {
		// Only the envelope code is checked: 200 is success, a missing code reads as 0 and any
		// text that is not JSON gives false.
		boolean isSuccess = false;
		JSONObject json_result = null;
		try {
			json_result = new JSONObject(response);
			int code = json_result.optInt("code");
			if (code == 200) {
				isSuccess = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * @param response
	 * @return int
	 */
	public static int getCommentCount(String response) {
		// Returns content.count, or 0 when the key is missing or the response cannot be parsed.
		int count = 0;
		try {
			JSONObject object = new JSONObject(response);
			object = object.optJSONObject("content");
			if (object.has("count")) {
				count = object.optInt("count");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 充值页面数据填充
	 */
	public static List<TTNews> getRechargeDatas(String response) {
		// null when content is absent or empty, since getJSONArray throws for a missing key and
		// the catch returns the still-null list.
		List<TTNews> list = null;
		try {
			// path A passes on only the enveloped answer, whole: the packages are in its content
			JSONArray jsonArray = new JSONObject(response).getJSONArray("content");
			if (jsonArray.length() > 0) {
				list = new ArrayList<TTNews>();
				for (int i = 0; i < jsonArray.length(); i++) {
					TTNews news = new TTNews();
					JSONObject object = jsonArray.optJSONObject(i);
					news.id = object.optString("id");
					news.title = object.optString("title");
					news.amount = object.optInt("amount");
					news.gold = object.optInt("gold");

					list.add(news);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 解析公告列表数据
	 */
	public static List<TTNews> parserNoticeList(String response) {
		// Builds one TTNews per notice and stores the whole list through SPUtils; null when
		// content is missing or empty.
		List<TTNews> notices = null;
		try {
			// its request path (NetworkUtils.post, path A) passes on only the enveloped answer, whole:
			// the notices are the envelope's content
			JSONArray notice_array = new JSONObject(response).getJSONArray("content");
			if (notice_array.length() > 0) {
				notices = new ArrayList<TTNews>();
				for (int i = 0; i < notice_array.length(); i++) {
					TTNews notice = new TTNews();
					JSONObject object = notice_array.optJSONObject(i);
					notice.id = object.optString("id");
					notice.notice_title = object.optString("notice_title");
					notice.notice_content = object.optString("notice_content");
					notice.notice_type = object.optInt("notice_type");
					notice.user_create = object.optString("user_create");
					notice.time_create = object.optLong("time_create");
					// packages stays null for a notice without packages, since parserPackages
					// returns null for a missing or empty array.
					notice.packages = parserPackages(object.optJSONArray("packages"));

					LogUtils.logE(TAG, "parserNoticeList id = " + notice.id);
					notices.add(notice);
				}

				// The saved list is the parsed one, so an empty reply leaves the previously saved
				// notices untouched.
				SPUtils.getInstance().saveNotice(notices);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return notices;
	}

	/**
	 * @param package_array
	 * @return List<TTNews>
	 */
	public static List<TTNews> parserPackages(JSONArray package_array) {
		// Null for a null or empty array, otherwise one TTNews per package with type, name and
		// count.
		List<TTNews> packages = null;
		if (package_array != null && package_array.length() > 0) {
			packages = new ArrayList<TTNews>();
			for (int i = 0; i < package_array.length(); i++) {
				TTNews news = new TTNews();
				JSONObject object = package_array.optJSONObject(i);

				news.id = object.optString("id");
				news.package_type = object.optInt("package_type");
				news.package_name = object.optString("package_name");
				news.package_count = object.optInt("package_count");
				packages.add(news);
			}
		}
		return packages;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 评论中：不适合公众、误导啊、侵犯人权、敏感话题、涉嫌抄袭、错别字、排版错误、过度营销、其他。 对文章： 标题夸张、内容质疑、抄袭侵权、假新闻
	 *              、虚假广告、内容乱码、格式错误、屏蔽词汇、其他
	 */
	public static List<TTNews> parserReportItem(String response) {
		// Reads the tipoffs array of report reasons as id and typename pairs; null when the array
		// is missing or empty.
		List<TTNews> dates = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray array = jsonObject.optJSONArray("tipoffs");
			if (array == null || array.length() <= 0) {
				return null;
			}

			dates = new ArrayList<TTNews>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.optJSONObject(i);
				TTNews ob = new TTNews();
				ob.id = object.optString("id");
				ob.typename = object.optString("typename");
				dates.add(ob);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dates;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 解析活动列表
	 */
	public static List<TTNews> parserActiveList(String response) {
		// The response is a bare array of activities; null when it is empty or not valid JSON.
		List<TTNews> acticelist = null;
		try {
			JSONArray activelist = new JSONArray(response);
			if (activelist.length() > 0) {
				acticelist = new ArrayList<TTNews>();
				for (int i = 0; i < activelist.length(); i++) {
					TTNews news = new TTNews();
					JSONObject object = activelist.optJSONObject(i);
					news.begin_date = object.optLong("begin_date");
					news.end_date = object.optLong("end_date");
					news.id = object.optString("id");
					news.imgurl = object.optString("imgurl");
					news.name = object.optString("name");
					news.url = object.optString("url");

					acticelist.add(news);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return acticelist;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 浏览记录
	 */
	public static List<TTNews> parserPerusalDatas(String response) {
		// Reads content.list of a browsing-history reply; only entries of type "2" are kept, so
		// the list can be empty while the array is not.
		List<TTNews> list = null;
		try {
			JSONObject object = new JSONObject(response);
			String type = object.optString("type");
			if ("success".equals(type)) {
				JSONArray contenArray = object.optJSONObject("content").optJSONArray("list");
				if (contenArray == null || contenArray.length() <= 0) {
					return null;
				}

				list = new ArrayList<TTNews>();

				for (int i = 0; i < contenArray.length(); i++) {
					TTNews news = new TTNews();
					JSONObject o = contenArray.optJSONObject(i);

					news.type = o.optString("type");
					if (news.type.equals("2")) {
						news.columns = o.optString("columns");
						news.day_date_order = o.optLong("day_date_order");
						news.authorHeadImage = o.optString("authorHeadImage");
						news.pid = o.optInt("pid");
						news.source = o.optString("source");
						news.title = o.optString("title");

						news.is_best = o.optInt("is_best");
						news.imgurl = o.optString("imgurl");
						news.newstime = o.optLong("newstime");
						news.authorAuthentication = o.optString("authorAuthentication");
						news.id = o.optString("id");
						news.shareurl = o.optString("shareurl");
						news.detailurl = o.optString("detailurl");
						news.keyword = o.optString("keyword");
						news.commentnum = o.optInt("commentnum");
						news.summary = o.optString("summary");
						news.thumbnail = o.optString("thumbnail");
						news.shorttitle = o.optString("shorttitle");
						news.searchcontent = o.optString("searchcontent");
						news.authorDescription = o.optString("authorDescription");
						news.label = o.optString("label");
						news.authorId = o.optString("authorId");
						news.authorSubscribe = o.optString("authorSubscribe");
						news.best_order = o.optInt("best_order");
						news.authorName = o.optString("authorName");
						news.author = o.optString("author");

						list.add(news);
					}

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * @param response
	 * @return WalletRecords
	 * @Description 钱包交易明细
	 */
	public static WalletRecords parserBillDatas(String response, int gold_type) {
		// Returns null for a non-success reply or a missing content object; otherwise the bean,
		// with list left unset when there are no records.
		WalletRecords walletRecord = null;
		try {
			JSONObject object = new JSONObject(response);
			String type = object.optString("type");
			if ("success".equals(type)) {
				JSONObject content = object.optJSONObject("content");
				if (content == null) {
					return null;
				}

				walletRecord = new WalletRecords();
				// gold_type 0 selects the tgold balance, any other value the gold balance; both
				// sit side by side in the same content.
				if (gold_type == 0) {
					walletRecord.gold = content.optInt("tgold");
				} else {
					walletRecord.gold = content.optInt("gold");
				}

				JSONArray array = content.optJSONArray("list");
				if (array != null && array.length() > 0) {
					walletRecord.list = new ArrayList<WalletRecords.WalletRecord>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject o = array.optJSONObject(i);

						WalletRecords.WalletRecord record = new WalletRecords.WalletRecord();

						record.createTime = o.optLong("createTime");
						record.remark = o.optString("remark");
						record.sourceType = o.optInt("sourceType");
						record.otherIcon = o.optString("otherIcon");
						record.userId = o.optInt("userId");
						// amount is read as a double, so fractional transaction amounts are kept.
						record.amount = o.optDouble("amount");
						record.sourceId = o.optInt("sourceId");
						record.icon = o.optString("icon");
						record.type = o.optInt("type");
						record.id = o.optInt("id");

						walletRecord.list.add(record);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return walletRecord;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 购买T币
	 */
	public static List<TTNews> parserBuyTGoldDatas(String response) {
		// Reads the content array of purchasable packages; null when it is missing or empty.
		List<TTNews> list = null;
		try {
			JSONObject object = new JSONObject(response);
			JSONArray array = object.optJSONArray("content");
			if (array == null || array.length() <= 0) {
				return null;
			}

			list = new ArrayList<TTNews>();
			for (int i = 0; i < array.length(); i++) {
				TTNews news = new TTNews();
				JSONObject o = array.optJSONObject(i);

				news.id = o.optString("id");
				news.title = o.optString("title");
				news.amount = o.optInt("amount");
				news.gold = o.optInt("gold");
				news.gold_type = o.optInt("gold_type");
				news.tgold = o.optInt("tgold");

				list.add(news);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 精选推荐
	 */
	public static List<TTNews> parserSelectRecommendDatas(String response) {
		// The response is a bare array of picks, each with id, content, type and image.
		List<TTNews> list = null;
		try {
			JSONArray array = new JSONArray(response);
			if (array.length() > 0) {
				list = new ArrayList<TTNews>();

				for (int i = 0; i < array.length(); i++) {
					TTNews news = new TTNews();
					JSONObject o = array.optJSONObject(i);

					news.id = o.optString("id");
					news.content = o.optString("content");
					news.type = o.optString("type");
					news.imgurl = o.optString("imgurl");
					list.add(news);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * @param response
	 * @return List<TTNews>
	 * @Description 类别中新闻
	 */
	public static List<TTNews> parserRecommentNewsList(String response) {
		// Reads rows and keeps types 2, 4 and 5; a row whose type falls outside these is skipped.
		List<TTNews> list = null;
		try {
			JSONObject object = new JSONObject(response);
			JSONArray array = object.optJSONArray("rows");
			if (array == null || array.length() <= 0) {
				return null;
			}

			list = new ArrayList<TTNews>();
			for (int i = 0; i < array.length(); i++) {
				TTNews news = new TTNews();
				JSONObject o = array.optJSONObject(i);

				news.type = o.optString("type");
				if (news.type.equals("2") || news.type.equals("4") || news.type.equals("5")) {
					news.audiourl = o.optString("audiourl");
					news.author = o.optString("author");
					news.authorAuthentication = o.optString("authorAuthentication");
					news.authorHeadImage = o.optString("authorHeadImage");
					news.authorName = o.optString("authorName");
					news.authorSubscribe = o.optString("authorSubscribe");
					news.autohrDescription = o.optString("autohrDescription");
					news.columns = o.optString("columns");
					news.commentnum = o.optInt("commentnum");
					news.detailurl = o.optString("detailurl");
					news.id = o.optString("id");
					news.imgurl = o.optString("imgurl");
					news.keyword = o.optString("keyword");
					news.lable = o.optString("lable");
					news.newstime = o.optLong("newstime");
					news.shareurl = o.optString("shareurl");
					news.shorttitle = o.optString("shorttitle");
					news.source = o.optString("source");
					news.sourceid = o.optInt("sourceid");
					news.summary = o.optString("summary");
					news.thumbnail = o.optString("thumbnail");
					news.title = o.optString("title");
					news.videourl = o.optString("videourl");
					// Picture sets (type 4) reuse the detail url as picsList, the value their
					// viewer opens.
					if (news.type.equals("4")) {
						news.picsList = o.optString("detailurl");
					}

					list.add(news);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * @Description 获得推送的用户列表
	 */
	public static List<TTNews> parserPushAutherList(String response) {
		// Reads rows of push-enabled authors with their push status; null when rows is missing or
		// empty.
		List<TTNews> userlist = null;
		try {
			JSONArray array = new JSONObject(response).optJSONArray("rows");
			if (array == null || array.length() <= 0) {
				return null;
			}

			userlist = new ArrayList<TTNews>();
			for (int i = 0; i < array.length(); i++) {
				TTNews user = new TTNews();
				JSONObject o = array.optJSONObject(i);

				user.id = o.optString("id");
				user.name = o.optString("name");
				user.headimage = o.optString("headimage");
				user.description = o.optString("description");
				user.authentication = o.optInt("authentication");
				user.pushstatus = o.optInt("pushstatus");

				userlist.add(user);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userlist;

	}

	// 直播专区数据
	public static TTNews parseLocalArea(JSONObject json) {
		// Builds one area from a JSONObject; null only when the object is null. section is filled
		// only when the key exists and then holds the filtered sections of parseSection.
		TTNews news = null;
		if (json != null) {
			news = new TTNews();
			news.id = json.optString("id");
			news.title = json.optString("title");
			news.handle = json.optString("handle");
			news.columns = json.optString("columns");
			news.imgurl = json.optString("imgurl");
			news.desc = json.optString("desc");
			if (json.has("section")) {
				news.section = parseSection(json.optJSONArray("section"));
			}
		}
		return news;
	}

	/**
	 * Returns null for a null or empty array; otherwise every section except those of type "3".
	 * For types [1, 3, 2] the result holds two sections, the first and the third.
	 */
	public static List<TTNews> parseSection(JSONArray array) {
		List<TTNews> newsList = null;
		if (array != null && array.length() > 0) {
			newsList = new ArrayList<TTNews>();
			for (int i = 0; i < array.length(); i++) {
				TTNews news = new TTNews();
				JSONObject object = array.optJSONObject(i);
				news.columns = object.optString("columns");
				news.content = object.optString("content");
				news.name = object.optString("name");
				news.type = object.optString("type");
				if (!news.type.equals("3")) {
					newsList.add(news);
				}

			}
		}

		return newsList;
	}

	/**
	 * 解析话题列表 
	 */
	public static List<TTNews> parseTopicList(String response) {
		// Reads rows and turns each one into a topic through parseTopic(JSONObject); null when
		// rows is missing or empty.
		List<TTNews> list = null;
		try {
			JSONObject object = new JSONObject(response);
			JSONArray array = object.optJSONArray("rows");
			if (array != null && array.length() > 0) {
				list = new ArrayList<TTNews>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.optJSONObject(i);
					TTNews topic = parseTopic(o);
					list.add(topic);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Returns null unless the reply has a topic key; the object found there is mapped by
	 * parseTopic(JSONObject).
	 */
	public static TTNews parseTopic(String response) {
		TTNews news = null;
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("topic")) {
				news = parseTopic(object.optJSONObject("topic"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return news;
	}

	/**
	 * 解析话题 
	 */
	public static TTNews parseTopic(JSONObject object) {
		// Copies name, description, icon, sort and count of one topic; the object must not be
		// null.
		TTNews topic = new TTNews();
		topic.topic_name = object.optString("topic_name");
		topic.topic_description = object.optString("topic_description");
		topic.topic_icon = object.optString("topic_icon");
		topic.sort = object.optInt("sort");
		topic.count = object.optInt("count");
		return topic;
	}

	/**
	 * for tours all
	 * 
	 * @param response
	 * @return List<TTNews>
	 */
	public static List<TTNews> parseToursAll(String response) {
		// Reads the data array of tours as id and name pairs; null when it is missing or empty.
		List<TTNews> tours = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray array = jsonObject.optJSONArray("data");
			if (array == null || array.length() <= 0) {
				return null;
			}

			tours = new ArrayList<TTNews>();
			for (int i = 0; i < array.length(); i++) {
				TTNews news = new TTNews();
				JSONObject object = array.optJSONObject(i);
				news.utour_id = object.optInt("utour_id");
				news.utour_name = object.optString("utour_name");
				tours.add(news);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return tours;
	}

	/**
	 * 获取个人信息数量
	 * 
	 * @param json
	 * @return TTNews
	 */
	public static TTNews parseUserCount(String json) {
		// The bean exists only for a success reply; counts missing from content read as 0 and the
		// hasNew flags as false.
		TTNews bean = null;
		try {
			JSONObject object = new JSONObject(json);
			if (object.optString("type").equals("success")) {
				JSONObject content = object.optJSONObject("content");
				bean = new TTNews();
				bean.subscribeCount = content.optInt("subscribeCount"); // 编辑订阅数
				bean.followTopicCount = content.optInt("followTopicCount"); // 话题关注数
				bean.commentCount = content.optInt("commentCount"); // 个人评论数
				bean.favoriteCount = content.optInt("favoriteCount"); // 个人收藏数
				bean.newInfoCount = content.optInt("newInfoCount"); // 未读新信息数

				bean.hasNewSubscribe = content.optBoolean("hasNewSubscribe");
				bean.hasNewNotice = content.optBoolean("hasNewNotice");
				bean.hasNewTopicReply = content.optBoolean("hasNewTopicReply");
				bean.hasNewReply = content.optBoolean("hasNewReply");
				bean.hasNewTopicLike = content.optBoolean("hasNewTopicLike");
				bean.hasNewLike = content.optBoolean("hasNewLike");
				bean.hasNewInfo = content.optBoolean("hasNewInfo");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * @param response
	 * @return TTNews
	 * @Description 解析跳转信息
	 */
	public static TTNews parseNaiveData(String response) {
		// Returns null only when the response is not valid JSON; otherwise a bean with name, id,
		// type, url and the two jump numbers.
		try {
			JSONObject jsonObject = new JSONObject(response);
			TTNews bean = new TTNews();
			// jump_id may be absent, empty, or text that is not a number; all three give 0. For
			// example "12" becomes 12 and "12a" becomes 0, with the parse exception printed.
			if (jsonObject.has("jump_id")) {
				if ("".equals(jsonObject.optString("jump_id"))) {
					bean.jump_id = 0;
				} else {
					try {
						bean.jump_id = Integer.parseInt(jsonObject.optString("jump_id"));
					} catch (Exception e) {
						bean.jump_id = 0;
						e.printStackTrace();
					}
				}
			} else {
				bean.jump_id = 0;
			}
			bean.name = jsonObject.optString("name");
			bean.id = jsonObject.optString("id");
			bean.type = jsonObject.optString("type");
			// jump_type follows the same rule as jump_id: absent, empty or non-numeric text gives
			// 0.
			if (jsonObject.has("jump_type")) {
				if ("".equals(jsonObject.optString("jump_type"))) {
					bean.jump_type = 0;
				} else {
					try {
						bean.jump_type = Integer.parseInt(jsonObject.optString("jump_type"));
					} catch (Exception e) {
						bean.jump_type = 0;
						e.printStackTrace();
					}
				}
			} else {
				bean.jump_type = 0;
			}

			bean.url = jsonObject.optString("url");
			return bean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 我的等级
	 * 
	 * @param response
	 * @return TTNews
	 */
	public static TTNews getMyLevelDatas(String response) {
		// The bean is created before parsing and always returned, so a bad reply yields an empty
		// TTNews rather than null.
		TTNews bean = new TTNews();
		try {
			JSONObject object = new JSONObject(response);
			JSONObject content = object.optJSONObject("content");
			bean.desc = content.optString("desc");
			// The old VIP fields are set only when present, so an absent key leaves the TTNews
			// default instead of 0 or "".
			if (content.has("vip_id")) {
				bean.vip_id = content.optInt("vip_id");
			}
			bean.new_vip_id = content.optInt("new_vip_id");
			if (content.has("vip_expire")) {
				bean.vip_expire = content.optString("vip_expire");
			}
			bean.new_vip_expire = content.optString("new_vip_expire");
			if (content.has("vip_code")) {
				bean.vip_code = content.optString("vip_code");
			}
			bean.vip_day_points = content.optInt("vip_day_points");
			bean.is_vip = content.optInt("is_vip");
			bean.is_new_vip = content.optInt("is_new_vip");
			JSONArray array = content.optJSONArray("jobs");
			// jobs is always a list, empty when the reply has none, so the level page can iterate
			// it without a check.
			bean.jobs = new ArrayList<TTNews.Jobs>();
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					TTNews.Jobs job = new TTNews.Jobs();
					JSONObject jobJsonObject = array.optJSONObject(i);
					job.finished = jobJsonObject.optInt("finished");
					job.id = jobJsonObject.optInt("id");
					job.jobcount = jobJsonObject.optInt("jobcount");
					job.jobname = jobJsonObject.optString("jobname");
					job.jobpoints = jobJsonObject.optInt("jobpoints");
					job.icon = jobJsonObject.optString("icon");
					bean.jobs.add(job);
				}
			}
			// point is attached even when content has no point object, in which case every value
			// stays at its default.
			TTNews.Point point = new TTNews.Point();
			JSONObject pointJsonObject = content.optJSONObject("point");
			bean.point = point;
			if (pointJsonObject != null) {
				point.distances = pointJsonObject.optInt("distances");
				point.grade = pointJsonObject.optInt("grade");
				point.pointmax = pointJsonObject.optInt("pointmax");
				point.pointmin = pointJsonObject.optInt("pointmin");
				point.userpoint = pointJsonObject.optInt("userpoint");
				point.gold = pointJsonObject.optInt("gold");
				point.tgold = pointJsonObject.optInt("tgold");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 等级礼包列表数据
	 * 
	 * @param response
	 * @return List<TTNews>
	 */
	public static List<TTNews> getGiftListDatas(String response) {
		// Reads content.datas of gift packages; never null, but empty when the reply cannot be
		// read.
		List<TTNews> list = new ArrayList<TTNews>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jsonArray = jsonObject.optJSONObject("content").optJSONArray("datas");
			for (int i = 0; i < jsonArray.length(); i++) {
				TTNews ttNews = new TTNews();
				JSONObject jsonObject1 = jsonArray.optJSONObject(i);
				ttNews.grade = jsonObject1.optString("grade");
				ttNews.package_id = jsonObject1.optString("package_id");
				ttNews.status = jsonObject1.optString("status");
				ttNews.content = jsonObject1.optString("content");

				list.add(ttNews);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads a chat history in XML with a pull parser and returns the ChatMessage objects in
	 * document order. A message start tag opens a new ChatMessage, the child tags fill it, and its
	 * end tag adds it to the list. Parser and I/O errors are not caught but thrown to the caller.
	 */
	public static List getChatHistoryParseXMLWithPull(String returnXML) throws Exception {
		// 创建一个xmlPull解析器
		XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
		// 设置xmlPullParser的输入
		xmlPullParser.setInput(new StringReader(returnXML));

		int eventType = xmlPullParser.getEventType();

		List list = new ArrayList();

		ChatMessage message = null;

		String nodeName;

		while (eventType != XmlPullParser.END_DOCUMENT) {

			// getName() gives the element name only for tag events, so the comparisons below match
			// nothing on text and other events.
			nodeName = xmlPullParser.getName();
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("message".equals(nodeName)) {
					message = new ChatMessage();
					message.setFrom(xmlPullParser.getAttributeValue("", "from"));
					message.setRid(xmlPullParser.getAttributeValue("", "rid"));
				} else if ("body".equals(nodeName)) {
					// parseElementText reads the text inside the current element and moves the
					// parser past it.
					message.setContent(PacketParserUtils.parseElementText(xmlPullParser));
				} else if ("attachment".equals(nodeName)) {
					message.setImg(PacketParserUtils.parseElementText(xmlPullParser));
				} else if ("delay".equals(nodeName)) {
					// Only the part of the stamp before the first dot is kept: a stamp "abc.123"
					// becomes "abc".
					message.setTime(xmlPullParser.getAttributeValue("", "stamp").split("\\.")[0]);
				} else if ("avatar".equals(nodeName)) {
					message.setAvatar(PacketParserUtils.parseElementText(xmlPullParser));
				} else if ("nick_name".equals(nodeName)) {
					message.setNick_name(PacketParserUtils.parseElementText(xmlPullParser));
				} else if ("image".equals(nodeName)) {
					// Both attachment and image set the same image field, so when a message
					// carries both the later tag in the document wins.
					message.setImg(PacketParserUtils.parseElementText(xmlPullParser));
				}
				break;
			case XmlPullParser.END_TAG:
				// The message is added only at its closing tag, so a document cut off inside a
				// message drops that message.
				if ("message".equals(nodeName)) {
					list.add(message);
				}
				break;
			default:
				break;
			}
			eventType = xmlPullParser.next();
		}
		return list;
	}

	public static List<TTNews> getTopicDatas(String response) {
		// Parses a topic list: null when type is not "success" or when content is missing or
		// empty; the topic keys map onto the red-prefixed TTNews fields.
		List<TTNews> list = null;
		try {
			JSONObject object = new JSONObject(response);
			String type = object.optString("type");
			if (!"success".equals(type)) {
				return null;
			}

			JSONArray content_array = object.optJSONArray("content");
			if (content_array == null || content_array.length() <= 0) {
				return null;
			}

			list = new ArrayList<TTNews>();

			for (int i = 0; i < content_array.length(); i++) {
				TTNews news = new TTNews();
				JSONObject json = content_array.optJSONObject(i);

				// title, content, icon, is_follow, modify_date and status are copied only when
				// present, so absent keys keep the TTNews defaults.
				if (json.has("title")) {
					news.redTitle = json.optString("title");
				}

				if (json.has("content")) {
					news.redContent = json.optString("content");
				}
				news.redIsRecommand = json.optBoolean("is_recommand");
				news.redSumofAnswer = json.optInt("sum_of_answer");
				news.redId = json.optInt("id");
				news.redSumofFollow = json.optInt("sum_of_follow");
				news.redCreateDate = json.optLong("create_date");

				// redImgs stays at its default when imgs is missing or empty, and is a fresh list
				// otherwise.
				JSONArray redImgsArray = json.optJSONArray("imgs");
				if (redImgsArray != null && redImgsArray.length() > 0) {
					news.redImgs = new ArrayList<TTNews.redImgs>();
					for (int j = 0; j < redImgsArray.length(); j++) {
						TTNews.redImgs redimgs = new TTNews.redImgs();
						JSONObject object2 = redImgsArray.optJSONObject(j);
						redimgs.redImgsIarge = object2.optString("large");
						redimgs.redImgsThumb = object2.optString("thumb");
						redimgs.redImgsHeight = object2.optInt("width");
						redimgs.redImgsWidth = object2.optInt("height");
						news.redImgs.add(redimgs);
					}
				}
				if (json.has("is_follow")) {
					news.redIsFollow = json.optInt("is_follow");
				}
				if (json.has("icon")) {
					news.redIcon = json.optString("icon");
				}
				news.red_packet_id = json.optInt("red_packet_id");

				// Tags become Tag objects of id and name; redTags is set only when the array has
				// entries.
				if (json.has("tags")) {
					JSONArray redTags = json.optJSONArray("tags");
					if (redTags != null && redTags.length() > 0) {
						news.redTags = new ArrayList<TTNews.Tag>();
						for (int k = 0; k < redTags.length(); k++) {
							JSONObject object3 = redTags.optJSONObject(k);
							TTNews.Tag redTag = new TTNews.Tag();
							redTag.tagId = object3.optInt("id");
							redTag.tagName = object3.optString("name");
							news.redTags.add(redTag);
						}
					}
				}
				
				if(json.has("modify_date"))
					news.redModifyDate = json.optLong("modify_date");
				
				if(json.has("status"))
				news.redStatus = json.optInt("status");
				
				//有图有字精选回答，字段名与一般的不同，为 v_ 打头
				if (json.has("v_answer")) {
					JSONObject vObject = json.optJSONObject("v_answer");
					if (vObject != null) {
						TTNews.vAnswer vanswer = new TTNews.vAnswer();
						JSONArray redImgsArray_v = vObject.optJSONArray("imgs");
						if (redImgsArray_v != null && redImgsArray_v.length() > 0) {
							vanswer.vImgs = new ArrayList<TTNews.vAnswer.vImgs>();
							for (int j = 0; j < redImgsArray_v.length(); j++) {
								TTNews.vAnswer.vImgs vImgs2 = new TTNews.vAnswer.vImgs();
								JSONObject object2 = redImgsArray_v.optJSONObject(j);
								vImgs2.vImgsIarge = object2.optString("large");
								vImgs2.vImgsThumb = object2.optString("thumb");
								vImgs2.vImgsHeight = object2.optInt("width");
								vImgs2.vImgsWidth = object2.optInt("height");
								vanswer.vImgs.add(vImgs2);
							}
						}
						vanswer.vIsLike = vObject.optInt("is_like");
						vanswer.vSumofLike = vObject.optInt("sum_of_like");
						vanswer.vUserId = vObject.optInt("user_id");
						vanswer.vNickName = vObject.optString("nick_name");
						vanswer.vIcon = vObject.optString("icon");
						vanswer.vId = vObject.optInt("id");
						vanswer.vTopicId = vObject.optInt("topic_id");
						vanswer.vCreateDate = vObject.optLong("create_date");
						vanswer.getvSumofComment = vObject.optInt("sum_of_comment");
						vanswer.vModifyData = vObject.optLong("modify_date");
						vanswer.vContent = vObject.optString("content");
						vanswer.vAutherName = vObject.optString("auth_name");
						news.vAnswer = vanswer;
					}
				}
				list.add(news);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 城市列表
	 * 
	 * @param response
	 * @return CityBean
	 */
	public static CityBean getCityBean(String response) {
		// Always returns a CityBean; its city list is set only when citylist has entries, and each
		// city gets its areas only when arealist is non-empty.
		CityBean cityBean = new CityBean();
		try {
			JSONObject obj = new JSONObject(response);
			JSONArray citylist = obj.optJSONArray("citylist");
			if (citylist == null || citylist.length() <= 0) {
				return cityBean;
			}

			List<CityBean.CitylistBean> citylists = new ArrayList<CityBean.CitylistBean>();
			for (int i = 0; i < citylist.length(); i++) {
				JSONObject json = citylist.optJSONObject(i);
				CityBean.CitylistBean citylistBean = new CityBean.CitylistBean();
				JSONArray arealist = json.optJSONArray("arealist");
				if (arealist != null && arealist.length() > 0) {

					List<CityBean.CitylistBean.ArealistBean> arealists = new ArrayList<CityBean.CitylistBean.ArealistBean>();
					for (int j = 0; j < arealist.length(); j++) {
						JSONObject json2 = arealist.optJSONObject(j);

						CityBean.CitylistBean.ArealistBean arealistBean = new CityBean.CitylistBean.ArealistBean();
						arealistBean.setArea(json2.optString("area"));
						arealistBean.setCode(json2.optString("code"));

						arealists.add(arealistBean);
					}
					citylistBean.setArealist(arealists);
				}

				citylistBean.setId(json.optString("id"));
				citylistBean.setName(json.optString("name"));

				citylists.add(citylistBean);
				// The same list object is set again on each pass, so after the loop the bean holds
				// every city in order.
				cityBean.setCitylist(citylists);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cityBean;
	}

	// 个人信息的具体内容
	public static TTNews getPersonalInfo(String json) {
		// The TTNews is created first, so a bad reply still returns a bean with default values.
		TTNews news = new TTNews();
		try {
			JSONObject result = new JSONObject(json);
			// isNewJsonType gives a StatusErrorBean or null; when it is non-null its error message
			// becomes perDesc, otherwise the reply's successMsg does.
			StatusErrorBean errorBean = CommonUtilKt.isNewJsonType(json);
			JSONObject object = result.optJSONObject("content");
			news.perReturncode = object.optInt("returnuid");
			news.perNickname = object.optString("nickname");
			news.perIcon = object.optString("icon");
			news.perReturncode = object.optInt("returncode");
			if(errorBean != null){
				news.perDesc = errorBean.getErrMsg();
			} else {
				news.perDesc = new JSONObject(json).optString("successMsg");
			}
			news.perUuid = object.optString("uuid");
			news.perUid = object.optInt("uid");
			JSONObject values = object.optJSONObject("values");
			if (values != null) {
				TTNews.PerValues perValues = new TTNews.PerValues();
				perValues.perVLocationno = values.optString("locationno");
				perValues.perVBirthday = values.optString("birthday");
				perValues.perVGender = values.optInt("gender");
				perValues.perVContact = values.optString("contact");
				perValues.perVLocation = values.optString("location");

				news.perValues = perValues;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return news;
	}

	// 精彩看点
	public static List<Highlights> getHighlightsDatas(String response) {
		// null for a non-success reply; otherwise a list of highlights, empty when parsing fails.
		List<Highlights> list = new ArrayList<Highlights>();
		try {
			JSONObject object = new JSONObject(response);
			String type = object.optString("type");
			if (!"success".equals(type)) {
				return null;
			}

			JSONArray content = object.optJSONArray("content");
			for (int i = 0; i < content.length(); i++) {
				Highlights bean = new Highlights();
				JSONObject json = content.optJSONObject(i);
				bean.image = json.optString("image");
				bean.h5url = json.optString("h5url");
				bean.play_type = json.optInt("play_type");
				bean.tag_code = json.optString("tag_code");
				bean.id = json.optInt("id");
				bean.source = json.optString("source");
				bean.time = json.optLong("time");
				bean.title = json.optString("title");
				bean.video_id = json.optString("video_id");
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<IsALive> getIsALiveDatas(String response) {
		// Empty list rather than null for a non-success reply or a parse error.
		List<IsALive> list = new ArrayList<IsALive>();
		try {
			JSONObject object = new JSONObject(response);
			String type = object.optString("type");
			if ("success".equals(type)) {
				JSONArray content = object.optJSONArray("content");

				for (int i = 0; i < content.length(); i++) {
					IsALive bean = new IsALive();
					JSONObject json = content.optJSONObject(i);
					bean.setId(json.optInt("id"));
					bean.setCreateDate(json.optLong("createDate"));
					bean.setModifyDate(json.optLong("modifyDate"));
					bean.setTitle(json.optString("title"));
					bean.setStartTime(json.optInt("startTime"));
					bean.setEndTime(json.optInt("endTime"));
					bean.setShowTime(json.optString("showTime"));
					bean.setDuration(json.optInt("duration"));
					bean.setDeleted(json.optString("deleted"));
					bean.setSource(json.optString("source"));

					bean.setUrl(json.optString("url"));
					list.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	// 图集
	public static TTNews getPicListDatas(String result) {
		// Reads the content object of a picture-set reply into one TTNews; null for a non-success
		// type.
		TTNews bean = null;
		try {
			JSONObject object = new JSONObject(result);

			String type = object.optString("type");
			if (!"success".equals(type)) {
				return null;
			}

			JSONObject obj = object.optJSONObject("content");

			bean = new TTNews();

			bean.columns = obj.optString("columns");
			bean.day_date_order = obj.optLong("day_date_order");
			bean.authorHeadImage = obj.optString("authorHeadImage");
			bean.pid = obj.optInt("pid");
			bean.title = obj.optString("title");
			bean.type = obj.optString("type");
			bean.is_best = obj.optInt("is_best");
			bean.imgurl = obj.optString("imgurl");
			bean.newstime = obj.optLong("newstime");
			bean.authorAuthentication = obj.optString("authorAuthentication");
			bean.id = obj.optString("id");
			bean.shareurl = obj.optString("shareurl");
			bean.keywords = obj.optString("keywords");
			bean.commentnum = obj.optInt("commentnum");
			bean.thumbnail = obj.optString("thumbnail");
			bean.shorttitle = obj.optString("shorttitle");
			bean.authorDescription = obj.optString("authorDescription");
			bean.label = obj.optString("label");
			bean.authorId = obj.optString("authorId");
			bean.authorSubscribe = obj.optString("authorSubscribe");
			bean.authorName = obj.optString("authorName");
			bean.picsList = obj.optString("picsList");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 评论列表
	 * 
	 * @param json
	 * @return List<NewComment>
	 */
	public static List<NewComment> getNewsCommentDatas(JSONObject json) {

		NewComment comment2;
		// Always returns a list; empty when the comment array is missing or empty.
		List<NewComment> lists = new ArrayList<NewComment>();
		// 评论
		JSONArray commentarr = json.optJSONArray("comment");
		if (commentarr == null || commentarr.length() <= 0) {
			return lists;
		}

		for (int i = 0; i < commentarr.length(); i++) {
			// Each comment has its own try, so an element that is not an object is skipped and the
			// others are still returned.
			try {
				JSONObject object = commentarr.getJSONObject(i);
				comment2 = new NewComment();
				// The flag marks the item as a comment row for the list adapter.
				comment2.setCommnet(true);
				comment2.setTouserid(object.optString("touserid"));
				comment2.setUserid(object.optInt("userid"));
				comment2.setTousername(object.optString("tousername"));
				comment2.setContent(object.optString("content"));
				comment2.setLikenum(object.optInt("likenum"));
				comment2.setNews_id(object.optInt("news_id"));
				comment2.setIs_like(object.optInt("is_like"));
				comment2.setId(object.optInt("id"));
				comment2.setTime(object.optLong("time"));
				comment2.setUsericonurl(object.optString("usericonurl"));
				comment2.setUsername(object.optString("username"));
				comment2.setUnlikenum(object.optInt("unlikenum"));
				comment2.setCid(object.optInt("cid"));
				comment2.setMember_type_id(object.optInt("member_type_id"));
				comment2.setN_member_type_id(object.optInt("n_member_type_id"));
				comment2.setP_member_type_id(object.optInt("p_member_type_id"));
				comment2.setP_n_member_type_id(object.optInt("p_n_member_type_id"));
				comment2.setMember_code(object.optString("member_code"));
				comment2.setP_member_code(object.optString("p_member_code"));


				// parent
				JSONObject o = object.optJSONObject("parent");
				// A comment without a parent gets an empty object, so getParent() is never null
				// and all parent fields read as defaults.
				if (o == null) o = new JSONObject();
				NewComment.ParentBean parent = new NewComment.ParentBean();
				parent.setTouserid(o.optString("touserid"));
				parent.setUserid(o.optInt("userid"));
				parent.setTousername(o.optString("tousername"));
				parent.setContent(o.optString("content"));
				parent.setLikenum(o.optInt("likenum"));
				parent.setNews_id(o.optInt("news_id"));
				parent.setIs_like(o.optInt("is_like"));
				parent.setId(o.optInt("id"));
				parent.setTime(o.optLong("time"));
				parent.setUsericonurl(o.optString("usericonurl"));
				parent.setUsername(o.optString("username"));
				parent.setUnlikenum(o.optInt("unlikenum"));
				parent.setMember_type_id(o.optInt("member_type_id"));
				parent.setN_member_type_id(o.optInt("n_member_type_id"));
				parent.setP_member_type_id(o.optInt("p_member_type_id"));
				parent.setP_n_member_type_id(o.optInt("p_n_member_type_id"));
				parent.setMember_code(o.optString("member_code"));
				parent.setP_member_code(o.optString("p_member_code"));
				parent.setStatus(o.optInt("status"));
				
				comment2.setParent(parent);

				lists.add(comment2);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return lists;
	}

	/**
	 * 将json格式解析到javabean中
	 * 
	 * @param response
	 *            json字符串
	 * @param c
	 *            class
	 * @return object
	 */
	public static <T> T JSONToObject(String response, Class<T> c) {
		// A new Gson is created per call. The result has the type c names.
		Gson gson = new Gson();
		// Gson reports malformed JSON with an unchecked JsonSyntaxException rather than
		// JSONException; parseBean catches RuntimeException for that reason.
		return gson.fromJson(response, c);
	}

	/**
	 * 微报轮播图
	 */
	public static List<NewsPaperRead.LoopImageItemBean.DatasBean> getNewsPaperReadLoopImg(String response) {
		// Reads the datas array of carousel images; null when it is missing or empty.
		List<NewsPaperRead.LoopImageItemBean.DatasBean> list = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray array = jsonObject.optJSONArray("datas");
			if (array != null && array.length() > 0) {
				list = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					NewsPaperRead.LoopImageItemBean.DatasBean bean = new NewsPaperRead.LoopImageItemBean.DatasBean();
					bean.id = obj.optInt("id");
					bean.image = obj.optString("image");
					bean.type = obj.optInt("type");
					bean.url = obj.optString("url");
					list.add(bean);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 相关新闻
	 */
	public static List<TTNews> getRelationNewsListDatas(String response) {
		// Reads the content array of related news for a success reply, keeping types 2, 4, 5 and
		// 10; null when there is nothing to read.
		List<TTNews> list = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			if ("success".equals(jsonObject.optString("type"))) {
				JSONArray array = jsonObject.optJSONArray("content");
				if (array != null && array.length() > 0) {
					list = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						TTNews ttNews2 = new TTNews();
						ttNews2.type = obj.optString("type");
						if ("2".equals(ttNews2.type) || "4".equals(ttNews2.type) || "5".equals(ttNews2.type) || "10".equals(ttNews2.type)) {
							ttNews2.id = obj.optString("id");
							ttNews2.title = obj.optString("title");
							ttNews2.keywords = obj.optString("keywords");
							ttNews2.shorttitle = obj.optString("shorttitle");
							ttNews2.summary = obj.optString("summary");
							ttNews2.columns = obj.optString("columns");
							ttNews2.imgurl = obj.optString("imgurl");
							ttNews2.thumbnail = obj.optString("thumbnail");
							ttNews2.shareurl = obj.optString("shareurl");
							ttNews2.sharetext = obj.optString("sharetext");
							ttNews2.authorId = obj.optString("authorId");
							ttNews2.authorName = obj.optString("authorName");
							ttNews2.authorHeadImage = obj.optString("authorHeadImage");
							ttNews2.authorAuthentication = obj.optString("authorAuthentication");
							ttNews2.autohrDescription = obj.optString("autohrDescription");
							ttNews2.authorSubscribe = obj.optString("authorSubscribe");
							ttNews2.detailurl = obj.optString("detailurl");
							ttNews2.label = obj.optString("label");
							ttNews2.commentnum = obj.optInt("commentnum");
							ttNews2.newstime = obj.optLong("newstime");
							ttNews2.source = obj.optString("source");
							ttNews2.picsList = obj.optString("picsList");
							ttNews2.superVideourl = obj.optString("superVideourl");
							ttNews2.videourl = obj.optString("videourl");
							ttNews2.standardVideourl = obj.optString("standardVideourl");
							ttNews2.url = obj.optString("url");
							ttNews2.chatRoomId = obj.optInt("chatId");
							ttNews2.roomId = obj.optString("roomId");
							ttNews2.picnum = obj.optInt("picnum");
							ttNews2.author = obj.optString("author");
							ttNews2.hot_count = obj.optInt("hot_count");
							ttNews2.live_status = obj.optInt("live_status");
							ttNews2.live_time = obj.optLong("live_time");
							ttNews2.live_url = obj.optString("live_url");
							ttNews2.search_word = obj.optString("search_word");
							JSONArray thirdPartyArray = obj.optJSONArray("third_party_data");
							if (thirdPartyArray != null && thirdPartyArray.length() > 0) {
								ttNews2.thirdPartyDatas = new ArrayList<TTNews.ThirdPartyData>();
								for (int j = 0; j < thirdPartyArray.length(); j++) {
									TTNews.ThirdPartyData thirdPartyData = new TTNews.ThirdPartyData();
									JSONObject thirdPartyObject = thirdPartyArray.optJSONObject(j);
									thirdPartyData.thirdPartyName = thirdPartyObject.optString("thirdPartyName");
									// As in the feed parsers, getString stops the parse at a
									// third-party entry without thirdPartyUrl, returning the items
									// added so far.
									thirdPartyData.thirdPartyUrl = thirdPartyObject.getString("thirdPartyUrl");
									thirdPartyData.sort = thirdPartyObject.optString("sort");
									ttNews2.thirdPartyDatas.add(thirdPartyData);
								}
							}

							ttNews2.type = obj.optString("type");
							ttNews2.video_url = obj.optString("video_url");
							list.add(ttNews2);

						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	public static List<TTNews> getMyNewsSupportDatas(String response) {
		// Reads the content array of likes received; never null, empty for a non-success type or a
		// parse error.
		List<TTNews> list = new ArrayList<TTNews>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if ("success".equals(jsonObject.optString("type"))) {
				JSONArray jsonArray = jsonObject.optJSONArray("content");
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						TTNews news = new TTNews();
						JSONObject jsonObject2 = jsonArray.optJSONObject(i);

						news.type = jsonObject2.optString("type");
						// The numeric id is turned into text, so 7 becomes "7".
						news.id = jsonObject2.optInt("id") + "";
						news.detail = jsonObject2.optString("detail");
						news.create_date = jsonObject2.optLong("create_date");
						news.comment_id = jsonObject2.optInt("comment_id");
						news.lu_icon = jsonObject2.optString("lu_icon");
						news.title = jsonObject2.optString("title");
						news.cu_icon = jsonObject2.optString("cu_icon");
						news.cu_nick = jsonObject2.optString("cu_nick");
						news.content = jsonObject2.optString("content");
						news.news_id = jsonObject2.optInt("news_id");
						news.lu_nick = jsonObject2.optString("lu_nick");
						news.deleted = jsonObject2.optInt("deleted");

						list.add(news);
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static TTNews getOneShortVideoData(String response) {
		// Always returns a TTNews; for a non-success reply all its fields stay at their defaults.
		TTNews news = new TTNews();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if ("success".equals(jsonObject.optString("type"))) {
				JSONObject obj = jsonObject.optJSONObject("content");

				news.thumbnail = obj.optString("thumbnail");
				news.createtime = obj.optLong("createtime");
				news.icon = obj.optString("icon");
				news.count = obj.optInt("count");
				news.htmlurl = obj.optString("htmlurl");
				news.videoid = obj.optString("videoid");
				news.source = obj.optString("source");
				news.clientuser_id = obj.optInt("clientuser_id");
				news.title = obj.optString("title");
				news.play_count = obj.optInt("play_count");
				news.duration = obj.optLong("duration");
				news.videourl = obj.optString("videourl");
				news.nickname = obj.optString("nickname");
				news.width = obj.optInt("width");
				news.details = obj.optString("details");
				news.id = obj.optString("id");
				news.height = obj.optInt("height");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return news;
	}
	
	/**
	 * 微信支付订单信息
	 * @param json
	 * @return
	 */
	public static WXPayBean parserWXPay(String json) {
		// The bean is created before parsing, so even invalid JSON returns a bean with neither
		// type nor content set.
		WXPayBean bean = null;
		try {
			bean = new WXPayBean();
			JSONObject jsonObject = new JSONObject(json);
			String type = jsonObject.optString("type");
			JSONObject content = jsonObject.optJSONObject("content");
			// content is filled only when the reply has a content object; each value, timestamp
			// included, is kept as text exactly as received.
			if (content != null) {
				WXPayDetData content2 = new WXPayDetData();
				
				String appid = content.optString("appid");
				String partnerid = content.optString("partnerid");
				String prepayid = content.optString("prepayid");
				String package_ = content.optString("package_");
				String noncestr = content.optString("noncestr");
				String timestamp = content.optString("timestamp");
				String out_trade_no = content.optString("out_trade_no");
				String sign = content.optString("sign");
				
				content2.setAppid(appid);
				content2.setPartnerid(partnerid);
				content2.setPrepayid(prepayid);
				content2.setPackage_(package_);
				content2.setNoncestr(noncestr);
				content2.setTimestamp(timestamp);
				content2.setOut_trade_no(out_trade_no);
				content2.setSign(sign);
				
				bean.setContent(content2);

			}
			bean.setType(type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 微信支付结果
	 * @param json
	 * @return
	 */
	public static WXPayResultBean parserWXPayResult(String json) {
		// Same shape as parserWXPay: the bean always exists, type is set after parsing, and
		// content only when present; the fee fields are read as ints.
		WXPayResultBean bean = null;
		try {
			bean = new WXPayResultBean();
			JSONObject jsonObject = new JSONObject(json);
			String type = jsonObject.optString("type");
			JSONObject content = jsonObject.optJSONObject("content");
			if (content != null) {
				WXPayResultData content2 = new WXPayResultData();
				
				String appid = content.optString("appid");
				String err_code = content.optString("err_code");
				String err_code_des = content.optString("err_code_des");
				String mch_id = content.optString("mch_id");
				String nonce_str = content.optString("nonce_str");
				String result_code = content.optString("result_code");
				String return_code = content.optString("return_code");
				String return_msg = content.optString("return_msg");
				String trade_state = content.optString("trade_state");
				String sign = content.optString("sign");
				int cash_fee = content.optInt("cash_fee");
				int coupon_count = content.optInt("coupon_count");
				int coupon_fee = content.optInt("coupon_fee");
				int total_fee = content.optInt("total_fee");

				content2.setAppid(appid);
				content2.setErr_code(err_code);
				content2.setErr_code_des(err_code_des);
				content2.setMch_id(mch_id);
				content2.setNonce_str(nonce_str);
				content2.setResult_code(result_code);
				content2.setReturn_code(return_code);
				content2.setReturn_msg(return_msg);
				content2.setTrade_state(trade_state);
				content2.setSign(sign);
				content2.setCash_fee(cash_fee);
				content2.setCoupon_count(coupon_count);
				content2.setCoupon_fee(coupon_fee);
				content2.setTotal_fee(total_fee);

				bean.setContent(content2);

			}
			bean.setType(type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * 检查版本更新
	 * @param json
	 * @return
	 */
	public static CheckVersion parserCheckVersion(String json) {
		// Reads the update check into a CheckVersion; the bean always exists, and the update
		// details are set only when a content object is present.
		CheckVersion bean = null;
		try {
			bean = new CheckVersion();
			JSONObject jsonObject = new JSONObject(json);
			String type = jsonObject.optString("type");
			JSONObject content = jsonObject.optJSONObject("content");
			if (content != null) {
				CheckVersionResult content2 = new CheckVersionResult();
				
				int retcode = content.optInt("retcode");
				String retmsg = content.optString("retmsg");
				int upgradeType = content.optInt("upgradeType");
				int upgradePkgSn = content.optInt("upgradePkgSn");
				String upgradeMd5 = content.optString("upgradeMd5");
				String upgradeUrl = content.optString("upgradeUrl");
				String upgradeText = content.optString("upgradeText");
				String upgradeChnlCode = content.optString("upgradeChnlCode");
				String upgradePkgVersion = content.optString("upgradePkgVersion");

				content2.setRetmsg(retmsg);
				content2.setRetcode(retcode);
				content2.setUpgradeUrl(upgradeUrl);
				content2.setUpgradeMd5(upgradeMd5);
				content2.setUpgradeType(upgradeType);
				content2.setUpgradeText(upgradeText);
				content2.setUpgradePkgSn(upgradePkgSn);
				content2.setUpgradeChnlCode(upgradeChnlCode);
				content2.setUpgradePkgVersion(upgradePkgVersion);

				bean.setContent(content2);

			}
			bean.setType(type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 返回状态 例如：签到
	 * @param json
	 * @return
	 */
	public static SuccessBean parserSuccessData(String json) {
		// content is taken with optString, so when it is an object or array the bean gets its JSON
		// text.
		SuccessBean bean = null;
		try {
			bean = new SuccessBean();
			JSONObject jsonObject = new JSONObject(json);
			String type = jsonObject.optString("type");
			String content = jsonObject.optString("content");

			bean.setType(type);
			bean.setContent(content);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * T币兑换记录
	 * @param json
	 * @return
	 */
	public static ArrayList<Coupons> getCouponsExchangeHistoryDatas(String json) {
		// null unless the reply is success and its content array has entries.
		ArrayList<Coupons> list = null;
		try {
			JSONObject object = new JSONObject(json);
			if ("success".equals(object.optString("type"))) {
				JSONArray array = object.optJSONArray("content");
				if (array != null && array.length() > 0) {
					list = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						Coupons bean = new Coupons();
						JSONObject obj = array.optJSONObject(i);

						bean.amount = obj.optInt("amount");
						bean.code = obj.optString("code");
						bean.createDate = obj.optLong("createDate");
						bean.name = obj.optString("name");
						bean.type = obj.optString("type");
						bean.typeName = obj.optString("typeName");

						list.add(bean);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 分页查询可订阅的编辑用户列表
	 * 
	 * @param json
	 * @return　List<Comment>
	 */
	public static List<Comment> getSubscribeEditorPage(String json) {
		// Each author's bean carries the same page cursor nextLastId, read as a long, so the
		// caller can request the next page from any item.
		List<Comment> list = null;
		if (!android.text.TextUtils.isEmpty(json)) {
			try {
				JSONObject obj = new JSONObject(json);
				if ("success".equals(obj.optString("type"))) {
					JSONObject content = obj.optJSONObject("content");
					if (content != null) {
						long nextLastId = content.optLong("nextLastId");
						JSONArray list_array = content.optJSONArray("list");
						if (list_array != null && list_array.length() > 0) {
							list = new ArrayList<>();
							for (int i = 0; i < list_array.length(); i++) {
								Comment bean = new Comment();
								JSONObject object = list_array.optJSONObject(i);
								bean.authorId = object.optString("authorId");
								bean.authorAuthentication = object.optString("authorAuthentication");
								bean.autohrDescription = object.optString("autohrDescription");
								bean.authorDescription = object.optString("authorDescription");
								bean.authorHeadImage = object.optString("authorHeadImage");
								bean.authorName = object.optString("authorName");
								bean.subscribestatus = object.optInt("subscribestatus");
								bean.next_id = nextLastId;
	
								list.add(bean);
							}
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 订阅修改成功后,返回订阅内容
	 */
	public static List<Comment> getSubscribeEditorList(String json) {
		List<Comment> list = null;
		if (!android.text.TextUtils.isEmpty(json)) {
			try {
				JSONObject obj = new JSONObject(json);
				if ("success".equals(obj.optString("type"))) {
					JSONObject content = obj.optJSONObject("content");
					if (content != null) {
						// This parser reads the cursor with optInt and stores it widened to long.
						long nextLastId = content.optInt("nextLastId");
						JSONArray list_array = content.optJSONArray("list");
						if (list_array != null && list_array.length() > 0) {
							list = new ArrayList<>();
							for (int i = 0; i < list_array.length(); i++) {
								Comment bean = new Comment();
								JSONObject object = list_array.optJSONObject(i);
								bean.authorId = object.optString("authorId");
								bean.authorAuthentication = object.optString("authorAuthentication");
								bean.subscribe_order = object.optInt("subscribe_order");
								bean.autohrDescription = object.optString("autohrDescription");
								bean.authorDescription = object.optString("authorDescription");
								bean.authorHeadImage = object.optString("authorHeadImage");
								bean.authorName = object.optString("authorName");
								bean.subscribestatus = object.optInt("subscribestatus");
								bean.next_id = nextLastId;

								list.add(bean);
							}
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;

	}
	/**
	 * 获取或者更新可订阅的tab数据
	 * 
	 * @param json
	 * @return List<SubscribeTag>
	 */
	public static List<SubscribeTag> getSubscribeTabs(String json) {
		// Reads content.list of subscription tabs for a success reply; null otherwise.
		List<SubscribeTag> list = null;
		if (!android.text.TextUtils.isEmpty(json)) {
			try {
				JSONObject object = new JSONObject(json);
				if ("success".equals(object.optString("type"))) {
					JSONObject content = object.optJSONObject("content");
					JSONArray list_array = content.optJSONArray("list");
					if (list_array != null && list_array.length() > 0) {
						list = new ArrayList<>();
						for (int i = 0; i < list_array.length(); i++) {
							SubscribeTag bean = new SubscribeTag();
							JSONObject tab = list_array.optJSONObject(i);
							bean.id = tab.optInt("id");
							bean.createDate = tab.optLong("createDate");
							bean.modifyDate = tab.optLong("modifyDate");
							bean.order = tab.optInt("order");
							bean.name = tab.optString("name");

							list.add(bean);
						}
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}


	/**
	 * 解析推荐作者
	 */
	public static List<TTNews.RecommendAuthor> parserRecommendAuthor(String jsonStr) {
		// Reads content.list of recommended authors; null for a null response, a non-success reply
		// or no entries.
		List<TTNews.RecommendAuthor> list = null;
		if (jsonStr == null)
			return null;
		try {
			JSONObject obj = new JSONObject(jsonStr);
			if (obj.has("type") && "success".equals(obj.optString("type"))) {
				JSONArray arr = obj.optJSONObject("content").optJSONArray("list");
				if (arr != null && arr.length() > 0) {
					list = new ArrayList<>();
					for (int i = 0; i < arr.length(); i++) {
						JSONObject jsonObj = arr.optJSONObject(i);

						TTNews.RecommendAuthor bean = new TTNews.RecommendAuthor();
						bean.authorName = jsonObj.optString("authorName");
						bean.authorHeadImage = jsonObj.optString("authorHeadImage");
						bean.authorProfile = jsonObj.optString("authorProfile");
						bean.authorDescription = jsonObj.optString("authorDescription");
						bean.authorId = jsonObj.optString("authorId");

						list.add(bean);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * 热门自定义频道根节点
	 * @param response
	 * @return
	 */
	public static List<TTNews.CustomNewsRoot> parserCustomNewsRoot(String response) {
		// Reads the content array of custom channel roots with code, keywords, name, icon, count
		// and id; null when there is nothing to read.
		if (response == null)
			return null;

		List<TTNews.CustomNewsRoot> list = null;
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("type") && "success".equals(object.optString("type"))) {
				JSONArray array = object.optJSONArray("content");

				if (array != null && array.length() > 0) {
					list = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.optJSONObject(i);
						TTNews.CustomNewsRoot bean = new TTNews.CustomNewsRoot();
						bean.code = json.optString("code");
						bean.keywords = json.optString("keywords");
						bean.name = json.optString("name");
						bean.icon = json.optString("icon");
						bean.count = json.optInt("count");
						bean.id = json.optInt("id");

						list.add(bean);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;

	}

	/**
	 * 获取自定义频道热门子项
	 * @param response
	 * @return
	 */
	public static List<TTNews.CustomNewsBase> parserMyRecommend(String response) {
		// Same envelope rule as parserCustomNewsRoot, with no code or count per item.
		if (response == null)
			return null;

		List<TTNews.CustomNewsBase> list = null;
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("type") && "success".equals(object.optString("type"))) {
				JSONArray array = object.optJSONArray("content");

				if (array != null && array.length() > 0) {
					list = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.optJSONObject(i);
						TTNews.CustomNewsBase bean = new TTNews.CustomNewsBase();
						bean.keywords = json.optString("keywords");
						bean.name = json.optString("name");
						bean.icon = json.optString("icon");
						bean.id = json.optInt("id");

						list.add(bean);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	
	/**
	 * 获取自定义频道二级子项
	 * @param response
	 * @return
	 */
	public static List<TTNews.CustomNewsSecondary> parseCustomNewsSecondary(String response) {
		// Same envelope rule again; secondary items add code and status.
		if (response == null)
			return null;

		List<TTNews.CustomNewsSecondary> list = null;
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("type") && "success".equals(object.optString("type"))) {
				JSONArray array = object.optJSONArray("content");

				if (array != null && array.length() > 0) {
					list = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.optJSONObject(i);
						TTNews.CustomNewsSecondary bean = new TTNews.CustomNewsSecondary();
						bean.code = json.optString("code");
						bean.keywords = json.optString("keywords");
						bean.name = json.optString("name");
						bean.icon = json.optString("icon");
						bean.id = json.optInt("id");
						bean.status = json.optInt("status");

						list.add(bean);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;

	}
	
	/**
	 * 我的新闻推荐
	 * 
	 * @param response
	 * @return
	 */
	public static List<TTNews> parserRecommendNewsList(String response) {
		// Reads the content array of recommended news; unlike the feed parsers no type filter is
		// applied.
		if (response == null)
			return null;

		List<TTNews> list = null;
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("type") && "success".equals(object.optString("type"))) {
				JSONArray array = object.optJSONArray("content");
				if (array != null && array.length() > 0) {
					list = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {

						TTNews news = new TTNews();
						JSONObject jsonObj = array.optJSONObject(i);
						news.columns = jsonObj.optString("columns");
						news.day_date_order = jsonObj.optInt("day_date_order");
						news.authorHeadImage = jsonObj.optString("authorHeadImage");
						news.pid = jsonObj.optInt("pid");
						news.source = jsonObj.optString("source");
						news.title = jsonObj.optString("title");
						news.type = jsonObj.optString("type");

						news.is_best = jsonObj.optInt("is_best");
						news.imgurl = jsonObj.optString("imgurl");
						news.imgType = jsonObj.optInt("imgType");
						news.newstime = jsonObj.optLong("newstime");
						news.authorAuthentication = jsonObj.optString("authorAuthentication");
						news.id = jsonObj.optString("id");
						news.shareurl = jsonObj.optString("shareurl");
						news.detailurl = jsonObj.optString("detailurl");
						news.keyword = jsonObj.optString("keyword");
						news.commentnum = jsonObj.optInt("commentnum");
						news.summary = jsonObj.optString("summary");
						news.thumbnail = jsonObj.optString("thumbnail");
						news.shorttitle = jsonObj.optString("shorttitle");
						news.searchcontent = jsonObj.optString("searchcontent");
						news.authorDescription = jsonObj.optString("authorDescription");
						news.label = jsonObj.optString("label");
						news.authorId = jsonObj.optString("authorId");
						news.authorSubscribe = jsonObj.optString("authorSubscribe");
						news.best_order = jsonObj.optInt("best_order");
						news.authorName = jsonObj.optString("authorName");

						news.superVideourl = jsonObj.optString("superVideourl");
						news.standardVideourl = jsonObj.optString("standardVideourl");
						news.pcVideourl = jsonObj.optString("pcVideourl");
						news.videourl = jsonObj.optString("videourl");
						news.live_url = jsonObj.optString("live_url");
						news.live_time = jsonObj.optLong("live_time");
						news.hot_count = jsonObj.optInt("hot_count");
						news.live_status = jsonObj.optInt("live_status");
						news.isoftop = jsonObj.optInt("isoftop");
						news.picnum = jsonObj.optInt("picnum");
						news.picsList = jsonObj.optString("picsList");

						JSONArray imgListArray = jsonObj.optJSONArray("imgList");
						if (imgListArray != null && imgListArray.length() > 0) {

							news.img = new ArrayList<TTNews.Img>();
							for (int j = 0; j < imgListArray.length(); j++) {
								TTNews.Img bean = new TTNews.Img();
								// getJSONObject throws for a non-object element, which ends the
								// whole parse in the catch below.
								JSONObject jsonObject2 = imgListArray.getJSONObject(j);
								// Image urls fall back across key names: imgurl, then picimgurl;
								// thumbnail, then thumb, then picthumbnailimgurl. For
								// {"picimgurl":"p","thumb":"t"} this gives imgurl "p" and
								// thumbnail "t".
								bean.imgurl = jsonObject2.optString("imgurl");
								if (bean.imgurl == null || bean.imgurl.isEmpty()) {
									bean.imgurl = jsonObject2.optString("picimgurl");// 图集
								}
								bean.thumbnail = jsonObject2.optString("thumbnail");
								if (bean.thumbnail == null || bean.thumbnail.isEmpty()) {
									bean.thumbnail = jsonObject2.optString("thumb");
									if (bean.thumbnail == null || bean.thumbnail.isEmpty()) {
										bean.thumbnail = jsonObject2.optString("picthumbnailimgurl");// 图集
									}
								}
								bean.imgwidth = jsonObject2.optInt("imgwidth");
								bean.imgheight = jsonObject2.optInt("imgheight");
								news.img.add(bean);
							}
						}
						if (jsonObj.has("cname")) {
							news.cName = jsonObj.optString("cname");
						}
						if ( jsonObj.has("duration")) {
							news.videoDuration = jsonObj.optDouble("duration");
						}

						list.add(news);

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 保存广告的状态
	 * @param response
	 */
	public static void saveAdvertisingState(String response) {
		// Stores the ad switches and sources of each slot in SPUtils; nothing is returned and a
		// non-success reply changes nothing.
		try {
			JSONObject obj = new JSONObject(response);
			if ("success".equals(obj.optString("type"))) {
				JSONObject content = obj.optJSONObject("content");
				/** 保存广告状态 */
				SPUtils.getInstance().saveAdState(content.optInt("status"));
				// The android object holds one object per slot: open, loop, feed and news ads. The
				// loop slot also stores how many ads to insert and where.
				JSONObject android = content.optJSONObject("android");
				JSONObject open_ad = android.optJSONObject("open_ad");
				SPUtils.getInstance().saveOpenAdState(open_ad.optInt("status"));
				SPUtils.getInstance().saveOpenAdSource(open_ad.optString("ad_source"));

				JSONObject loop_ad = android.optJSONObject("loop_ad");
				SPUtils.getInstance().saveLoopAdState(loop_ad.optInt("status"));
				SPUtils.getInstance().saveLoopAdSource(loop_ad.optString("ad_source"));
				SPUtils.getInstance().saveLoopAdCount(loop_ad.optInt("ad_num"));
				SPUtils.getInstance().saveLoopAdPos(loop_ad.optInt("ad_pos"));

				JSONObject feed_ad = android.optJSONObject("feed_ad");
				SPUtils.getInstance().saveFeedAdState(feed_ad.optInt("status"));
				SPUtils.getInstance().saveFeedAdSource(feed_ad.optString("ad_source"));

				JSONObject news_ad = android.optJSONObject("news_ad");
				SPUtils.getInstance().saveNewsAdState(news_ad.optInt("status"));
				SPUtils.getInstance().saveNewsAdSource(news_ad.optString("ad_source"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * 保存开屏广告信息及下载图片
	 * @param response
	 */
	public static OpenAd saveOpenAdInfo(String response, String ma, String ma2) {
		// Returns the parsed splash ad, or null when the reply has no opens object, and saves its
		// time, url and image url in SPUtils.
		OpenAd ad = null;
		boolean isReload = false;
		try {
			JSONObject obj = new JSONObject(response);
				if ("success".equals(obj.optString("type"))) {
				JSONObject content = obj.optJSONObject("content");
				if (content != null) {
					JSONObject opens = content.optJSONObject("opens");
					if (opens != null && opens.length() > 0) {
						ad = new OpenAd();
						long timestamp = SPUtils.getInstance().getOpenAdTime();
						long openAdTime = opens.optLong("timestamp");
						String imgurl = opens.optString("imgurl");
						// The image must be compared with the stored url before setOneUrl
						// overwrites it; after the overwrite the two would always match and no
						// download would start.
						if (!SPUtils.getInstance().getOneUrl("openAdImg").equals(imgurl)) {
							isReload = true;
						}
						SPUtils.getInstance().saveOpenAdTime(opens.optLong("timestamp"));
						SPUtils.getInstance().setOneUrl(opens.optString("imgurl"), "openAdImg");
						SPUtils.getInstance().saveOpenAdUrl(opens.optString("url"));
						ad.imgurl = opens.optString("imgurl");
						ad.third_clickcode = opens.optString("third_clickcode");

						ad.ad_id = opens.optInt("ad_id");
						ad.showtime = opens.optInt("showtime");
						ad.monitor_provider = opens.optInt("monitor_provider");
						ad.third_showcode = opens.optString("third_showcode");
						ad.time = opens.optLong("time");
						ad.jump_type = opens.optInt("jump_type");
						ad.url = opens.optString("url");
						ad.web_open = opens.optInt("web_open");
						ad.ad_source = opens.optString("ad_source");

						// With monitor_provider 1 the click code's placeholders are filled, each
						// only when its marker is present: a code with "&mo=__OS__" becomes
						// "&mo=0". The device id is inserted as is for __ANDROIDID1__ and as its
						// MD5 for __ANDROIDID__ and __IMEI__; ma replaces __MAC1__ and ma2
						// replaces __MAC__.
						String code = ad.third_clickcode;
						if (ad.monitor_provider == 1) {
							if (code.contains("&mo=")) {
								code = code.replace("__OS__", "0");
							}
							if (code.contains("&m1=")) {
								code = code.replace("__ANDROIDID1__", NetworkUtils.getInstance().getDeviceId());
							}
							if (code.contains("&m1a=") && MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()) != null) {
								code = code.replace("__ANDROIDID__", MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()));
							}
							if (code.contains("&m2=")) {
								code = code.replace("__IMEI__", MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()));
							}
							if (code.contains("&m6=")) {
								code = code.replace("__MAC1__", ma);
							}
							if (code.contains("&m6a=")) {
								code = code.replace("__MAC__", ma2);
							}
							// The filled code is saved only for jump_type 0; other jump types
							// leave the stored code as it was.
							if (ad.jump_type == 0) {
								SPUtils.getInstance().savaThirdClickCode(code);
							}
						}
					}
				}
			}
			
			// The download starts only after the new url has been stored.
			if(isReload) {
				SDUtils.getInstance().loadOpenAdImg();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ad;
	}

	/**
	 * 解析开屏广告信息
	 * @param response
	 */
	public static OpenAd getOpenAd(String response, String ma, String ma2) {
		// Same mapping and click-code filling as saveOpenAdInfo, without storing the time and urls
		// or starting an image download.
		OpenAd ad = null;
		try {
			JSONObject obj = new JSONObject(response);
			if ("success".equals(obj.optString("type"))) {
				JSONObject content = obj.optJSONObject("content");
				if (content != null) {
					JSONObject opens = content.optJSONObject("opens");
					if (opens != null && opens.length() > 0) {
						ad = new OpenAd();
						long timestamp = SPUtils.getInstance().getOpenAdTime();
						long openAdTime = opens.optLong("timestamp");
						ad.imgurl = opens.optString("imgurl");
						ad.third_clickcode = opens.optString("third_clickcode");

						ad.ad_id = opens.optInt("ad_id");
						ad.showtime = opens.optInt("showtime");
						ad.monitor_provider = opens.optInt("monitor_provider");
						ad.third_showcode = opens.optString("third_showcode");
						ad.time = opens.optLong("time");
						ad.jump_type = opens.optInt("jump_type");
						ad.url = opens.optString("url");
						ad.web_open = opens.optInt("web_open");
						ad.ad_source = opens.optString("ad_source");

						String code = ad.third_clickcode;
						if (ad.monitor_provider == 1) {
							if (code.contains("&mo=")) {
								code = code.replace("__OS__", "0");
							}
							if (code.contains("&m1=")) {
								code = code.replace("__ANDROIDID1__", NetworkUtils.getInstance().getDeviceId());
							}
							if (code.contains("&m1a=") && MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()) != null) {
								code = code.replace("__ANDROIDID__", MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()));
							}
							if (code.contains("&m2=")) {
								code = code.replace("__IMEI__", MD5Util.MD5(NetworkUtils.getInstance().getDeviceId()));
							}
							if (code.contains("&m6=")) {
								code = code.replace("__MAC1__", ma);
							}
							if (code.contains("&m6a=")) {
								code = code.replace("__MAC__", ma2);
							}
							if (ad.jump_type == 0) {
								SPUtils.getInstance().savaThirdClickCode(code);
							}
						}

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ad;
	}
	
	
	/**
	 * 详情页广告
	 * @param response
	 * @return
	 */
	public static NewDetailAd getNewDetailAdInfo(String response) {
		// Reads content.news_details of the detail-page ad; null for a non-success reply or when
		// the object is missing.
		NewDetailAd bean = null;
		try {
			JSONObject obj = new JSONObject(response);
			if ("success".equals(obj.optString("type"))) {
				JSONObject content = obj.optJSONObject("content");
				if (content != null) {
					JSONObject news_details = content.optJSONObject("news_details");
					if (news_details != null) {
						bean = new NewDetailAd();

						bean.ad_masters_name = news_details.optString("ad_masters_name");
						bean.ad_title = news_details.optString("ad_title");
						bean.url = news_details.optString("url");
						bean.imgurl = news_details.optString("imgurl");
						bean.ad_id = news_details.optInt("ad_id");
						bean.ad_source = news_details.optString("ad_source");
						bean.web_open = news_details.optInt("web_open");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	
	/**
	 * 解析比赛集锦
	 * @param response
	 * @return
	 */
	public static List<MatchHighlights> getMatchHighlightsListData(String response) {
		// Flattens channels and their videos into one list: each channel entry, marked isChannel,
		// is followed by its videos. Two channels with 2 and 1 videos give five entries: channel,
		// video, video, channel, video.
		List<MatchHighlights> list = null;
		try {
			JSONObject object = new JSONObject(response);
			if ("success".equals(object.optString("type"))) {
				JSONArray array = object.optJSONArray("content");
				if (array != null && array.length() > 0) {
					list = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						MatchHighlights bean = new MatchHighlights();
						bean.channel_name = obj.optString("channel_name");
						bean.channelId = obj.optInt("id");
						bean.isChannel = true;

						list.add(bean);

						JSONArray videos = obj.optJSONArray("videos");
						if (videos != null && videos.length() > 0) {
							for (int j = 0; j < videos.length(); j++) {
								MatchHighlights bean2 = new MatchHighlights();
								JSONObject json_video = videos.optJSONObject(j);
								bean2.isChannel = false;
								bean2.title = json_video.optString("title");
								bean2.h5url = json_video.optString("h5url");
								bean2.image = json_video.optString("image");
								bean2.tag_code = json_video.optString("tag_code");
								bean2.url = json_video.optString("url");
								bean2.play_type = json_video.optInt("play_type");
								bean2.video_id = json_video.optString("video_id");
								bean2.desc = json_video.optString("desc");
								bean2.time = json_video.optString("time");
								bean2.source = json_video.optString("source");
								bean2.id = json_video.optString("id");
								list.add(bean2);
							}
						}

					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * 获取流量充值历史
	 * @param response
	 * @return
	 */
	public static ArrayList<TrafficHistory> getFlowRechargeHistory(String response) {
		// Reads the content array of recharge history for a success reply; null otherwise.
		ArrayList<TrafficHistory> list = null;
		try {
			JSONObject object = new JSONObject(response);
			if ("success".equals(object.optString("type"))) {
				JSONArray array = object.optJSONArray("content");
				if (array != null && array.length() > 0) {
					list = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						TrafficHistory bean = new TrafficHistory();
						JSONObject obj = array.optJSONObject(i);

						bean.amount = obj.optInt("amount");
						bean.begindate = obj.optLong("begindate");
						bean.order_message = obj.optString("order_message");
						bean.package_size = obj.optString("package_size");
						bean.order_status = obj.optInt("order_status");

						list.add(bean);

					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 活动列表数据
	 * 
	 * @param response
	 * @return
	 */
	public static ActiveListData parserActiveListData(String response) {
		// The bean always exists; its content list is set only when the array has entries, and
		// type is set even when it is not "success".
		ActiveListData ald = null;
		try {
			ald = new ActiveListData();
			JSONObject jsonObject = new JSONObject(response);
			String type = jsonObject.optString("type");
			JSONArray content = jsonObject.optJSONArray("content");

			List<ActiveListDetailData> values = new ArrayList<>();

			if (content != null && content.length() > 0) {
				for (int i = 0; i < content.length(); i++) {
					JSONObject activeJsonObj = content.optJSONObject(i);
					ActiveListDetailData ac = new ActiveListDetailData();

					int id = activeJsonObj.optInt("id");
					int order = activeJsonObj.optInt("order");
					String img = activeJsonObj.optString("img");
					String name = activeJsonObj.optString("name");
					long endTime = activeJsonObj.optLong("endTime");
					int iconCount = activeJsonObj.optInt("iconCount");
					int channelId = activeJsonObj.optInt("channelId");
					int takeCount = activeJsonObj.optInt("takeCount");
					long startTime = activeJsonObj.optLong("startTime");
					String cointype = activeJsonObj.optString("cointype");
					long createDate = activeJsonObj.optLong("createDate");
					long modifyDate = activeJsonObj.optLong("modifyDate");
					String ct = activeJsonObj.optString("content");
					String activeTime = activeJsonObj.optString("activeTime");
					String channelName = activeJsonObj.optString("channelName");

					ac.setId(id);
					ac.setImg(img);
					ac.setName(name);
					ac.setOrder(order);
					ac.setEndTime(endTime);
					ac.setCointype(cointype);
					ac.setIconCount(iconCount);
					ac.setChannelId(channelId);
					ac.setTakeCount(takeCount);
					ac.setStartTime(startTime);
					ac.setCreateDate(createDate);
					ac.setModifyDate(modifyDate);
					ac.setActiveTime(activeTime);
					ac.setContent(ct);
					ac.setChannelName(channelName);

					values.add(ac);

				}
				ald.setContent(values);
			}

			ald.setType(type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ald;

	}
	
	/**
	 * 活动详情
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static ActiveDetailData parserActiveDetailData(String jsonStr) {
		// Reads one activity into the bean; content is set only when the content object is
		// non-empty, and this includes the got flag that the list parser omits.
		ActiveDetailData activeDetailData = null;
		try {
			activeDetailData = new ActiveDetailData();
			JSONObject jsonObject = new JSONObject(jsonStr);
			String type = jsonObject.optString("type");

			JSONObject content = jsonObject.optJSONObject("content");
			if (content != null && content.length() > 0) {
				ActiveListDetailData ac = new ActiveListDetailData();

				int id = content.optInt("id");
				int order = content.optInt("order");
				String img = content.optString("img");
				boolean got = content.optBoolean("got");
				String name = content.optString("name");
				long endTime = content.optLong("endTime");
				int iconCount = content.optInt("iconCount");
				int channelId = content.optInt("channelId");
				int takeCount = content.optInt("takeCount");
				long startTime = content.optLong("startTime");
				String cointype = content.optString("cointype");
				long createDate = content.optLong("createDate");
				long modifyDate = content.optLong("modifyDate");
				String c2 = content.optString("content");
				String activeTime = content.optString("activeTime");
				String channelName = content.optString("channelName");

				ac.setId(id);
				ac.setImg(img);
				ac.setGot(got);
				ac.setName(name);
				ac.setOrder(order);
				ac.setEndTime(endTime);
				ac.setCointype(cointype);
				ac.setIconCount(iconCount);
				ac.setChannelId(channelId);
				ac.setTakeCount(takeCount);
				ac.setStartTime(startTime);
				ac.setCreateDate(createDate);
				ac.setModifyDate(modifyDate);
				ac.setActiveTime(activeTime);
				ac.setContent(c2);
				ac.setChannelName(channelName);

				activeDetailData.setContent(ac);
			}
			activeDetailData.setType(type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return activeDetailData;
	}
	
	/**
	 * 我的总资产
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static TBillData parserTBillData(String jsonStr) {
		// Reads the total, limited and common balances as doubles; content is set only when the
		// content object is non-empty.
		TBillData tBillData = null;
		try {
			tBillData = new TBillData();
			JSONObject jsonObject = new JSONObject(jsonStr);
			String type = jsonObject.optString("type");

			JSONObject content = jsonObject.optJSONObject("content");
			if (content != null && content.length() > 0) {
				TBillDetailData dData = new TBillDetailData();

				double tgold = content.optDouble("tgold");
				double limitTgold = content.optDouble("limitTgold");
				double commonTgold = content.optDouble("commonTgold");

				dData.setTgold(tgold);
				dData.setLimitTgold(limitTgold);
				dData.setCommonTgold(commonTgold);

				tBillData.setContent(dData);
			}
			tBillData.setType(type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tBillData;
	}
	
	/**
	 * 快讯详情页
	 * 
	 * @param response
	 * @return
	 */
	public static TTNews getNewsFlashData(String response) {
		// Reads the content object of a flash-news detail for a success reply; null otherwise.
		TTNews news = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			if ("success".equals(jsonObject.optString("type"))) {
				news = new TTNews();
				JSONObject obj = jsonObject.optJSONObject("content");

				news.authorHeadImage = obj.optString("authorHeadImage");
				news.authorName = obj.optString("authorName");
				news.content = obj.optString("flashnews_content");
				news.shareurl = obj.optString("shareurl");
				news.id = obj.optString("id");
				news.pid = obj.optInt("pid");
				news.columns = obj.optString("columns");
				news.newstime = obj.optLong("newstime");
				news.detailurl = obj.optString("detailurl");
				news.is_like = obj.optInt("is_like");
				news.likenum = obj.optInt("likenum");
				news.commentnum = obj.optInt("commentnum");
				news.font_color = obj.optString("font_color");
				news.shorttitle = obj.optString("shorttitle");
				news.newspaper_id = obj.optString("newspaper_id");
				news.videourl = obj.optString("videourl");
				news.relation_news_title = obj.optString("relation_news_title");
				news.relation_news_imgurl = obj.optString("relation_news_imgurl");
				news.relation_news_id = obj.optInt("relation_news_id");
				news.relation_news_type = obj.optInt("relation_news_type");

				JSONArray imgListArray = obj.optJSONArray("imgList");
				if (imgListArray != null && imgListArray.length() > 0) {

					news.img = new ArrayList<TTNews.Img>();
					for (int j = 0; j < imgListArray.length(); j++) {
						TTNews.Img bean = new TTNews.Img();
						// getJSONObject throws for a non-object element, ending the parse with the
						// TTNews already created and partly filled.
						JSONObject jsonObject2 = imgListArray.getJSONObject(j);
						bean.imgurl = jsonObject2.optString("imgurl");
						bean.thumbnail = jsonObject2.optString("thumbnail");
						bean.imgwidth = jsonObject2.optInt("imgwidth");
						bean.imgheight = jsonObject2.optInt("imgheight");
						news.img.add(bean);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return news;
	}
	
	/**
	 * 每日任务
	 * 
	 * @param json
	 */
	public static EverydayJobBean parserEverydayJob(String json) {
		// For success the content object becomes an EverydayJobDetail; otherwise content is read
		// as text into stringContent, where the reason of the failure is expected.
		EverydayJobBean bean = null;
		try {
			bean = new EverydayJobBean();
			JSONObject jsonObject = new JSONObject(json);
			String type = jsonObject.optString("type");

			if ("success".equals(type)) {
				EverydayJobDetail detail = null;
				JSONObject content = jsonObject.optJSONObject("content");
				if (content != null && content.length() > 0) {
					detail = new EverydayJobDetail();
					int gold = content.optInt("gold");
					int points = content.optInt("points");
					int todayCount = content.optInt("todayCount");
					String jobname = content.optString("jobname");
					int todayTotalCount = content.optInt("todayTotalCount");

					detail.setGold(gold);
					detail.setPoints(points);
					detail.setJobname(jobname);
					detail.setTodayCount(todayCount);
					detail.setTodayTotalCount(todayTotalCount);

					bean.setContent(detail);
				}
			} else {
				String strContent = jsonObject.optString("content");
				bean.setStringContent(strContent);
			}
			bean.setType(type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;

	}
	
	/**
	 * 会员列表
	 * 
	 * @param json
	 */
	public static MemberShipData parserMemberShip(String json) {
		// The bean always exists; for a success reply its content is set even without a content
		// object, as an empty MemberShipDetail.
		MemberShipData msData = null;
		try {
			msData = new MemberShipData();
			JSONObject jsonObject = new JSONObject(json);
			String type = jsonObject.optString("type");

			if ("success".equals(type)) {
				MemberShipDetail member = new MemberShipDetail();
				JSONObject content = jsonObject.optJSONObject("content");
				if (content != null) {
					int vip_id = content.optInt("vip_id");
					String vip_code = content.optString("vip_code");
					String vip_name = content.optString("vip_name");
					String current_expire = content.optString("current_expire");
					JSONArray type_list = content.optJSONArray("type_list");

					if (type_list != null && type_list.length() > 0) {
						List<MemberShipTypeData> values = new ArrayList<>();

						for (int i = 0; i < type_list.length(); i++) {
							MemberShipTypeData type_data = new MemberShipTypeData();

							JSONObject type_data_jo = type_list.optJSONObject(i);
							int id = type_data_jo.optInt("id");
							int order = type_data_jo.optInt("order");
							int expire = type_data_jo.optInt("expire");
							String icon = type_data_jo.optString("icon");
							String info = type_data_jo.optString("info");
							String name = type_data_jo.optString("name");
							int price = type_data_jo.optInt("price");
							long modifyDate = type_data_jo.optLong("modifyDate");
							long createDate = type_data_jo.optLong("createDate");

							// Each membership type carries its own benefits array; benefits stays
							// unset when that array is missing or empty.
							JSONArray benefits_jo = type_data_jo.optJSONArray("benefits");
							if (benefits_jo != null && benefits_jo.length() > 0) {
								List<MemberShipBenfitsData> benfitsList = new ArrayList<>();
								for (int j = 0; j < benefits_jo.length(); j++) {
									MemberShipBenfitsData bb = new MemberShipBenfitsData();

									JSONObject bf_jo = benefits_jo.optJSONObject(j);
									int bfId = bf_jo.optInt("id");
									int amount = bf_jo.optInt("amount");
									String code = bf_jo.optString("code");
									String bfType = bf_jo.optString("type");
									String bfInfo = bf_jo.optString("info");
									String bfIcon = bf_jo.optString("icon");
									long bfModifyDate = bf_jo.optLong("modifyDate");
									long bfCreateDate = bf_jo.optLong("createDate");

									bb.setId(bfId);
									bb.setAmount(amount);
									bb.setCode(code);
									bb.setType(bfType);
									bb.setInfo(bfInfo);
									bb.setIcon(bfIcon);
									bb.setModifyDate(bfModifyDate);
									bb.setCreateDate(bfCreateDate);

									benfitsList.add(bb);
								}
								type_data.setBenefits(benfitsList);
							}

							type_data.setId(id);
							type_data.setOrder(order);
							type_data.setPrice(price);
							type_data.setExpire(expire);
							type_data.setIcon(icon);
							type_data.setInfo(info);
							type_data.setName(name);
							type_data.setModifyDate(modifyDate);
							type_data.setCreateDate(createDate);

							values.add(type_data);
						}
						member.setType_list(values);
					}
					member.setVip_id(vip_id);
					member.setVip_code(vip_code);
					member.setVip_name(vip_name);
					member.setCurrent_expire(current_expire);
				}
				msData.setContent(member);
			}
			msData.setType(type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msData;

	}
	
	/**
	 * 会员到期时间
	 * 
	 * @param json
	 * @return
	 */
	public static MemberDeadlineData parserMemberDeadline(String json) {
		// Reads the content array of membership periods for a success reply; content stays unset
		// when there are none.
		MemberDeadlineData deadlineData = null;
		try {
			deadlineData = new MemberDeadlineData();
			JSONObject jsonObject = new JSONObject(json);
			String type = jsonObject.optString("type");

			if ("success".equals(type)) {
				JSONArray jsonArray = jsonObject.optJSONArray("content");
				if (jsonArray != null && jsonArray.length() > 0) {
					List<MemberDeadlineDetail> deatailList = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						MemberDeadlineDetail deadlineDetail = new MemberDeadlineDetail();

						JSONObject jo = jsonArray.optJSONObject(i);
						int id = jo.optInt("id");
						int userId = jo.optInt("userId");
						String info = jo.optString("info");
						long endDate = jo.optLong("endDate");
						int totalDays = jo.optInt("totalDays");
						boolean inuse = jo.optBoolean("inuse");
						long beginDate = jo.optLong("beginDate");
						long createDate = jo.optLong("createDate");
						long modifyDate = jo.optLong("modifyDate");
						int memberTypeId = jo.optInt("memberTypeId");

						deadlineDetail.setId(id);
						deadlineDetail.setInfo(info);
						deadlineDetail.setInuse(inuse);
						deadlineDetail.setUserId(userId);
						deadlineDetail.setEndDate(endDate);
						deadlineDetail.setTotalDays(totalDays);
						deadlineDetail.setBeginDate(beginDate);
						deadlineDetail.setCreateDate(createDate);
						deadlineDetail.setModifyDate(modifyDate);
						deadlineDetail.setMemberTypeId(memberTypeId);

						deatailList.add(deadlineDetail);
					}
					deadlineData.setContent(deatailList);
				}
			}
			deadlineData.setType(type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return deadlineData;
	}

	/**
	 * 会员购买记录
	 * 
	 * @param json
	 * @return
	 */
	public static MemberRecordData parserMemberRecord(String json) {
		// Reads the content array of membership purchases; amount is kept as text.
		MemberRecordData recordData = null;
		try {
			recordData = new MemberRecordData();
			JSONObject jsonObject = new JSONObject(json);
			String type = jsonObject.optString("type");

			if ("success".equals(type)) {
				JSONArray jsonArray = jsonObject.optJSONArray("content");
				if (jsonArray != null && jsonArray.length() > 0) {
					List<MemberRecordDetail> recordDetailList = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						MemberRecordDetail recordDetail = new MemberRecordDetail();

						JSONObject jo = jsonArray.optJSONObject(i);
						int id = jo.optInt("id");
						int memberTypeId = jo.optInt("memberTypeId");
						int orderId = jo.optInt("orderId");
						int userId = jo.optInt("userId");
						long createDate = jo.optLong("createDate");
						long modifyDate = jo.optLong("modifyDate");
						long orderDate = jo.optLong("orderDate");
						String info = jo.optString("info");
						String name = jo.optString("name");
						String orderNo = jo.optString("orderNo");
						String amount = jo.optString("amount");

						recordDetail.setId(id);
						recordDetail.setMemberTypeId(memberTypeId);
						recordDetail.setOrderId(orderId);
						recordDetail.setUserId(userId);
						recordDetail.setCreateDate(createDate);
						recordDetail.setModifyDate(modifyDate);
						recordDetail.setOrderDate(orderDate);
						recordDetail.setInfo(info);
						recordDetail.setName(name);
						recordDetail.setOrderNo(orderNo);
						recordDetail.setAmount(amount);

						recordDetailList.add(recordDetail);
					}
					recordData.setContent(recordDetailList);
				}
			}
			recordData.setType(type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return recordData;
	}
	
	/**
	 * 获取屏蔽开关状态
	 * 
	 * @param response
	 * @return isShield
	 */
	public static boolean getShieldCheck(String response) {
		// Returns false unless the reply is success and content.isShield is true; a parse error
		// also gives false.
		boolean isShield = false;
		try {
			JSONObject jsonObject = new JSONObject(response);
			if ("success".equals(jsonObject.optString("type"))) {
				JSONObject jsonContent = jsonObject.optJSONObject("content");
				isShield = jsonContent.optBoolean("isShield");
			}
		} catch (JSONException e) {
			isShield = false;
			e.printStackTrace();
		}
		return isShield;
	}
	
	//添加图标
	public static List<TTNews> parserNewData(String content) {
		// Reads the content array of icon entries with icon, title and url; null when there are
		// none.
		List<TTNews> list = null;
		try {
			JSONObject json = new JSONObject(content);
			String type = json.optString("type");
			if("success".equals(type)){
				JSONArray content2 = json.optJSONArray("content");
				if(content2 != null && content2.length() > 0){
					list = new ArrayList<TTNews>();
					for (int i = 0; i < content2.length(); i++) {
						JSONObject object = content2.getJSONObject(i);
						TTNews news = new TTNews();
						news.icon = object.optString("icon");
						news.title = object.optString("title");
						news.url = object.optString("url");
						
						list.add(news);
					}
					
				}
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Reads a coupon page: the gold and count totals, plus one ListBean per coupon; null for a
	 * non-success reply or an empty content object.
	 */
	public static Coupon.ContentBean parserCouponData(String content) {
		Coupon.ContentBean bean = null;
		try {
			JSONObject json = new JSONObject(content);
			String type = json.optString("type");
			if("success".equals(type)){
				JSONObject content2 = json.optJSONObject("content");
				if(content2 != null && content2.length() > 0){
					bean = new Coupon.ContentBean();
					bean.gold = content2.optInt("gold");
					bean.count = content2.optInt("count");
					
					JSONArray list = content2.optJSONArray("list");
					if(list != null && list.length() > 0){
						List<Coupon.ContentBean.ListBean> mList = new ArrayList<>();
						for (int i = 0; i < list.length(); i++) {
							Coupon.ContentBean.ListBean bean2 = new Coupon.ContentBean.ListBean();
							JSONObject object = list.getJSONObject(i);
							bean2.code = object.optString("code");
							bean2.start = object.optLong("start");
							bean2.min = object.optInt("min");
							bean2.coupon_id = object.optInt("coupon_id");
							bean2.price = object.optInt("price");
							bean2.expire = object.optInt("expire");
							bean2.nick_name = object.optString("nick_name");
							bean2.name = object.optString("name");
							bean2.end = object.optLong("end");
							bean2.id = object.optInt("id");
							bean2.endTime = object.optString("endTime");
							bean2.create_date = object.optLong("create_date");
							bean2.status = object.optInt("status");
							mList.add(bean2);
						}
						bean.setList(mList);
					}
					
					
				}
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/*
	 * Parsers of the older screens (guess, topic, local area, live list...). Their replies use the
	 * standard envelope {type, code, content}; a list reply carries its items in content itself or
	 * in content.list / content.rows / content.data. Guess items and topic items have keys of
	 * their own, mapped to the prefixed TTNews fields (parseGuessNews, getTopicDatas); the other
	 * items' keys are named as the fields the screens read, so they fill a TTNews (or the
	 * screen's bean) key by key.
	 */

	/** The content object of a reply, or null. */
	private static JSONObject optContentObject(String response) {
		// Finds the payload object: content, or when it is not an object, data. For
		// {"data":{"x":1}} this gives {"x":1}, and for a blank or invalid response null.
		if (response == null || "".equals(response.trim())) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(response);
			JSONObject content = json.optJSONObject("content");
			return content != null ? content : json.optJSONObject("data");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The item array of a list reply, or null. */
	private static JSONArray optListArray(String response) {
		// Finds the item array in the reply shapes used by the older screens. A text starting with
		// "[" is the array itself; otherwise content is tried as an array, then list, rows and
		// data are tried inside content, or inside the root when content is not an object.
		// {"content":{"rows":[...]}} gives rows, and {"data":[...]} gives data from the root.
		if (response == null || "".equals(response.trim())) {
			return null;
		}
		try {
			if (response.trim().startsWith("[")) {
				return new JSONArray(response);
			}
			JSONObject json = new JSONObject(response);
			JSONArray array = json.optJSONArray("content");
			if (array != null) {
				return array;
			}
			JSONObject content = json.optJSONObject("content");
			if (content == null) {
				content = json;
			}
			array = content.optJSONArray("list");
			if (array == null) {
				array = content.optJSONArray("rows");
			}
			if (array == null) {
				array = content.optJSONArray("data");
			}
			return array;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** One object per item of array, each filled key by key; items that don't fit are skipped. */
	private static <T> ArrayList<T> parseItems(JSONArray array, Class<T> c) {
		// Each object element is converted on its own; elements that are not objects, and objects
		// Gson cannot map, are skipped, the latter with a log line. For [obj, 5, obj] the result
		// holds two items, so list indexes need not match array indexes.
		ArrayList<T> list = new ArrayList<T>();
		if (array == null) {
			return list;
		}
		// One Gson serves the whole array; it ignores keys without a matching field and leaves
		// fields without a key at their defaults.
		Gson gson = new Gson();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			if (object == null) {
				continue;
			}
			try {
				T item = gson.fromJson(object.toString(), c);
				if (item != null) {
					list.add(item);
				}
			} catch (RuntimeException e) {
				LogUtils.logE(TAG, "skipped item " + i + ": " + e);
			}
		}
		return list;
	}

	/** The TTNews of a list reply; null when there are none (as the list parsers above). */
	private static List<TTNews> parseNewsList(String response) {
		// An empty result becomes null, matching the hand-written list parsers above that return
		// null when there is nothing to show.
		List<TTNews> list = parseItems(optListArray(response), TTNews.class);
		return list.size() > 0 ? list : null;
	}

	/** The content object of a reply as one TTNews, or null. */
	private static TTNews parseNewsObject(String response) {
		// The payload object goes through Gson as a whole; a mapping failure is logged and gives
		// null.
		JSONObject content = optContentObject(response);
		if (content == null) {
			return null;
		}
		try {
			return new Gson().fromJson(content.toString(), TTNews.class);
		} catch (RuntimeException e) {
			LogUtils.logE(TAG, "parseNewsObject: " + e);
			return null;
		}
	}

	/** A whole reply as the bean c (the {type, content} beans), or an empty bean when it can't be read. */
	private static <T> T parseBean(String response, Class<T> c) {
		// Never returns null: when Gson fails or gives null for an empty response, a new instance
		// of c is created instead. c therefore needs a public no-argument constructor, otherwise
		// IllegalStateException is thrown.
		T bean = null;
		try {
			bean = JSONToObject(response, c);
		} catch (RuntimeException e) {
			LogUtils.logE(TAG, "parseBean " + c.getSimpleName() + ": " + e);
		}
		if (bean == null) {
			try {
				bean = c.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return bean;
	}

	/**
	 * @Description 新闻列表(无参数的旧调用,即非推荐列表)
	 */
	public static List<TTNews> getInitDatas(String response) {
		// Calls without the flag read the normal feed array, content.list.
		return getInitDatas(response, false);
	}

	/**
	 * @Description 头条轮播图,content.list(isSuggest时取suggest_list)
	 */
	public static List<TTNews> getHeaderListDatas(String response) {
		// Delegates to the one-argument news list parser, which reads content.list.
		return getNewsListDatas(response);
	}

	/**
	 * isSuggest chooses between content.suggest_list and content.list.
	 */
	public static List<TTNews> getHeaderListDatas(String response, boolean isSuggest) {
		return getNewsListDatas(response, isSuggest);
	}

	/**
	 * @Description www.handle 头部轮播,content.list
	 */
	public static List<TTNews> parserNewsHandleDatas(String response) {
		// Also reads content.list through getNewsListDatas.
		return getNewsListDatas(response);
	}

	/**
	 * @Description 搜索结果,content.rows(无数据时为空列表)
	 */
	public static List<TTNews> getSearchDatas(JSONObject response) {
		// getLiveSearchDatas throws when content or rows is missing; the catch turns that into an
		// empty list, as the comment above promises.
		try {
			return getLiveSearchDatas(response);
		} catch (RuntimeException e) {
			LogUtils.logE(TAG, "getSearchDatas: " + e);
			return new ArrayList<TTNews>();
		}
	}

	/**
	 * Same parsing as getSearchDatas.
	 */
	public static List<TTNews> getNewSearchDatas(JSONObject response) {
		return getSearchDatas(response);
	}

	/**
	 * @Description 话题相关新闻(cache_news_findby),content.rows
	 */
	public static List<TTNews> getTopicRelatedNewsDatas(JSONObject response) {
		// Same parsing as getSearchDatas, reading content.rows.
		return getSearchDatas(response);
	}

	/**
	 * One guess match, bet or bill: each field is the reply's key with a "guess" prefix
	 * (matchId -> guessMatchId, hostName -> guessHostName, ...).
	 */
	private static TTNews parseGuessNews(JSONObject object) {
		// Works for matches, bets and bills alike: a key missing for one kind simply reads as 0 or
		// "" in its field.
		TTNews news = new TTNews();
		news.guessId = object.optInt("id");
		news.guessMatchId = object.optInt("matchId");
		news.guessTitle = object.optString("title");
		news.guessHostId = object.optInt("hostId");
		news.guessGuestId = object.optInt("guestId");
		news.guessHostLogo = object.optString("hostLogo");
		news.guessGuestLogo = object.optString("guestLogo");
		news.guessHostName = object.optString("hostName");
		news.guessGuestName = object.optString("guestName");
		news.guessHostFullName = object.optString("hostFullName");
		news.guessGuestFullName = object.optString("guestFullName");
		news.guessRId = object.optInt("rId");
		news.guessStatus = object.optInt("status");
		news.guessMatchDate = object.optLong("matchDate");
		news.guessCreateDate = object.optLong("createDate");
		news.guessPlayType = object.optInt("playType");
		news.guessOddsCode = object.optString("oddsCode");
		// Unlike the other double reads, missing odds give 0 here rather than NaN.
		news.guessOdds = object.optDouble("odds", 0);
		news.guessOddsType = object.optString("oddsType");
		news.guessFixedOdds = object.optInt("fixedOdds");
		news.guessBillType = object.optString("billType");
		news.guessBillId = object.optInt("billId");
		news.guessBillNum = object.optInt("billNum");
		news.guessBillStatus = object.optInt("billStatus");
		news.guessBillAmount = object.optInt("billAmount");
		news.guessBillCreateDate = object.optLong("billCreateDate");
		news.guessBillModifyDate = object.optLong("billModifyDate");
		news.guessSerialNo = object.optString("serialNo");
		news.guessUserId = object.optInt("userId");
		news.guessUserName = object.optString("userName");
		news.guessHeadImage = object.optString("headImage");
		news.guessAmount = object.optInt("amount");
		news.guessCurrentAmount = object.optInt("currentAmount");
		news.guessBetAmount = object.optInt("betAmount");
		news.guessBackAmount = object.optInt("backAmount");
		news.guessBuyDate = object.optLong("buyDate");
		news.guessChargeDate = object.optLong("chargeDate");
		news.guessIsWin = object.optInt("isWin");
		news.guessPrizeStatus = object.optInt("prizeStatus");
		news.guessEtsa = object.optString("etsa");
		news.guessEtsb = object.optString("etsb");
		news.guessPsa = object.optString("psa");
		news.guessPsb = object.optString("psb");
		news.guessHostScore = object.optString("hostScore");
		news.guessGuestScore = object.optString("guestScore");
		news.guessHalfHostScore = object.optString("halfHostScore");
		news.guessHalfGuestScore = object.optString("halfGuestScore");
		news.guessHostYellowCard = object.optString("hostYellowCard");
		news.guessGuestYellowCard = object.optString("guestYellowCard");
		news.guessHostRedCard = object.optString("hostRedCard");
		news.guessGuestRedCard = object.optString("guestRedCard");
		news.guessPlayMinute = object.optString("playMinute");
		news.guessPlayMinuteExtra = object.optString("playMinuteExtra");
		news.guessMatchPeriod = object.optString("matchPeriod");
		news.guessMatchNum = object.optString("matchNum");
		news.guessJcId = object.optInt("jcId");
		news.guessLeagueName = object.optString("leagueName");
		news.guessSimpleName = object.optString("simpleName");
		news.guessCount = object.optInt("count");
		news.guessSourceType = object.optInt("sourceType");
		news.guessSourceId = object.optInt("sourceId");
		news.guessRecomendNum = object.optInt("recomendNum");
		news.guessRemark = object.optString("remark");
		return news;
	}

	/** The guess items of a list reply; null when there are none. */
	private static List<TTNews> parseGuessNewsList(String response) {
		// Uses optListArray to find the items and parseGuessNews for each; non-object elements are
		// skipped, and an empty array gives null.
		JSONArray array = optListArray(response);
		if (array == null || array.length() <= 0) {
			return null;
		}
		List<TTNews> list = new ArrayList<TTNews>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			if (object != null) {
				list.add(parseGuessNews(object));
			}
		}
		return list;
	}

	/**
	 * @Description 竞猜推荐/赛事/竞猜记录列表
	 */
	public static List<TTNews> parserJzRecomd(String response) {
		// Delegates to parseGuessNewsList.
		return parseGuessNewsList(response);
	}

	/**
	 * @Description 金币竞猜列表(每项同 getGuessItem)
	 */
	public static List<TTNews> getGuessListDatas(String response) {
		// Like parseGuessNewsList, but each item is a gold guess question parsed by getGuessItem
		// with its options.
		JSONArray array = optListArray(response);
		if (array == null || array.length() <= 0) {
			return null;
		}
		List<TTNews> list = new ArrayList<TTNews>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			if (object != null) {
				list.add(getGuessItem(object));
			}
		}
		return list;
	}

	public static List<TTNews> getGuessRecordDatas(String response) {
		// Delegates to parseNewsList; null when there are no items.
		return parseNewsList(response);
	}

	public static List<TTNews> getGuessGoldRankList(String response) {
		// Delegates to parseNewsList.
		return parseNewsList(response);
	}

	public static List<TTNews> getGuessProfitRankList(String response) {
		// Delegates to parseNewsList.
		return parseNewsList(response);
	}

	/**
	 * @Description 竞猜账单列表
	 */
	public static List<TTNews> parserBillList(String response) {
		// Delegates to parseGuessNewsList.
		return parseGuessNewsList(response);
	}

	public static List<TTNews> parserGuessBillDetail(String response) {
		// Delegates to parseGuessNewsList.
		return parseGuessNewsList(response);
	}

	/**
	 * @Description 排行榜: content.myInfo 为自己的排名,content.rankData 为榜单
	 */
	public static TTNews parserRankingData(String response) {
		// Always returns a TTNews; without a payload object both myInfo and rankData stay at their
		// defaults.
		TTNews news = new TTNews();
		JSONObject content = optContentObject(response);
		if (content == null) {
			return news;
		}
		JSONObject info = content.optJSONObject("myInfo");
		if (info != null) {
			TTNews.MyInfo myInfo = new TTNews.MyInfo();
			myInfo.infoId = info.optInt("id");
			myInfo.memberCode = info.optString("memberCode");
			myInfo.memberTypeId = info.optInt("memberTypeId");
			myInfo.n_member_type_id = info.optInt("n_member_type_id");
			myInfo.nickName = info.optString("nickName");
			myInfo.rank = info.optInt("rank");
			myInfo.infoIcon = info.optString("icon");
			myInfo.matchNum = info.optInt("matchNum");
			myInfo.profit = info.optInt("profit");
			news.myInfo = myInfo;
		}
		JSONArray array = content.optJSONArray("rankData");
		// rankData is a fresh list whenever the array exists, even when it is empty; non-object
		// entries are skipped.
		if (array != null) {
			news.rankData = new ArrayList<TTNews.RankData>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.optJSONObject(i);
				if (object == null) {
					continue;
				}
				TTNews.RankData rank = new TTNews.RankData();
				rank.rankId = object.optInt("id");
				rank.rankMemberCode = object.optString("memberCode");
				rank.rankMemberTypeId = object.optInt("memberTypeId");
				rank.rankAmountMoney = object.optInt("amountMoney");
				rank.rankNickName = object.optString("nickName");
				rank.rankRank = object.optInt("rank");
				rank.rankIcon = object.optString("icon");
				rank.rankMatchNum = object.optInt("matchNum");
				rank.rankProfit = object.optInt("profit");
				news.rankData.add(rank);
			}
		}
		return news;
	}

	/**
	 * @Description 竞猜账户余额
	 */
	public static GuessBillAmount paserGuessBill(String response) {
		// Gson fills the whole {type, content} bean; parseBean returns an empty bean on failure.
		return parseBean(response, GuessBillAmount.class);
	}

	public static MyGuessBill paserMyGuessBill(String response) {
		return parseBean(response, MyGuessBill.class);
	}

	public static RecomdDetialBean parserGuessRecomdDetial(String response) {
		return parseBean(response, RecomdDetialBean.class);
	}

	public static MatchFilerBean parserMatchFiler(String response) {
		return parseBean(response, MatchFilerBean.class);
	}

	public static GuessDetailBean parserGuessDetail(String response) {
		return parseBean(response, GuessDetailBean.class);
	}

	public static GuessDetailNew paserGuessNew(String response) {
		return parseBean(response, GuessDetailNew.class);
	}

	public static GuessDetialAnalyze paserGuessDetialAnalyze(String response) {
		return parseBean(response, GuessDetialAnalyze.class);
	}

	public static MatchLineUpBean parserMatchLineUp(String response) {
		return parseBean(response, MatchLineUpBean.class);
	}

	public static EuropeOddsData parserEuropeOdds(String response) {
		return parseBean(response, EuropeOddsData.class);
	}

	public static AsiaOddsData parserAsiaOdds(String response) {
		return parseBean(response, AsiaOddsData.class);
	}

	/**
	 * @Description 竞猜玩法与赔率代码(assets/guess.json)
	 */
	public static RecomdOddsBean paserOddsData(String json) {
		// The same conversion reads the bundled odds file, a JSON text like a server reply.
		return parseBean(json, RecomdOddsBean.class);
	}

	/**
	 * @Description 是否可以录制视频(认证通过时返回 success)
	 */
	public static boolean isCanRecord(String response) {
		// True only when the reply's type is exactly "success"; invalid JSON gives false.
		try {
			return "success".equals(new JSONObject(response).optString("type"));
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * @Description 权限验证失败(access_token 失效),code 401
	 */
	public static boolean isPermissionError(String response) {
		// True only for envelope code 401; invalid JSON or any other code gives false.
		try {
			return new JSONObject(response).optInt("code") == 401;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * @Description 直播列表
	 */
	public static List<TTNews> getNewsLiveListDatas(String response) {
		// Delegates to parseNewsList: the items are found by optListArray and filled by Gson.
		return parseNewsList(response);
	}

	public static List<TTNews> getLivePreviewDatas(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> getLiveClassificationListDatas(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> parserLiveVideoList(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> parseInKeVideoList(String response) {
		return parseNewsList(response);
	}

	/**
	 * @Description 聊天室列表(无数据时为空列表)
	 */
	public static List<TTNews> getChatRoomListData(String response) {
		// Unlike parseNewsList, an empty result stays an empty list rather than null.
		return parseItems(optListArray(response), TTNews.class);
	}

	/**
	 * @Description 热读排行
	 */
	public static List<TTNews> getHotReadRankingDatas(String response) {
		return parseNewsList(response);
	}

	/**
	 * @Description 专题新闻
	 */
	public static List<TTNews> getSpecialDatas(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> parserSpecialAreaDatas(String response) {
		return parseNewsList(response);
	}

	/**
	 * @Description 专区id: 回复中以栏目路径为键
	 */
	public static int parserSctionId(String response, String sctionPath) {
		// The section id sits under a key equal to the section path, in content or at the root.
		return optIntByKey(response, sctionPath);
	}

	/**
	 * @Description 栏目tag的数量: 回复中以栏目路径为键
	 */
	public static int getInitColumnData(String response, String sctionpath) {
		return optIntByKey(response, sctionpath);
	}

	/**
	 * Looks up key in content first, then at the root. With key "abc", {"content":{"abc":12}}
	 * gives 12, {"abc":3} gives 3, and a reply lacking it, a null argument or invalid JSON gives
	 * 0.
	 */
	private static int optIntByKey(String response, String key) {
		if (response == null || key == null) {
			return 0;
		}
		try {
			JSONObject json = new JSONObject(response);
			JSONObject content = json.optJSONObject("content");
			if (content != null && content.has(key)) {
				return content.optInt(key);
			}
			return json.optInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * @Description 地方频道
	 */
	public static TTNews parseLocalAreaData(String response) {
		// The payload object becomes one TTNews through Gson; null when there is none.
		return parseNewsObject(response);
	}

	public static List<TTNews> parseLocalAreaList(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> parseLocalAreaNewsList(String response) {
		return parseNewsList(response);
	}

	/**
	 * @Description 栏目入口: columns 是 [{name, link, ...}] 的 JSON 文本
	 */
	public static List<TTNews> parserColumns(String columns) {
		// columns is itself a JSON array text; invalid text gives an empty list, not null.
		try {
			return parseItems(new JSONArray(columns), TTNews.class);
		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<TTNews>();
		}
	}

	/**
	 * @Description 合作/加号页宫格
	 */
	public static List<TTNews> parserPlusDatas(String response) {
		return parseNewsList(response);
	}

	/**
	 * @Description 标签详情头部
	 */
	public static TTNews getLabelDetilsHeadData(String response) {
		// Keys as in the topic replies (getTopicDatas): snake_case, sum_of_*, is_follow.
		JSONObject content = optContentObject(response);
		// null when the reply has neither a content nor a data object.
		if (content == null) {
			return null;
		}
		TTNews news = new TTNews();
		news.id = content.optString("id");
		news.name = content.optString("name");
		news.content = content.optString("content");
		// The header image comes from img and the counters from sum_of_topic and sum_of_follow.
		news.labelDetailTopImg = content.optString("img");
		news.topicNumofTopic = content.optInt("sum_of_topic");
		news.topicNumofFollow = content.optInt("sum_of_follow");
		news.redIsFollow = content.optInt("is_follow");
		return news;
	}

	/**
	 * @Description 话题
	 */
	public static TTNews getTopicDetails(String response) {
		// The detail is one topic of the same shape as a topic list item (getTopicDatas).
		try {
			JSONObject json = new JSONObject(response);
			JSONObject content = json.optJSONObject("content");
			if (content != null) {
				// The single content object is wrapped in an array, so {"content":{...}} becomes
				// {"content":[{...}]} and getTopicDatas reads it as a one-item list, whose only
				// item is returned.
				json.put("content", new JSONArray().put(content));
			}
			List<TTNews> list = getTopicDatas(json.toString());
			return list != null && list.size() > 0 ? list.get(0) : null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static List<TTNews> getTopicDetailsData(String response) {
		return parseNewsList(response);
	}

	public static TTNews getAnswerData(String response) {
		return parseNewsObject(response);
	}

	public static ArrayList<TTNews.TopicDetailComment> getAnswerComment(String response) {
		// Reads the answer's comments with their parent fields; null when the array is missing or
		// empty, and non-object elements are skipped.
		JSONArray array = optListArray(response);
		if (array == null || array.length() <= 0) {
			return null;
		}
		ArrayList<TTNews.TopicDetailComment> list = new ArrayList<TTNews.TopicDetailComment>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			if (object == null) {
				continue;
			}
			TTNews.TopicDetailComment comment = new TTNews.TopicDetailComment();
			comment.tdpId = object.optInt("id");
			comment.tdpAnswerId = object.optInt("answer_id");
			comment.tdpPid = object.optInt("pid");
			comment.tdpContent = object.optString("content");
			comment.tdpCreate_date = object.optLong("create_date");
			comment.tdcUserId = object.optInt("user_id");
			comment.tdcNickName = object.optString("nick_name");
			comment.tdcIcon = object.optString("icon");
			comment.tdcPNickName = object.optString("p_nick_name");
			comment.tdMemberCode = object.optString("member_code");
			comment.tdMemberTypeId = object.optInt("member_type_id");
			comment.tdPMemberCode = object.optString("p_member_code");
			comment.tdPMemberTypeId = object.optInt("p_member_type_id");
			comment.n_member_type_id = object.optInt("n_member_type_id");
			comment.p_n_member_type_id = object.optInt("p_n_member_type_id");
			list.add(comment);
		}
		return list;
	}

	public static List<TopicTag> getTopicTabs(String response) {
		JSONArray array = optListArray(response);
		// A missing array gives null, but an array whose items all fail gives an empty list.
		return array == null ? null : parseItems(array, TopicTag.class);
	}

	public static List<TTNews> getSupDatas(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> getLableDatas(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> getRepDatas(String response) {
		return parseNewsList(response);
	}

	/**
	 * @Description 红包状态
	 */
	public static RedPacketStatus getRedPacketStatus(String response) {
		// Only the payload object is mapped, not the whole envelope; null when it is missing or
		// cannot be mapped.
		JSONObject content = optContentObject(response);
		if (content == null) {
			return null;
		}
		try {
			return new Gson().fromJson(content.toString(), RedPacketStatus.class);
		} catch (RuntimeException e) {
			LogUtils.logE(TAG, "getRedPacketStatus: " + e);
			return null;
		}
	}

	/**
	 * @Description 我的订阅(作者)
	 */
	public static List<Comment> getMySubList(String response) {
		// Authors are mapped into Comment beans by Gson; null when there are none.
		List<Comment> list = parseItems(optListArray(response), Comment.class);
		return list.size() > 0 ? list : null;
	}

	/**
	 * @Description 比分直播
	 */
	public static List<TTNews> parseFilterList(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> getLiveScoreFragmentDatas(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> getRecommendDatas(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> getDetRecommendDatas(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> parserHeadlinesMatch(String response) {
		return parseNewsList(response);
	}

	/**
	 * @Description 对阵历史: 主队在前,home_team/away_team 是当前比赛的两队
	 */
	public static List<TTNews> getAgainstFragmentListData(String response, String home_team, String away_team) {
		// Parses the list as parseNewsList does.
		return parseNewsList(response);
	}

	/**
	 * @Description 阵容: 主客队两组
	 */
	public static TTNews getLineupDatas(String response) {
		// Both line-ups arrive inside the single payload object mapped here.
		return parseNewsObject(response);
	}

	/**
	 * @Description 打赏列表: total 与 rewards
	 */
	public static TTNews getRewardList(String response) {
		// total and rewards are mapped from the payload object by Gson.
		return parseNewsObject(response);
	}

	/**
	 * @Description 发现页
	 */
	public static List<TTNews> getHotPojectList(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> parseNewFindTopicData(String response) {
		return parseNewsList(response);
	}

	public static List<TTNews> parseNewFindList(String response) {
		return parseNewsList(response);
	}

	/**
	 * @Description 比赛集锦视频: 回复以栏目为键时取该栏目,否则取整个回复的 data.videos
	 */
	public static List<MatchVideo.DataBean.VideosBean> getMatchHighlightVideoData(String json, String column) {
		try {
			// When column names an object at the root, only that object is mapped, otherwise the
			// whole reply. For {"c1":{"data":{"videos":[...]}}} with column "c1" the videos of c1
			// are returned; a reply without data, or invalid JSON, gives null.
			JSONObject root = new JSONObject(json);
			JSONObject group = column != null ? root.optJSONObject(column) : null;
			MatchVideo video = new Gson().fromJson((group != null ? group : root).toString(), MatchVideo.class);
			if (video == null || video.getData() == null) {
				return null;
			}
			return video.getData().getVideos();
		} catch (JSONException | RuntimeException e) {
			LogUtils.logE(TAG, "getMatchHighlightVideoData: " + e);
			return null;
		}
	}
}
