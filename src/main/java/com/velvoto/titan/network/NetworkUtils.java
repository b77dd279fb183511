/*
 * Sends the app's HTTP traffic through one lazily created singleton that owns a shared
 * OkHttpClient. A few methods build OkHttp requests themselves with auth and User-Agent headers,
 * while the get/post overloads forward to CommonRepo. Most reporting methods first ask TTApp for
 * the init entity and, only inside its success callback, read a base URL and path from it and post
 * alternating key/value strings. If that lookup fails, the request is dropped. Device identity
 * comes from getDeviceId and getDeviceIdDetail and is cached in SPUtils; the rest are helpers for
 * a no-network dialog, GIF loading and multipart signing.
 */
package com.velvoto.titan.network;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.ttj.android.ApiSign;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.jpush.NotificationStatusModel;
import com.velvoto.titan.mvvm.http.CommonRepo;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.utils.ActivityManager;
import com.velvoto.titan.utils.CommonUtil;
import com.velvoto.titan.utils.DeviceUuidFactory;
import com.velvoto.titan.utils.JsonHelper;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MD5Utils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.utils.VersionUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.yl.lib.privacy_proxy.PrivacyProxyCall.Proxy;
import com.yl.lib.privacy_proxy.ProxyProxyField;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils extends NetworkBase {
	public static final String HAS_NEW_LIKE = "hasNewLike";
	public static final String HAS_NEW_REPLY = "hasNewReply";
	public static final String HAS_NEW_TOPIC_LIKE = "hasNewTopicLike";
	public static final String HAS_NEW_TOPIC_REPLY = "hasNewTopicReply";
	public static final String REDIRECT_SOURCE_MYSIGN = "mysign";
	public static final MediaType MEDIA_TYPE_IMG = MediaType
			.parse("image/png");
	public static final MediaType MEDIA_TYPE_GIF = MediaType
			.parse("image/gif");

	/**
	 * Shared by every request this class builds itself, so they all use the same timeouts and
	 * connection pool; it is set once in the constructor.
	 */
	private OkHttpClient ohc;

	protected final String TAG = getClass().getSimpleName();

	/**
	 * Private, so instances come only from getInstance.
	 */
	private NetworkUtils() {
		ohc = getOkHttpClient();
	}

	private static NetworkUtils instance;

	/**
	 * Header names only; the matching values are read from SPUtils each time a request is built.
	 */
	private static final String API_KEY = "API_KEY";
	private static final String USER_ID = "USER_ID";
	private static final String API_VALUE = "API_VALUE";

	/**
	 * Builds the client once with 10 s connect and read timeouts and no retry on connection
	 * failure, so a failed connect goes straight to the callback's onFailure.
	 */
	private OkHttpClient getOkHttpClient() {
		if (ohc == null) {
			ohc = new OkHttpClient.Builder()
					.connectTimeout(10000, TimeUnit.MILLISECONDS)
					.readTimeout(10000, TimeUnit.MILLISECONDS)
					.retryOnConnectionFailure(false)
					.build();
		}
		return ohc;
	}

	public static final NetworkUtils getInstance() {
		// Locks on the class for every call, so two threads racing on first use cannot create two
		// instances.
		synchronized (NetworkUtils.class) {
			if (instance == null) {
				instance = new NetworkUtils();
			}
			return instance;
		}
	}

	/**
	 * Records the URL on the callback, then enqueues the GET on OkHttp's dispatcher and returns at
	 * once; the returned Call can be cancelled. Token and uid headers are read from SPUtils at
	 * this moment, so a token saved later by getAccsessToken only affects requests built after it.
	 */
	public Call get(String url, CustomCallback callback) {
		LogUtils.logE(TAG, "url = " + url);
		callback.setUrl(url);
		LogUtils.logE(TAG, USER_ID + " = " + SPUtils.getInstance().getUid());
		// API_VALUE is the 32-character MD5 of the access token joined with the secret. The
		// default User-Agent is removed before one is added, so only the built value is sent, e.g.
		// "(ttplus/3.2.0/android12)" for version name 3.2.0 and system version 12.
		Request request = new Request.Builder().url(url)
				.method("GET", null)
				.addHeader("channel", "ttplus")
				.addHeader("time", System.currentTimeMillis() + "")
				.addHeader(API_KEY, "YOUR_API_KEY")
				.addHeader(USER_ID, SPUtils.getInstance().getUid())
				.addHeader(API_VALUE, MD5Utils.encoderByMd5With32Bit(SPUtils.getInstance().get_access_token() + "YOUR_API_SECRET"))
				.addHeader("Connection", "close")
				.addHeader("access_token", SPUtils.getInstance().get_access_token())
				.removeHeader("User-Agent")
				.addHeader("User-Agent", "(" + "ttplus/" + CommonUtil.getAppVersionName(TTApp.c()) + "/android" + CommonUtil.getSystemVersion() + ")")
				.build();
		Call call = getInstance().getOkHttpClient().newCall(request);
		call.enqueue(callback);
		return call;
	}

	public void get(String baseUrl, String subUrl, RequestUrlCallback<String> callback) {
		CommonRepo.Companion.getInstanse().requestGet(baseUrl, subUrl, callback);
	}

	/**
	 * Same as the next overload with isEncrypt set to true; keyValues are read as alternating key
	 * and value.
	 */
	public void post(String baseUrl, String subUrl, RequestUrlCallback<String> callback, String... keyValues) {
		CommonRepo.Companion.getInstanse().fetchNewRequestOldPost(baseUrl, subUrl, callback, false, true, keyValues);
	}
	public void post(String baseUrl, String subUrl, boolean isEncrypt, RequestUrlCallback<String> callback, String... keyValues) {
		CommonRepo.Companion.getInstanse().fetchNewRequestOldPost(baseUrl, subUrl, callback, false, isEncrypt, keyValues);
	}

	/**
	 * Forwards the map to fetchRequestOldGet with signing on; the overload below lets the caller
	 * turn signing off.
	 */
	public void post(String baseUrl, String subUrl, Map<String, String> params, RequestUrlCallback<String> callback) {
		CommonRepo.Companion.getInstanse().fetchRequestOldGet(baseUrl, subUrl, params, true, callback);

	}
	public void post(String baseUrl, String subUrl, Map<String, String> params, boolean isSign, RequestUrlCallback<String> callback) {
		CommonRepo.Companion.getInstanse().fetchRequestOldGet(baseUrl, subUrl, params, isSign, callback);

	}

	/**
	 * Sends an empty parameter map with signing on.
	 */
	public void post(String baseUrl, String subUrl, RequestUrlCallback<String> callback) {
		CommonRepo.Companion.getInstanse().fetchRequestOldPost(baseUrl, subUrl, new HashMap<String, Object>(), true, callback);

	}
	public void post(String baseUrl, String subUrl, boolean isSign, RequestUrlCallback<String> callback) {
		CommonRepo.Companion.getInstanse().fetchRequestOldPost(baseUrl, subUrl, new HashMap<String, Object>(), isSign, callback);

	}

	public void post(String baseUrl, String subUrl, MultipartBody.Builder bodyBuilder, RequestUrlCallback<String> callback, Object... keyValues) {
		CommonRepo.Companion.getInstanse().fetchNewMultipartPost(baseUrl, subUrl, callback, bodyBuilder, false, keyValues);
	}

	/**
	 * Always returns null, because the Call is only created later inside the init-entity callback,
	 * so callers cannot cancel it. If the lookup fails or building the request throws,
	 * customCallback is never invoked.
	 */
	public Call uploadClickLog(String jsonString, CustomCallback customCallback) {
		TTApp.Companion.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			@Override
			public void success(RequestUrl result) {
				try {
					// The JSON string is sent unchanged as the body; the target is the log base
					// URL followed by the event path from the init entity.
					RequestBody body = RequestBody.create(MediaType
							.parse("application/json; charset=utf-8"), jsonString);
					Request request = new Request.Builder()
							.url(result.getLog().getBase() + result.getLog().getUrls().getEvent())
							.post(body)
							.addHeader(API_KEY, "YOUR_API_KEY")
							.addHeader(USER_ID, SPUtils.getInstance().getUid())
							.addHeader(API_VALUE, MD5Utils.encoderByMd5With32Bit(SPUtils.getInstance().get_access_token() + "YOUR_API_SECRET"))
							.addHeader("Connection", "close")
							.addHeader("access_token", SPUtils.getInstance().get_access_token())
							.removeHeader("User-Agent")
							.addHeader("User-Agent", "(" + "ttplus/" + CommonUtil.getAppVersionName(TTApp.c()) + "/android" + CommonUtil.getSystemVersion() + ")")
							.build();
					LogUtils.logE(TAG, "url = " + UrlManager.getEvent());
					Call call = getInstance().getOkHttpClient().newCall(request);
					call.enqueue(customCallback);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed() {

			}
		});
		return null;
	}

	/**
	 * Downloads url into file and records the saved file name in SPUtils. Any URL not starting
	 * with "http" is ignored, which still admits https. On network failure nothing is written or
	 * saved.
	 */
	public void loadFile(final String url, final File file, final boolean isopenAd,
			final String result) {
		if (url == null || "".equals(url) || !url.startsWith("http")) {
			return;
		}
		Request request = new Request.Builder().url(url)
				.removeHeader("User-Agent")
				.addHeader("User-Agent", "(" + "ttplus/" + CommonUtil.getAppVersionName(TTApp.c()) + "/android" + CommonUtil.getSystemVersion() + ")")
				.build();
		getInstance().getOkHttpClient().newCall(request)
				.enqueue(new Callback() {
					@Override
					public void onResponse(Call arg0, Response response)
							throws IOException {
						// Copies the body to the file in 2 KB chunks until read returns -1.
						InputStream is = response.body().byteStream();
						FileOutputStream fos = null;
						try {
							fos = new FileOutputStream(file);
							byte[] b = new byte[2048];
							int len;
							while ((len = is.read(b)) != -1) {
								fos.write(b, 0, len);
								fos.flush();
							}
							String name = file.getAbsolutePath();
							// Keeps only the text after the last "/", e.g. "/data/x/ad_1.png"
							// becomes "ad_1.png".
							name = name.substring(name.lastIndexOf("/") + 1);
							// Open-ad downloads store only the file name; other downloads also
							// store fields taken from the result JSON.
							if (isopenAd) {
								SPUtils.getInstance().saveOpenAdImgUrl(name);
							} else {
								SPUtils.getInstance().saveAdImgUrl(name);
								if (!TextUtils.isEmpty(result)) {
									JSONObject json = new JSONObject(result);
									// optLong and optString give 0 and "" when a key is missing,
									// so absent fields are saved as those defaults instead of
									// throwing.
									SPUtils.getInstance().saveBootInitTime(json.optLong("timestamp"));
									SPUtils.getInstance().setOneUrl(json.optString("open_android_1242x2688"), "open_android_1242x2688");
									SPUtils.getInstance().saveAd(json.optString("ad"));
									// getBoolean throws when show_logo is missing or not a
									// boolean; the inner try keeps that from skipping the values
									// already saved above.
									try {
										if (json.getBoolean("show_logo")) {
											SPUtils.getInstance().setOneUrl("true", name);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Both streams are closed even after a failure; an IOException from
							// close propagates out of onResponse.
							if (is != null) {
								is.close();
							}
							if (fos != null) {
								fos.close();
							}
						}
					}

					@Override
					public void onFailure(Call arg0, IOException e) {
					}
				});
	}

	/**
	 * Uses the application context from TTApp.
	 */
	public void sendAnalysisInfo(String isActive, String uid) {
		sendAnalysisInfo(isActive, uid, TTApp.c());
	}

	/**
	 * Posts device, OS, version, channel and activity data to the analysis path. uid must be
	 * non-null, because uid.equals is called on it; the string "null" is sent as "-1".
	 */
	public void sendAnalysisInfo(final String isActive, final String uid, final Context context) {
		TTApp.Companion.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			@Override
			public void success(RequestUrl result) {
				NetworkUtils.getInstance().post(TTApp.Companion.getApp().initEntity.getLog().getBase(), TTApp.Companion.getApp().initEntity.getLog().getUrls().getAnalysis(),
						new RequestUrlCallback<String>() {
							@Override
							public void success(String result) {
							}

							@Override
							public void failed() {
								LogUtils.logE(TAG, "sendAnalysisInfo, error");
							}
						}, "redirectsource", TTApp.getRedirectSource(), "dev_id",
						getDeviceId(context), "dev_type", Build.MODEL, "dev_os",
						"Android " + Build.VERSION.RELEASE, "tinfo_version",
						VersionUtils.getVersion(), "user_active", isActive, "source", "app",
						"user_id", uid.equals("null") ? "-1" : uid, "channel", AnalyticsConfig.getChannel(TTApp.c()));
			}

			@Override
			public void failed() {

			}
		});
	}

	/**
	 * Reports a session as start, exit and use time, where use_time is exit minus start, e.g.
	 * start 1000 and exit 61000 give "60000". The time field repeats the exit time.
	 */
	public void sendOnLineTime(final Context context) {

		TTApp.Companion.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			@Override
			public void success(RequestUrl result) {
				String uid = SPUtils.getInstance().getUid();

				NetworkUtils
						.getInstance()
						.post(TTApp.Companion.getApp().initEntity.getLog().getBase(),
								TTApp.Companion.getApp().initEntity.getLog().getUrls().getAnalysis_onlinetime(),
								new RequestUrlCallback<String>() {
									@Override
									public void success(String result) {
									}

									@Override
									public void failed() {

									}
								}, "dev_id", getDeviceId(context), "dev_type",
								Build.MODEL, "dev_os",
								"Android " + Build.VERSION.RELEASE, "mobile_type",
								"2", "tinfo_version", "" + VersionUtils.getVersion(),
								"userid", SecurityUtil.encryptByteDES("null".equals(uid) ? "-1" : uid),
								"start_time",
								"" + TTApp.getStartTime(),
								"exit_time", "" + TTApp.getExitTime(),
								"use_time",
								""
										+ (TTApp.getExitTime() - TTApp.getStartTime()),
								"time", "" + TTApp.getExitTime());
			}

			@Override
			public void failed() {

			}
		});

	}

	public static void noNetworkToast() {
	}

	// 获取设备ID
	public String getDeviceId(Context context) {
		// Recomputes and stores the ID only when the stored value is null or empty; any non-empty
		// stored value, including an all-zero one, is returned as is. Since getDeviceIdDetail
		// returns "" while the agreement is pending, that "" is stored and recomputed on a later
		// call.
		String device_ID = SPUtils.getInstance().get_device_ID();
		if (device_ID == null
				|| ("".equals(device_ID) && !"000000000000000".equals(device_ID) && !"00000000"
				.equals(device_ID))) {
			device_ID = getDeviceIdDetail(context);
			SPUtils.getInstance().save_device_ID(device_ID);
		}
		return device_ID;
	}

	/**
	 * Tries sources in order: nothing while the user agreement is still to be shown, then the
	 * telephony ID if READ_PHONE_STATE is granted or the wlan0 address otherwise, then the serial,
	 * then the Android ID, and last a stored or newly made UUID.
	 */
	public String getDeviceIdDetail(Context context) {
		if (SPUtils.getInstance().showUserAgreement()) {
			return "";
		}

		String uuid = SPUtils.getInstance().get_device_UUID();
		String deviceid = "";
		// The permission is checked against the package name given here through the package
		// manager, not through a runtime check on the calling context.
		int hasPhonePermission = TTApp.getApp().application.getPackageManager().checkPermission(
				permission.READ_PHONE_STATE, "com.velvoto.titan");
		if (hasPhonePermission == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager telephonyManager =
					(TelephonyManager) TTApp.c().getSystemService(Context.TELEPHONY_SERVICE);
			deviceid = Proxy.getDeviceId(telephonyManager);
		} else {
			deviceid = getMac();
		}
		// The first ID is accepted only if it is non-empty and is neither of the two all-zero
		// strings.
		if (deviceid != null && !"".equals(deviceid)
				&& !"000000000000000".equals(deviceid)
				&& !"00000000".equals(deviceid)) {
			return deviceid;
		}

		// the placeholder checks below look at the first device id, not at the fallback value
		String serial = ProxyProxyField.proxySerial;
		if (serial != null && !"".equals(serial)
				&& !"000000000000000".equals(deviceid)
				&& !"00000000".equals(deviceid)) {
			return serial;
		}

		String androidId = Proxy.getStringSystem(context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		if (androidId != null && !"".equals(androidId)
				&& !"000000000000000".equals(deviceid)
				&& !"00000000".equals(deviceid)) {
			return androidId;
		}

		// A stored UUID is reused unless it is missing or empty, or the first ID was one of the
		// all-zero strings.
		if (uuid == null
				|| "".equals(uuid)
				|| "000000000000000".equals(deviceid)
				|| "00000000".equals(deviceid)) {
			// A random UUID with dashes removed is 32 hex characters; it is saved so later calls
			// return the same value.
			uuid = UUID.randomUUID().toString().replaceAll("\\-", "");
			SPUtils.getInstance().save_device_UUID(uuid);
		}
		return uuid;
	}

	// 获取设备ID
	public String getDeviceId() {
		String deviceid = "";
		int hasPhonePermission = TTApp.getApp().application.getPackageManager().checkPermission(
				permission.READ_PHONE_STATE, "com.velvoto.titan");
		if (hasPhonePermission == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager telephonyManager =
					(TelephonyManager) TTApp.c().getSystemService(Context.TELEPHONY_SERVICE);
			deviceid = Proxy.getDeviceId(telephonyManager);
		} else {
			deviceid = getMac();
		}
		if (deviceid != null && !"".equals(deviceid)) {
			return deviceid;
		}
		DeviceUuidFactory factory = new DeviceUuidFactory(TTApp.getApp().application);
		return factory.getDeviceUuid().toString();
	}

	// 获取设备的Mac地址
	public String getMac() {
		String mac = null;
		InputStreamReader istr = null;
		LineNumberReader lnr = null;
		try {
			// Reads the wlan0 address file through a shell cat. Only the first output line is
			// used, trimmed; no output or an IOException leaves mac null.
			Process process = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			istr = new InputStreamReader(process.getInputStream());
			lnr = new LineNumberReader(istr);
			String line = "";
			while (line != null) {
				line = lnr.readLine();
				if (line != null) {
					mac = line.trim();
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (istr != null) {
					istr.close();
				}
				if (lnr != null) {
					lnr.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return mac;
	}

	/**
	 * Loads the user menu and hands the response and the given classes to JsonParserUtils. An
	 * ON_USER_MENU_IS_NULL event carrying cls is posted on the main thread when the user is logged
	 * out (and nothing is sent), when the request fails, or when encrypting the uid throws.
	 */
	public void load_news_bottom_menu(final Class... cls) {
		TTApp.Companion.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			@Override
			public void success(RequestUrl result) {
				Map<String, String> map = new HashMap<String, String>();

				String url = TTApp.Companion.getApp().initEntity.getApp().getUrls().getMenu_userlist3();

				if (SPUtils.getInstance().isLogin()) {
					try {
						map.put("userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
					} catch (Exception e) {
						// After an encryption failure the event is posted but execution continues,
						// so the request is still sent without a userid.
						e.printStackTrace();
						EventMessage msg = new EventMessage(cls);
						msg.setType(EventType.ON_USER_MENU_IS_NULL);
						EventPost.postMainThread(msg);
					}
				} else {
					EventMessage msg = new EventMessage(EventType.ON_USER_MENU_IS_NULL);
					msg.putClass(cls);
					EventPost.postMainThread(msg);
					return;
				}
				getInstance().post(TTApp.Companion.getApp()
						.initEntity.getApp().getBase(), url, map, new RequestUrlCallback<String>() {
					@Override
					public void success(String result) {
						JsonParserUtils.getMenuListDatasNewsMenu(result, cls);
					}

					@Override
					public void failed() {
						EventPost.postMainThread(new EventMessage(EventType.ON_USER_MENU_IS_NULL, cls));
					}
				});

			}

			@Override
			public void failed() {

			}
		});
	}

	/**
	 * Uses the application context from TTApp.
	 */
	public void upLoadNewsLog(String newsId, String userId, int type, int status) {
		upLoadNewsLog(newsId, userId, type, status, TTApp.c());
	}

	/**
	 * Posts a news log entry. A null or empty userId is sent as "" without encryption, otherwise
	 * DES-encrypted; type and status go as decimal strings, e.g. 3 becomes "3".
	 */
	public void upLoadNewsLog(final String newsId, final String userId, final int type,
							  final int status,
							  final Context context) {
		TTApp.Companion.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			@Override
			public void success(RequestUrl result) {
				getInstance().post(result.getLog().getBase(),
						result.getLog().getUrls().getNewslogs(), new RequestUrlCallback<String>() {
							@Override
							public void success(String result) {
							}

							@Override
							public void failed() {

							}
						}, "newsid", newsId, "userid",
						(userId == null || "".equals(userId)) ? "" : SecurityUtil
								.encryptByteDES(userId), "type", (type + ""), "source"
						, "1", "status", (status + ""), "devid",
						getDeviceId(context), "mobile_type", "2");
			}

			@Override
			public void failed() {

			}
		});
	}

	/**
	 * Maps the current notification channel and sound to a sound tag. Default channels give
	 * SOUND_SYSTEM for the default sound and SOUND_WHISTLE otherwise; vibrate-only or mute give
	 * SOUND_NONE; any other channel keeps the initial SOUND_WHISTLE.
	 */
	public void uploadNotificationStatus() {
		TTApp.Companion.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			@Override
			public void success(RequestUrl result) {

				NotificationStatusModel model = new NotificationStatusModel();
				String needSet22 = "SOUND_WHISTLE";
				if (model.getChannel().equals(JPushUtils.ALL_DEFULT_CHANNEL) || model.getChannel().equals(JPushUtils.ONLY_SOUND_DEFAULT_CHANNEL)) {
					if (model.getSoundFile().equals(NotificationStatusModel.DEFAULT_SOUND)) {
						needSet22 = "SOUND_SYSTEM";
					} else if (model.getSoundFile().equals(NotificationStatusModel.SHAOSHENG_SOUND)) {
						needSet22 = "SOUND_WHISTLE";
					}
				} else if (model.getChannel().equals(JPushUtils.ONLY_VIBRAT_CHANNEL) || model.getChannel().equals(JPushUtils.MUTE_CHANNEL)) {
					needSet22 = "SOUND_NONE";
				}
				getInstance().post(
						TTApp.Companion.getApp().initEntity.getApp().getBase(),
						TTApp.Companion.getApp().initEntity.getApp().getUrls().getPush_tag_set_sound(),
						new RequestUrlCallback<String>() {
							@Override
							public void success(String result) {

							}

							@Override
							public void failed() {

							}
						}, "sound", needSet22, "registrationId", JPushUtils.getInstance().getRegistrationId(),
						"userId", SPUtils.getInstance().getUid().equals("") ? "0" : SPUtils.getInstance().getUid());
			}

			@Override
			public void failed() {

			}
		});
	}

	/**
	 * Uploads the push registration ID only when it is non-empty, the user is logged in and no
	 * upload has succeeded yet. The done flag is saved only on success, so a failed upload is
	 * tried again on the next call. The sound tag is sent every time these conditions hold.
	 */
	public void uploadRegistaionId() {
		TTApp.Companion.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			@Override
			public void success(RequestUrl result) {
				String registrationId = JPushUtils.getInstance().getRegistrationId();
				if (!TextUtils.isEmpty(registrationId) && SPUtils.getInstance().isLogin()
						&& !SPUtils.getInstance().getIsFinishUploadRegisationId()) {

					uploadNotificationStatus();

					getInstance().post(
							TTApp.Companion.getApp().initEntity.getApp().getBase(),
							TTApp.Companion.getApp().initEntity.getApp().getUrls().getDevicetoken_sync(),
							new RequestUrlCallback<String>() {
								@Override
								public void success(String result) {
									SPUtils.getInstance().saveFinishUploadRegisationId();
								}

								@Override
								public void failed() {

								}
							}, "devicetoken", registrationId,
							"userId", SPUtils.getInstance().getUid().equals("") ? "0" : SPUtils.getInstance().getUid());
				}
			}

			@Override
			public void failed() {

			}
		});
	}

	/**
	 * On success, posts REFRESH_NOTICE_TYPE to UserFragment so it reloads; date is the current
	 * time in milliseconds.
	 */
	public void cancelNewMsg(final String cancel) {
		TTApp.Companion.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			@Override
			public void success(RequestUrl result) {
				getInstance().post(
						TTApp.Companion.getApp().initEntity.getApp().getBase(),
						TTApp.Companion.getApp().initEntity.getApp().getUrls().getNew_cancel(),
						new RequestUrlCallback<String>() {
							@Override
							public void success(String result) {
								EventPost.post(EventType.REFRESH_NOTICE_TYPE, UserFragment.class);
							}

							@Override
							public void failed() {

							}
						}, "userId", SPUtils.getInstance().getUid(), "cancel", cancel, "date",
						"" + System.currentTimeMillis());
			}

			@Override
			public void failed() {

			}
		});
	}

	public void sendLikeUnlike(final String docId, final boolean like) {
		TTApp.Companion.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			@Override
			public void success(RequestUrl result) {
				// Any value of like other than true sends CANCEL.
				String type = "CANCEL";
				if (like) {
					type = "LIKE";
				}
				getInstance().post(
						TTApp.Companion.getApp().initEntity.getApp().getBase(),
						TTApp.Companion.getApp().initEntity.getApp().getUrls().getComment_like(),
						new RequestUrlCallback<String>() {
							@Override
							public void success(String result) {
							}

							@Override
							public void failed() {

							}
						}, "userId", getUserId(), "commentId", docId, "type", type);
			}

			@Override
			public void failed() {

			}
		});
	}

	/**
	 * All getUserId overloads end in SecurityUtil.encryptByteDES, e.g. 42 becomes "42" and then
	 * its encrypted form; the local named deviceid holds that encrypted uid.
	 */
	public String getUserId(int uid) {
		return getUserId(uid + "");
	}

	public String getUserId() {
		String deviceid = getUserId(SPUtils.getInstance().getUid());
		return deviceid;
	}

	public String getUserId(String uid) {
		String deviceid = SecurityUtil.encryptByteDES(uid);
		return deviceid;
	}

	/**
	 * Shows a no-network dialog. The positive button opens system settings with request code 1111,
	 * which the activity can match in onActivityResult. The negative button runs the given
	 * listener or, if none is given, exits every activity through ActivityManager. Exceptions and
	 * OutOfMemoryError while building or showing the dialog are printed and dropped.
	 */
	public void showNoNetWorkDlg(final Activity activity,
								 DialogInterface.OnClickListener listener) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		try {
			dialog.setIcon(R.mipmap.tt_plus_logo_144)
					.setTitle(R.string.app_name)
					.setMessage("当前无网络")
					.setPositiveButton("设置", (dialog1, which) -> {
                        Intent intent = null;
                        // Every device on API 11 or later takes this branch; the explicit
                        // component is used only below it.
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(Settings.ACTION_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                        }
                        try {
                            activity.startActivityForResult(intent, 1111);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            activity.startActivityForResult(new Intent(
                                    Settings.ACTION_SETTINGS), 1111);
                        }
                    }).setNegativeButton("知道了", listener == null ? (dialog12, which) -> {
                        ActivityManager.getInstance().exit();
                    } : listener).show();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void centerCommonToast(String text) {
		ToastUtils.getInstance().makeToast(text);
	}

	/**
	 * Fetches a fresh access token for the current uid. It is saved only when the response starts
	 * with "{" and its type is "success"; otherwise the old token stays in SPUtils for later
	 * request headers.
	 */
	public void getAccsessToken() {
		TTApp.Companion.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
			@Override
			public void success(RequestUrl result) {
				getInstance().post(
						TTApp.Companion.getApp().initEntity.getApp().getBase(),
						TTApp.Companion.getApp().initEntity.getApp().getUrls().getUser_token(),
						new RequestUrlCallback<String>() {
							@Override
							public void success(String result) {
								if (result != null && result.startsWith("{")) {
									try {
										JSONObject json = new JSONObject(result);
										String type = json.optString("type");
										if ("success".equals(type)) {
											String access_token = json.optString("content");
											SPUtils.getInstance().save_access_token(access_token);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}

							@Override
							public void failed() {

							}
						}, "userId", SPUtils.getInstance().getUid());
			}

			@Override
			public void failed() {

			}
		});
	}

	/**
	 * JsonHelper decides whether the text is an array or an object. An array yields a List of cls,
	 * so T must then be a List, and anything else yields null. The unchecked cast means a wrong T
	 * fails only where the caller assigns the result.
	 */
	public <T> T sendSuccessBean(String result, Class<T> cls) {
		Object obj = JsonHelper.stringToJson(result);
		Object returnObj = null;
		if (obj instanceof JSONArray) {
			returnObj = JSON.parseArray(result, cls);
		} else if (obj instanceof JSONObject) {
			returnObj = JSON.parseObject(result, cls);
		}
		return (T) returnObj;
	}

	public interface ImageListener<T> {
		void onSuccess(T data);

		void onFail(Exception ex);
	}

	/**
	 * Created on first use by downLoadImage; a cached pool adds threads as needed and reuses idle
	 * ones.
	 */
	public ExecutorService cacheThreadPool;

	/**
	 * Runs on a pool thread because futureTarget.get blocks until Glide has decoded the GIF. The
	 * result or the exception is posted to the context's main looper, so the listener always runs
	 * on the main thread, and a null listener is skipped.
	 */
	public void downLoadImage(final Context context, final String url, final ImageListener<GifDrawable> imageListener) {
		if (cacheThreadPool == null) {
			cacheThreadPool = Executors.newCachedThreadPool();
		}
		cacheThreadPool.execute(() -> {
            try {
				FutureTarget<GifDrawable> futureTarget = Glide.with(context).asGif().load(url).submit();
				GifDrawable gifDrawable = futureTarget.get();
				if (imageListener != null) {
					new Handler(context.getMainLooper()).post(() -> imageListener.onSuccess(gifDrawable));
				}
			} catch (Exception e) {
                if (imageListener != null) {
                    new Handler(context.getMainLooper()).post(() -> imageListener.onFail(e));
                }
            }
        });
	}

	/**
	 * Signs params through ApiSign and adds each signed entry as a form part to the builder passed
	 * in, which is mutated and returned. A null value in the signed map throws
	 * NullPointerException from requireNonNull.
	 */
	public MultipartBody.Builder buildSignMultipartBody(MultipartBody.Builder multipartBuilder, HashMap<String, Object> params) {
		HashMap<String, String> signParams = (HashMap<String, String>) ApiSign.signed_params(params);
		for (String key : signParams.keySet()) {
			multipartBuilder.addFormDataPart(key, Objects.requireNonNull(signParams.get(key)));
		}
		return multipartBuilder;
	}

	@Deprecated
	public void sendEventLogs(String LOG, String moduleName, final Context context) {
	}
}
