/*
 * Every request goes through one Volley RequestQueue, built on first use and shared by the static
 * and singleton methods. Results reach callers either through Volley listeners, which Volley
 * delivers on the main thread, or as Messages on the caller's Handler. Each list load calls
 * loadPage, which closes the pull-to-refresh and progress views and then passes the page's datas
 * array to a per-adapter PageListener. The record-id and short-list messages tell the caller's
 * Handler which request to make next, so a column fills by a chain of handler round trips.
 */
package com.velvoto.titan.net;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvoto.titan.adapter.ChildAlertsFragmentAdapter;
import com.velvoto.titan.adapter.ChildCircleFragmentAdapter;
import com.velvoto.titan.adapter.ChildHeadLineFragmentAdapter;
import com.velvoto.titan.adapter.ChildVideoFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.CircleNews;
import com.velvoto.titan.bean.MenuItemNews;
import com.velvoto.titan.bean.TTAlertsNews;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.TTVideoNews;
import com.velvoto.titan.cache.SoftAndDiskLruCache;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.fragment.AtlasFragment1;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.SharedPreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The older HTTP helper on Volley. Plain requests hand the response body to a listener or post it
 * to a handler (what = the code given, or its negative on failure). The column helpers follow the
 * old list protocol: a column's newest record id is read from the section-id JSON (keyed by the
 * column's section path) and posted as what=1 (1000 for a pull-down), each record is a list page
 * whose "datas" array fills the adapter, and a list still shorter than five rows posts what=2 to
 * ask for the record before it.
 */
public class VolleyUtils {
    private static final String TAG = "VolleyUtils";
    /** Below this many rows the next older record is asked for. */
    private static final int MIN_ROWS = 5;
    /**
     * Created on first getInstance. The object has no fields of its own and only serves as the
     * receiver for the instance methods.
     */
    private static VolleyUtils instance;
    /**
     * Built once from the application context, TTApp.c(), so the queue is not tied to any
     * activity. Both lazy getters are static synchronized and lock the same class, so concurrent
     * first calls make only one queue and one instance.
     */
    private static RequestQueue requestQueue;

    private VolleyUtils() {
    }

