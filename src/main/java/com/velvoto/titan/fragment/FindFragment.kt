/*
 * Fragment that shows the discovery page in a web view and lets the page call back into native
 * screens. onCreateView inflates the layout. onActivityCreated then wires up the web view's
 * clients, its listener and the Android JavaScript bridge. onResume loads the page URL, so
 * myWebView must be set up before the first resume. The URL comes from the app's cached init data;
 * if nothing is cached yet, the data is fetched, cached on the app and then loaded.
 */
package com.velvoto.titan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.velvoto.titan.R
import com.velvoto.titan.activity.BaseActivity
import com.velvoto.titan.activity.RegisterOrLoginActivity
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.base.LazyLoadingFragment
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient
import com.velvoto.titan.custom.CustomChromeWebViewClient
import com.velvoto.titan.mvvm.http.CommonRepo
import com.velvoto.titan.mvvm.http.RequestUrlCallback
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.JsonParserUtils
import com.velvoto.titan.view.MyWebView
import com.velvoto.titan.view.MyWebViewSimpleLisitener

class FindFragment : LazyLoadingFragment(){
    var findUrl:String?=null
   lateinit var myWebView: MyWebView
     /**
      * Cleared the first time the fragment becomes invisible, so onFirstVisibleToUser reports true
      * only until then.
      */
     var isFrist=true
     lateinit var rootView: View
    override fun onFirstVisibleToUser(): Boolean {
        return isFrist
    }

    override fun onInvisibleToUser() {

            isFrist=false

    }

    override fun onVisibleToUser() {

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_new_find, container, false)
        return      rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    fun initView(){
        myWebView = rootView.findViewById(R.id.find_webview);
        myWebView.setWebViewClient(object : CustomAllowSchemWebViewClient() {

        })
        myWebView.setWebChromeClient(object : CustomChromeWebViewClient(activity) {

        })
        myWebView.setMyWebViewListener(object :MyWebViewSimpleLisitener(activity){
            override fun opemWebView(url: String, bgColor: String, fontColor: String, goback_color: String) {
                IntentUtils.openWebView(activity, url, bgColor, fontColor, goback_color, false);
            }

            override fun opemWebView(json: String) {
                //加载自定义的json 并打开WebView
                IntentUtils.openWebView(activity, json, false);
            }

            // Reloads the discovery URL and clears the history, so going back does not return to
            // pages visited before the refresh.
            override fun refreshWeb(webView: WebView) {
                webView.loadUrl(findUrl);
                webView.clearHistory();
            }

            override fun openVip() {
                IntentUtils.openVipActivity(activity)
            }

            override fun gotoNative(jsonString: String) {
                var news = JsonParserUtils.parseNaiveData(jsonString);
                IntentUtils.intent(activity as BaseActivity, news!!);
            }

            override fun login() {
                (activity as BaseActivity).startActivity(RegisterOrLoginActivity::class.java)
            }

            override fun openMyLocalPress() {
                IntentUtils.openPdfOffline(activity)
            }
            override fun openBuyTB() {
                IntentUtils.openBuyT(activity)
            }
        })
        // Exposed to page scripts as the global Android object; only the JavascriptInterface
        // methods of JsCallback can be called from the page.
        myWebView.addJavascriptInterface(JsCallback(), "Android");
    }
    private inner class JsCallback{
        /**
         * Passing true stops ancestor views from intercepting the current touch stream, so the
         * page keeps gestures a parent would otherwise take. Passing false allows interception
         * again.
         */
        @JavascriptInterface
        fun requestEvent(request: Boolean) {
            myWebView.requestDisallowInterceptTouchEvent(request);
        }
    }
    override fun onResume() {
        super.onResume()
        // toOption maps a null initEntity to None and a present one to Some, which decides between
        // fetching the data and reusing the cached copy.
        var option = TTApp.getApp().initEntity.toOption()
        when(option){
            is None ->{
                CommonRepo.instanse.fetchRequestUrl(object : RequestUrlCallback<RequestUrl> {

                    override fun success(data: RequestUrl) {
                        // Cached on the app, so later resumes take the Some branch without making
                        // another request.
                        TTApp.getApp().initEntity=data
                        findUrl= "${TTApp.getApp().initEntity.other.find_url}"
                        myWebView.loadUrl(findUrl);
                    }

                    override fun failed() {

                    }
                },false)
            }
            is Some ->{
                // Every resume reloads the page from this URL, replacing whatever page the user
                // had navigated to.
                findUrl= "${option.t.other.find_url}"
                myWebView.loadUrl(findUrl);
            }
        }

    }

    override fun onNotifyThisClass(bean: EventMessage) {
        TODO("not implemented")
    }
}
