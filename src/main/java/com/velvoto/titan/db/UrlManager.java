/*
 * Resolves the app's server endpoints and drives paged list loading for five feed categories.
 * Almost every URL getter reads a string stored under a fixed key through
 * SharedPreferenceUtils.getOneUrl, so endpoints come from stored configuration rather than
 * constants. Loading works through the current page number held in MenuItemNews.tagCount:
 * getInitColumnUrl builds the page URL from it, the getLoadDatas methods send a request for that
 * page to the VolleyUtils method matching categoryTag 1 to 5, and getLoadUpDatas counts tagCount
 * down by one and posts it to a Handler. A pull-down refresh goes through getLoadDownDatas, which
 * empties the active adapter before it asks for the section id again.
 */
package com.velvoto.titan.db;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvoto.titan.adapter.ChildAlertsFragmentAdapter;
import com.velvoto.titan.adapter.ChildCircleFragmentAdapter;
import com.velvoto.titan.adapter.ChildHeadLineFragmentAdapter;
import com.velvoto.titan.adapter.ChildVideoFragmentAdapter;
import com.velvoto.titan.bean.MenuItemNews;
import com.velvoto.titan.bean.TTAlertsNews;
import com.velvoto.titan.cache.SoftAndDiskLruCache;
import com.velvoto.titan.fragment.AtlasFragment1;
import com.velvoto.titan.net.VolleyUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SharedPreferenceUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class UrlManager {

	/**
	 * The one base address held in code instead of in preferences; only getUsedUrl and
	 * getHeaderUrl use it.
	 */
	private static final String headerUrl = "http://203.0.113.10";
	private static final String TAG = "UrlManager";

	public static String getSectionidurl() {
		// The getters below each look up their key again on every call and keep nothing in this
		// class, so a stored value that changes is used by the next call.
		String sectionidurl = SharedPreferenceUtils.getInstance().getOneUrl("sectionidurl");
		return sectionidurl;
	}

	public static String getPurl() {
		String purl = SharedPreferenceUtils.getInstance().getOneUrl("purl");
		return purl;
	}
	/**
	 * 网站登陆封装接口
	 */
	public static String getLoginUrl() {
		String loginUrl = SharedPreferenceUtils.getInstance().getOneUrl("loginurl");
		return loginUrl;
	}

	/**
	 * 登出接口
	 */
	public static String get_logout_url() {
		String logout = SharedPreferenceUtils.getInstance().getOneUrl("logout");
		return logout;
	}

	public static String getSubscribeUrl() {
		String subscribe = SharedPreferenceUtils.getInstance().getOneUrl("subscribe");
		return subscribe;
	}

	public static String getLikeurl() {
		String likeurl = SharedPreferenceUtils.getInstance().getOneUrl("likeurl");
		return likeurl;
	}

	/**
	 * 搜索获取推荐列表
	 */
	public static String getSearchurl() {
		String searchurl = SharedPreferenceUtils.getInstance().getOneUrl("searchurl");
		return searchurl;
	}

	/**
	 * 搜索获取结果列表
	 */
	public static String getKeysearchurl() {
		String keysearchurl = SharedPreferenceUtils.getInstance().getOneUrl("keysearchurl");
		return keysearchurl;
	}

	public static String getCommenturl() {
		String commenturl = SharedPreferenceUtils.getInstance().getOneUrl("commenturl");
		return commenturl;
	}

	public static String getSendCommentUrl() {
		String commenturl = SharedPreferenceUtils.getInstance().getOneUrl("sendcommenturl");
		return commenturl;
	}

	/**
	 * 删除自己的评论
	 */
	public static String getRemoveCommentUrl() {
		String commenturl = SharedPreferenceUtils.getInstance().getOneUrl("removecomment");
		return commenturl;
	}

	/**
	 * 用户之间的评论
	 */
	public static String get_usertousercomment_Url() {
		String usertousercomment = SharedPreferenceUtils.getInstance().getOneUrl("usertousercomment");
		return usertousercomment;
	}

	public static String getAnalysis() {
		String analysis = SharedPreferenceUtils.getInstance().getOneUrl("analysis");
		return analysis;
	}

	public static String getAdUrl() {
		String adUrl = SharedPreferenceUtils.getInstance().getOneUrl("adUrl");
		return adUrl;
	}

	public static String getType() {
		String type = SharedPreferenceUtils.getInstance().getOneUrl("type");
		return type;
	}

	public static String getRegisterUrl() {
		String registerUrl = SharedPreferenceUtils.getInstance().getOneUrl("registerUrl");
		return registerUrl;
	}

	/**
	 * 重设密码
	 */
	public static String getResetpwdUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("resetpwd");
	}

	/**
	 * Registration reads the "verifycodeUrl" and "codeVerifyUrl" keys, while the password-reset
	 * flow uses its own "resetpwdvcode" and "resetpwdverify" keys, so the two flows can point at
	 * different endpoints.
	 */
	public static String getVerifycodeUrl() {
		String verifycodeUrl = SharedPreferenceUtils.getInstance().getOneUrl("verifycodeUrl");
		return verifycodeUrl;
	}

	/**
	 * 获取验证码接口
	 */
	public static String getVerifycodeUrl_FORGET_PWD() {
		return SharedPreferenceUtils.getInstance().getOneUrl("resetpwdvcode");
	}


	public static String getLogin() {
		String login = SharedPreferenceUtils.getInstance().getOneUrl("login");
		return login;
	}

	public static String getUpload() {
		String login = SharedPreferenceUtils.getInstance().getOneUrl("uploadUrl");
		return login;
	}

	public static String getUpdateinfo() {
		String login = SharedPreferenceUtils.getInstance().getOneUrl("updateinfo");
		return login;
	}

	public static String getCodeVerifyUrl() {
		String codeVerifyUrl = SharedPreferenceUtils.getInstance().getOneUrl("codeVerifyUrl");
		return codeVerifyUrl;
	}

	/**
	 * 验证验证码接口
	 */
	public static String getCodeVerifyUrl_FORGET_PWD() {
		return SharedPreferenceUtils.getInstance().getOneUrl("resetpwdverify");
	}


	/**
	 * 获取用户评论记录
	 */
	public static String getUserCommentUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("usercomment");
	}

	/**
	 * 订阅操作url
	 */
	public static String getAddSubUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("addsub");
	}

	/**
	 * 退阅操作url
	 */
	public static String getRemoveSubUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("removesub");
	}

	/**
	 * 获取所有订阅记录
	 */
	public static String getEditorSallUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("editorsall");
	}

	/**
	 * 获取上次查看订阅记录
	 */
	public static String getEditorNewsUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("editornews");
	}

	public static String getUserSubUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("usersub");
	}

	public static String getEditorListUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("editorlist");
	}

	/**
	 * 用户收藏接口
	 */
	public static String getFavorites_UserUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("favorites_user");
	}

	/**
	 * 添加收藏接口
	 */
	public static String getFavorites_AddUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("favorites_add");
	}

	/**
	 * 取消收藏接口
	 */
	public static String getFavorites_RemoveUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("favorites_remove");
	}

	/**
	 * 查询收藏接口
	 */
	public static String get_favorites_status_Url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("favorites_status");
	}

	/**
	 * 查询全部收藏接口
	 */
	public static String get_favorites_all_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("favorites_all");
	}

	public static String getHandleUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("handle");
	}

	/**
	 * 发送日志
	 */
	public static String getNewsLogsUrl() {
		return SharedPreferenceUtils.getInstance().getOneUrl("newslogs");
	}

	//下面是服务器的动态更新URL
	public static String get_www_Url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("www");
	}

	public static String get_app_Url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("app");
	}

	public static String get_bootupimage_Url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("bootupimage");
	}

	public static String get_imagename() {
		return SharedPreferenceUtils.getInstance().getOneUrl("imagename");
	}

	public static String get_vote_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("vote");
	}

	public static String get_pay_add_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("pay_add");
	}

	public static String get_pay_send_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("pay_send");
	}

	public static String get_pay_usersbynews_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("pay_usersbynews");
	}

	public static String get_score_add_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("score_add");
	}

	public static String get_score_newsscore_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("score_newsscore");
	}

	public static String get_score_newsscorelist_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("score_newsscorelist");
	}

	public static String get_score_newsscorestatus_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("score_newsscorestatus");
	}

	public static String get_menu_userlist_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("menu_userlist");
	}

	public static String get_menu_add_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("menu_add");
	}

	public static String get_menu_url() {
		return SharedPreferenceUtils.getInstance().getOneUrl("menu");
	}

	//视频详情弹幕的获取接口
	public static String getDanmuListUrl() {
		String danmuListUrl = SharedPreferenceUtils.getInstance().getOneUrl("videocomment_list");
		return danmuListUrl;
	}

	//视频详情弹幕的发送接口
	public static String getAddDanmuUrl() {
		String addDanmuUrl = SharedPreferenceUtils.getInstance().getOneUrl("videocomment_add");
		return addDanmuUrl;
	}

	public static void sendLike(int id) {
		String likeurl = getLikeurl() + "/" + id + "/" + "0/1";
	}

	public static void cancelLike(int id) {
		String likeurl = getLikeurl() + "/" + id + "/" + "0/0";
	}

	/**
	 * Adds the fixed header in front of a relative path with no separator in between, so the path
	 * must start with its own slash; for example "/api" gives the header followed by "/api".
	 */
	public static String getUsedUrl(String url) {
		return headerUrl + url;
	}

	public static String getHeaderUrl() {
		return headerUrl;
	}

	/**
	 * Passes the stored section-id endpoint to VolleyUtils together with the item's section path,
	 * list and progress view; what happens with the reply, including any handler message, is left
	 * to VolleyUtils.
	 */
	public static void getInitColumnId(MenuItemNews childMenuB, Handler handler,
									   PullToRefreshListView childListview, View progressBar) {
		String sectionUrl = getSectionidurl();
		LogUtils.logI(TAG, "sectionidurl==" + sectionUrl);
		VolleyUtils.getInstance().getInitColumnId(sectionUrl, handler, childMenuB.sctionpath,
				childListview, progressBar);
	}

	/**
	 * Same as getInitColumnId, but it takes a ProgressBar and also passes along the isPullDown
	 * value, which may be null as it is when getLoadDownDatas calls it.
	 */
	public static void getInitColumnId1(MenuItemNews childMenuB, Handler handler,
									   PullToRefreshListView childListview, ProgressBar progressBar, String isPullDown) {
		String sectionUrl = getSectionidurl();
		LogUtils.logI(TAG, "sectionidurl==" + sectionUrl);
		VolleyUtils.getInstance().getInitColumnId1(sectionUrl, handler, childMenuB.sctionpath,
				childListview, progressBar, isPullDown);
	}


	public static String sectionIdUrl;
	/**
	 * 由网络返回的tagcount值，组成新的url，用于请求下一页的数据
	 */
	public static String getInitColumnUrl(int tagCount, MenuItemNews childMenuB) {
		String listurl;
		// The two parts are joined with no separator between purl and sctionpath, so one of them
		// must carry the slash; with purl "P", sctionpath "/news" and tagCount 3, the result is
		// "P/news/3.json".
		listurl = getPurl() + childMenuB.sctionpath + "/" + tagCount + ".json";
		return listurl;
	}

	/**
	 * Loads one page for a category. The page number comes from childMenuB.tagCount, not from the
	 * tagCount argument; that argument and recordId are only logged. Only the adapter for the
	 * given categoryTag is passed on, so the others are not used in that call.
	 */
	public static void getLoadDatas(int tagCount, int recordId, MenuItemNews childMenuB,
			ChildHeadLineFragmentAdapter childAdapter, ChildAlertsFragmentAdapter childAdapter2,
			ChildCircleFragmentAdapter childAdapter3, ChildVideoFragmentAdapter childAdapter4,
			AtlasFragment1.StaggeredAdapter childAdapter5, PullToRefreshListView child_listview,
			Activity context,
									  int categoryTag, Handler handler, View progressBar) {
		LogUtils.logI("headtank", "listurl =====getLoadDatas==" + childMenuB.tagCount + "---===" + childMenuB.name);
		String recordurl;
		// A negative page number means there is no page left to ask for, so no request is sent,
		// but the refresh indicator below is still stopped.
		if (childMenuB.tagCount >= 0) {
			LogUtils.logI(TAG, "listurl ==" + recordId);
			recordurl = UrlManager.getInitColumnUrl(childMenuB.tagCount, childMenuB);
				// Each categoryTag maps to exactly one VolleyUtils loader and its adapter (1
				// headline, 2 alerts, 3 circle, 4 video, 5 picture staggered). Any other value
				// sends no request.
				switch (categoryTag) {
					case 1:
						LogUtils.logI("header", "tagcount==这里是否执行到了。。。" + childMenuB.tagCount);

						VolleyUtils.getInstance().getInitListData(recordurl, childAdapter, handler,
								childMenuB, child_listview, progressBar);
						LogUtils.logI("header", "headUrl==before--" + recordurl +
								"tagCount==" + tagCount);
						break;
					case 2:
						LogUtils.logI("atank", "alertsUrl==before--条目name==" + childMenuB.name +
								"===" + childMenuB.sctionpath + "-----" + recordurl +
								"tagCount==" + tagCount);
						VolleyUtils.getInstance().getInitAlertsListData(recordurl, childAdapter2, handler,
								childMenuB, child_listview, progressBar);
						LogUtils.logI("alertsUrl", "alertsUrl==" + recordurl);
						break;
					case 3:
						VolleyUtils.getInstance().getInitCircleListData(recordurl, childAdapter3,
								handler, childMenuB, child_listview, progressBar);
						LogUtils.logI("circleurl", "circleurl==" + recordurl);
						break;
					case 4:
						LogUtils.logI("videourls", "videourls==" + recordurl);
						VolleyUtils.getInstance().getInitVideoListData(recordurl, childAdapter4,
								handler, childMenuB, child_listview, progressBar);
						break;
					case 5:
						LogUtils.logI("pics", "pics==" + recordurl);
						VolleyUtils.getInstance().getInitPicListData(recordurl, childAdapter5, handler,
								childMenuB, child_listview, progressBar);
						break;
				}


		}
		// Runs on every path, including the skipped and unknown-category ones, so the
		// pull-to-refresh header is always dismissed; the request started above may still be in
		// flight at this point.
		child_listview.onRefreshComplete();
	}
	/**
	 * Works like getLoadDatas, except that the alerts category looks at the on-disk cache first
	 * and isHasNewData is passed to the alerts loader. When tagCount is negative, a toast naming
	 * the item is shown instead of sending a request.
	 */
	public static void getLoadDatas1(int tagCount, int recordId, MenuItemNews childMenuB,
								    ChildHeadLineFragmentAdapter childAdapter, ChildAlertsFragmentAdapter childAdapter2,
								    ChildCircleFragmentAdapter childAdapter3, ChildVideoFragmentAdapter childAdapter4,
								    AtlasFragment1.StaggeredAdapter childAdapter5, PullToRefreshListView child_listview,
								    Activity context,
								    int categoryTag, Handler handler, ProgressBar progressBar,
									 String isHasNewData) {
		LogUtils.logI("headtank", "listurl =====getLoadDatas==" + childMenuB.tagCount + "---===" + childMenuB.name);
		String recordurl;
		if (childMenuB.tagCount >= 0) {
			LogUtils.logI(TAG, "listurl ==" + recordId);
			recordurl = UrlManager.getInitColumnUrl(childMenuB.tagCount, childMenuB);
			switch (categoryTag) {
				case 1:
					LogUtils.logI("header", "tagcount==这里是否执行到了。。。" + childMenuB.tagCount);

					VolleyUtils.getInstance().getInitListData(recordurl, childAdapter, handler,
							childMenuB, child_listview, progressBar);
					LogUtils.logI("header", "headUrl==before--" + recordurl +
							"tagCount==" + tagCount);
					break;
				case 2:
					LogUtils.logI("atank", "alertsUrl==before--条目name==" + childMenuB.name +
							"===" + childMenuB.sctionpath + "-----" + recordurl +
							"tagCount==" + tagCount);
					// categoryTag is set before the file name is built so that the name matches
					// the one the cache entry was saved under; an item named "Sports" with
					// recordId 7 maps to "Sports_2_7".
					childMenuB.categoryTag = 2;
					String fileName =  childMenuB.name + "_" + childMenuB.categoryTag + "_" + childMenuB.recordId;
					File path = new File(SoftAndDiskLruCache.getInstance().
							getFilesPath(fileName));
					// 本地有缓存时优先使用缓存数据
					if (!path.exists()) {
						VolleyUtils.getInstance().getInitAlertsListData1(recordurl, childAdapter2, handler,
								childMenuB, child_listview, progressBar, isHasNewData);
					} else {
						// Whatever the cache holds under that name is treated as the list of
						// alerts items. It is shown only if the adapter reports that every entry
						// in it already exists; otherwise the page is loaded again from the
						// network.
						Object obj = SoftAndDiskLruCache.getInstance().loadObject(fileName);
						ArrayList<TTAlertsNews> arr = (ArrayList<TTAlertsNews>) obj;
						if (childAdapter2.isListdataAllExsit(arr)) {
							childAdapter2.changeDatas(arr);
						} else {
							VolleyUtils.getInstance().getInitAlertsListData1(recordurl, childAdapter2, handler,
									childMenuB, child_listview, progressBar, isHasNewData);
						}
					}

					LogUtils.logI("alertsUrl", "alertsUrl==" + recordurl);
					break;
				case 3:
					VolleyUtils.getInstance().getInitCircleListData(recordurl, childAdapter3,
							handler, childMenuB, child_listview, progressBar);
					LogUtils.logI("circleurl", "circleurl==" + recordurl);
					break;
				case 4:
					LogUtils.logI("videourls", "videourls==" + recordurl);
					VolleyUtils.getInstance().getInitVideoListData(recordurl, childAdapter4,
							handler, childMenuB, child_listview, progressBar);
					break;
				case 5:
					LogUtils.logI("pics", "pics==" + recordurl);
					VolleyUtils.getInstance().getInitPicListData(recordurl, childAdapter5, handler,
							childMenuB, child_listview, progressBar);
					break;
			}


		} else {
			// Only this variant tells the user that the item had no page to load; getLoadDatas
			// skips it without a message.
			ToastUtils.makeToast("谁没有请求到数据呢，来猜一猜，他是..." + childMenuB.name);
		}
		child_listview.onRefreshComplete();
	}

	/**
	 * Both test loaders hand the URL and adapter straight to VolleyUtils, with no handler, list
	 * view or page number.
	 */
	public static void getTestDatas(String url, ChildVideoFragmentAdapter childAdapter) {
		VolleyUtils.getInstance().getTestInitLoadData(url, childAdapter);
	}

	public static void getTestAlertsDatas(String url, ChildAlertsFragmentAdapter childAdapter) {
		VolleyUtils.getInstance().getTestInitAlertsDatas(url, childAdapter);
	}

	/**
	 * Pull-down refresh: empties the adapter for the active category and then starts over from the
	 * section-id request. Only the adapter picked by categoryTag is touched, so the others may be
	 * null.
	 */
	public static void getLoadDownDatas(ChildHeadLineFragmentAdapter childAdapter,
			ChildAlertsFragmentAdapter childAdapter2,
			ChildCircleFragmentAdapter childAdapter3, ChildVideoFragmentAdapter childAdapter4,
			AtlasFragment1.StaggeredAdapter childAdapter5, MenuItemNews childMenuB, Handler handler,
			int categoryTag, PullToRefreshListView child_listview, ProgressBar progressBar) {
		// Old rows are cleared first, so the list does not show stale data next to the reply from
		// the new request.
		switch (categoryTag) {
		case 1:
			childAdapter.clearOldDatas();
			break;
		case 2:
			childAdapter2.clearOldDatas();
			break;
		case 3:
			childAdapter3.clearOldDatas();
			break;
		case 4:
			childAdapter4.clearOldDatas();
			break;
		case 5:
			childAdapter5.clearOldDatas();
			break;
		}
		// Passing null for isPullDown means this refresh goes through the same call that
		// getInitColumnId1 callers use, without the pull-down flag set.
		getInitColumnId1(childMenuB, handler, child_listview, progressBar, null);
	}

	/**
	 * 加载更多。。。
	 */
	public static void getLoadUpDatas(ChildHeadLineFragmentAdapter childAdapter,
			ChildAlertsFragmentAdapter childAdapter2, ChildCircleFragmentAdapter childAdapter3,
			ChildVideoFragmentAdapter vAdapter,
			AtlasFragment1.StaggeredAdapter childAdapter5, ListView child_realListview, int tagCount,
			int categoryTag, Handler handler,
			MenuItemNews childMenuB) {

			// Load more: jumps the list to its last row for the active category's adapter before
			// the next page is asked for. With an empty adapter the position passed is -1.
			switch (categoryTag) {
				case 1:
					child_realListview.setSelection(childAdapter.getCount() - 1);
					break;
				case 2:
					child_realListview.setSelection(childAdapter2.getCount() - 1);
					break;
				case 3:
					child_realListview.setSelection(childAdapter3.getCount() - 1);

					break;
				case 4:
					child_realListview.setSelection(vAdapter.getCount() - 1);
					break;
				case 5:
					child_realListview.setSelection(childAdapter5.getCount() - 1);
					break;
			}

			Message msg = Message.obtain();
			LogUtils.logI("tagCount", "tagCount==" + tagCount);
			// Moves to the previous page number; the tagCount argument is only logged. For
			// example, tagCount 5 becomes 4, and getLoadDatas then asks for ".../4.json". Once it
			// goes below zero, the loaders stop sending requests.
			childMenuB.tagCount--;
			msg.what = 1;
			msg.obj = childMenuB.tagCount;
			// The new page number is sent as a boxed Integer with what set to 1; the handler
			// receiving it must call one of the getLoadDatas methods for the next page to load.
			handler.sendMessage(msg);
	}

}