    public static synchronized VolleyUtils getInstance() {
        if (instance == null) {
            instance = new VolleyUtils();
        }
        return instance;
    }

    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(TTApp.c());
        }
        return requestQueue;
    }

    /**
     * Every GET helper here ends in this method; StringRequest decodes the body as a String before
     * handing it to listener.
     */
    public static void getRequest(String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        getRequestQueue().add(new StringRequest(Request.Method.GET, url, listener, errorListener));
    }

    /**
     * Posts the response body to handler as what, or what's negative with the error on failure.
     */
    public static void getRequest(String url, int what, Handler handler) {
        // Goes through the singleton because the four-argument overload is an instance method.
        // Example: what 3 posts the body as 3 and a failure as -3; with what 0 both cases post 0
        // and cannot be told apart.
        getInstance().getRequest(url, what, -what, handler);
    }

    /**
     * Posts the response body to handler as success, or the error as error.
     */
    public void getRequest(String url, final int success, final int error, final Handler handler) {
        getRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                sendMessage(handler, success, s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The handler receives the error's toString text, not the VolleyError itself.
                sendMessage(handler, error, volleyError.toString());
            }
        });
    }

    /**
     * Posts params as a form; the reply is parsed as a JSON object and posted to handler as
     * success, or null is posted as error when the request or the parse fails.
     */
    public void postRequest(String url, Map<String, String> params, final int success,
                            final int error, final Handler handler) {
        // The reply must be a JSON object; a JSON array or plain text throws JSONException and is
        // handled below.
        postRequestString_2(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    sendMessage(handler, success, new JSONObject(s));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure and a network failure both post error with a null obj, so
                    // the handler cannot tell which happened.
                    sendMessage(handler, error, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                sendMessage(handler, error, null);
            }
        });
    }

    /**
     * Sends params as a form body by overriding StringRequest's getParams to return the caller's
     * map, which Volley reads when it builds the POST body. The static form serves callers that
     * need no Handler.
     */
    public static void postRequestString_2(String url, final Map<String, String> params,
                                           Response.Listener<String> listener,
                                           Response.ErrorListener errorListener) {
        getRequestQueue().add(new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    /**
     * Adds the signed-in user's access token to the parameters of a request.
     */
    public static void add_access_token(Map<String, String> params) {
        // params must be mutable; the token kept in shared preferences is put under access_token,
        // replacing any value already there.
        params.put("access_token", SharedPreferenceUtils.get_access_token());
    }

    /**
     * Likes (like 1) or withdraws the like (like 0) of item id: the request, sent with the given
     * Volley method, goes to url + id + "/" + flag + "/" + like, the form of UrlManager.sendLike.
     * The reply is only logged.
     */
    public static void sendLikeUnlike(String url, int method, String id, int flag, int like) {
        // url and id are joined with no separator. Example: url U, id 12, flag 1, like 0 requests
        // U12/1/0, so url must already end where the id belongs.
        getRequestQueue().add(new StringRequest(method, url + id + "/" + flag + "/" + like,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        LogUtils.logE(TAG, "sendLikeUnlike s = " + s);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogUtils.logE(TAG, "sendLikeUnlike err");
                    }
                }));
    }

    /**
     * Reports a news event (type, status) for newsId to the news log; the reply is ignored.
     */
    public static void upLoadNewsLog(String newsId, String userId, int type, int status) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("newsid", newsId);
        // A null or empty user id is sent as an empty string; any other id is DES-encrypted by
        // SecurityUtil before it is sent.
        params.put("userid", (userId == null || "".equals(userId)) ? "" : SecurityUtil.encryptByteDES(userId));
        // Numbers go into the form as their decimal text.
        params.put("type", type + "");
        params.put("source", "1");
        params.put("status", status + "");
        // The device id comes from NetworkUtils, using the application context.
        params.put("devid", NetworkUtils.getInstance().getDeviceId(TTApp.c()));
        params.put("mobile_type", "2");
        // Both listeners are empty, so neither a reply nor a failure leaves any trace.
        postRequestString_2(UrlManager.getNewsLogsUrl(), params, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    /**
     * Reads the newest record id of the column sctionpath and posts it to handler as what=1.
     */
    public void getInitColumnId(String sectionUrl, Handler handler, String sctionpath,
                                PullToRefreshListView listView, View progressBar) {
        // Passes a null isPullDown, which selects the what=1 branch in getInitColumnId1.
        getInitColumnId1(sectionUrl, handler, sctionpath, listView, progressBar, null);
    }

    /**
     * As getInitColumnId; a pull-down (isPullDown not null) posts the record id as what=1000.
     */
    public void getInitColumnId1(String sectionUrl, final Handler handler, final String sctionpath,
                                 final PullToRefreshListView listView, final View progressBar,
                                 final String isPullDown) {
        getRequest(sectionUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The trimmed body must be a JSON object whose key is the section path itself,
                    // with a numeric value. Example: {"news":42} with sctionpath news posts 42. A
                    // missing key or a value that is not a number throws JSONException.
                    int recordId = new JSONObject(s.trim()).getInt(sctionpath);
                    // Any non-null isPullDown, even an empty string, selects 1000.
                    sendMessage(handler, isPullDown == null ? 1 : 1000, recordId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A bad reply posts no message at all; only the refresh and progress views are
                    // closed, so the chain stops here.
                    finish(listView, progressBar);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.logE(TAG, "getInitColumnId err " + sctionpath);
                finish(listView, progressBar);
            }
        });
    }

    /**
     * Replaces the headline adapter's rows with the page's TTNews items and refreshes the list. If
     * the result is still short, it may ask for an older record.
     */
    public void getInitListData(String url, final ChildHeadLineFragmentAdapter adapter,
                                final Handler handler, final MenuItemNews menuItemNews,
                                final PullToRefreshListView listView, final View progressBar) {
        loadPage(url, listView, progressBar, new PageListener() {
            @Override
            public void onPage(String datas) {
                adapter.changeDatas(JSONArray.parseArray(datas, TTNews.class));
                adapter.notifyDataSetChanged();
                askOlderIfShort(adapter.getCount(), handler, menuItemNews);
            }
        });
    }

    /**
     * Passes a null isHasNewData, so a page replaces the rows instead of going on top.
     */
    public void getInitAlertsListData(String url, final ChildAlertsFragmentAdapter adapter,
                                      final Handler handler, final MenuItemNews menuItemNews,
                                      final PullToRefreshListView listView, final View progressBar) {
        getInitAlertsListData1(url, adapter, handler, menuItemNews, listView, progressBar, null);
    }

    /**
     * As getInitAlertsListData; with isHasNewData set the page holds newer items and goes on top.
     * Each page is also kept in the disk cache under the key UrlManager.getLoadDatas1 looks up.
     */
    public void getInitAlertsListData1(String url, final ChildAlertsFragmentAdapter adapter,
                                       final Handler handler, final MenuItemNews menuItemNews,
                                       final PullToRefreshListView listView, final View progressBar,
                                       final String isHasNewData) {
        loadPage(url, listView, progressBar, new PageListener() {
            @Override
            public void onPage(String datas) {
                ArrayList<TTAlertsNews> list = new ArrayList<>(JSONArray.parseArray(datas, TTAlertsNews.class));
                // The cache key is name_categoryTag_recordId. Example: name Alerts, tag 3 and
                // record 57 give Alerts_3_57, so each record's page is a separate entry. The entry
                // is written before the adapter changes.
                SoftAndDiskLruCache.getInstance().saveObject(menuItemNews.name + "_"
                        + menuItemNews.categoryTag + "_" + menuItemNews.recordId, list);
                if (isHasNewData != null) {
                    adapter.changeLatestDatas(list);
                } else {
                    adapter.changeDatas(list);
                }
                // The count is read after the change; on the isHasNewData path it therefore
                // includes the rows that were already there.
                askOlderIfShort(adapter.getCount(), handler, menuItemNews);
            }
        });
    }

    /**
     * Circle variant: the page's CircleNews items go to changeDatas, and no notifyDataSetChanged
     * call is made here.
     */
    public void getInitCircleListData(String url, final ChildCircleFragmentAdapter adapter,
                                      final Handler handler, final MenuItemNews menuItemNews,
                                      final PullToRefreshListView listView, final View progressBar) {
        loadPage(url, listView, progressBar, new PageListener() {
            @Override
            public void onPage(String datas) {
                adapter.changeDatas(new ArrayList<>(JSONArray.parseArray(datas, CircleNews.class)));
                askOlderIfShort(adapter.getCount(), handler, menuItemNews);
            }
        });
    }

    public void getInitVideoListData(String url, final ChildVideoFragmentAdapter adapter,
                                     final Handler handler, final MenuItemNews menuItemNews,
                                     final PullToRefreshListView listView, final View progressBar) {
        loadPage(url, listView, progressBar, new PageListener() {
            @Override
            public void onPage(String datas) {
                adapter.changeDatas(new ArrayList<>(JSONArray.parseArray(datas, TTVideoNews.class)));
                askOlderIfShort(adapter.getCount(), handler, menuItemNews);
            }
        });
    }

    /**
     * The staggered picture adapter receives the page through addItemLast, where the other loaders
     * call changeDatas; the list is then notified and may ask for an older record.
     */
    public void getInitPicListData(String url, final AtlasFragment1.StaggeredAdapter adapter,
                                   final Handler handler, final MenuItemNews menuItemNews,
                                   final PullToRefreshListView listView, final View progressBar) {
        loadPage(url, listView, progressBar, new PageListener() {
            @Override
            public void onPage(String datas) {
                adapter.addItemLast(JSONArray.parseArray(datas, TTNews.class));
                adapter.notifyDataSetChanged();
                askOlderIfShort(adapter.getCount(), handler, menuItemNews);
            }
        });
    }

    /**
     * Fills the video adapter straight from one list page, without the record protocol.
     */
    public void getTestInitLoadData(String url, final ChildVideoFragmentAdapter adapter) {
        // Passing null views makes loadPage's finish step touch no view.
        loadPage(url, null, null, new PageListener() {
            @Override
            public void onPage(String datas) {
                adapter.changeDatas(new ArrayList<>(JSONArray.parseArray(datas, TTVideoNews.class)));
            }
        });
    }

    /**
     * Fills the alerts adapter straight from one list page, without the record protocol.
     */
    public void getTestInitAlertsDatas(String url, final ChildAlertsFragmentAdapter adapter) {
        loadPage(url, null, null, new PageListener() {
            @Override
            public void onPage(String datas) {
                adapter.changeDatas(new ArrayList<>(JSONArray.parseArray(datas, TTAlertsNews.class)));
            }
        });
    }

    /**
     * Lets every loader share loadPage's fetch, parse and view-closing steps and differ only in
     * how the datas array reaches its adapter.
     */
    private interface PageListener {
        /** datas is the page's "datas" array as JSON text. */
        void onPage(String datas);
    }

    /**
     * Fetches one list page and hands its "datas" array to pageListener; the refresh state and
     * the progress view are closed either way.
     */
    private void loadPage(final String url, final PullToRefreshListView listView,
                          final View progressBar, final PageListener pageListener) {
        getRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The views are closed before parsing, so a body that is not JSON still ends the
                // refresh and hides the progress view.
                finish(listView, progressBar);
                try {
                    // optJSONArray returns null when datas is missing or is not an array; then no
                    // listener is called and the adapter keeps its rows. The array is turned back
                    // into text so that fastjson can parse it into beans.
                    org.json.JSONArray datas = new JSONObject(s.trim()).optJSONArray("datas");
                    if (datas != null) {
                        pageListener.onPage(datas.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.logE(TAG, "loadPage err " + url);
                finish(listView, progressBar);
            }
        });
    }

    /**
     * Example: count 3 with tagCount 7 posts what=2 with obj 7. Count 5 or more, or tagCount 0 or
     * below, posts nothing.
     */
    private static void askOlderIfShort(int count, Handler handler, MenuItemNews menuItemNews) {
        if (count < MIN_ROWS && menuItemNews.tagCount > 0) {
            sendMessage(handler, 2, menuItemNews.tagCount);
        }
    }

    /**
     * Either view may be null, and each is handled only when given. This runs on Volley's delivery
     * thread, the main thread, so touching the views is allowed.
     */
    private static void finish(PullToRefreshListView listView, View progressBar) {
        if (listView != null) {
            listView.onRefreshComplete();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Message.obtain takes a message from the shared pool. handler must not be null, or
     * sendMessage throws NullPointerException.
     */
    private static void sendMessage(Handler handler, int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
