/*
 * Shows a store page in a web view inside a lazily loaded fragment. onCreateView inflates the
 * layout, and onActivityCreated then sets up the web view: its clients, a listener that turns page
 * actions into screens opened through IntentUtils, and a JavaScript bridge. Each onResume resolves
 * the shop URL and loads it. The URL comes from the app's init entity, or from a CommonRepo fetch
 * when the entity has none. The resolved URL is kept in storeUrl so refreshWeb can reload it
 * later.
 */
package com.velvoto.titan.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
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

class StoreFragment : LazyLoadingFragment() {
    /**
     * Assigned in onCreateView and read by initView, so initView must not run before onCreateView;
     * calling it from onActivityCreated keeps that order.
     */
    lateinit var rootView: View
    lateinit var myWebView: MyWebView
    /**
     * Stays null until onResume has resolved a URL, and until then refreshWeb has nothing to load.
     */
    var storeUrl:String? = null
    override fun onNotifyThisClass(bean: EventMessage?) {
        TODO("not implemented")
    }
    override fun onVisibleToUser() {
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_new_store,container,false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }


    fun initView(){
        myWebView = rootView.findViewById(R.id.store_webview)
        //webView 不使用缓存
        val setting :WebSettings = myWebView.getSettings()
        // Turns caching off and clears any existing cache, so each load fetches the store page
        // from the network.
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        myWebView.clearCache(true)
        //添加 WebViewClient 和 WebCHromeClient
        myWebView.setWebViewClient(object : CustomAllowSchemWebViewClient(){
        })
        myWebView.setWebChromeClient(object : CustomChromeWebViewClient(activity){
        })

        //添加定制的监听
        myWebView.setMyWebViewListener(object : MyWebViewSimpleLisitener(activity){
            override fun opemWebView(url: String, bgColor: String, fontColor: String, goback_color: String) {
                IntentUtils.openWebView(activity,url,bgColor,fontColor,goback_color,false)
            }

            override fun opemWebView(json: String) {
                IntentUtils.openWebView(activity, json, false)
            }

            // Reloads the last resolved store URL, then clears the back history so going back does
            // not return to pages visited before the refresh.
            override fun refreshWeb(webView: WebView) {
                storeUrl?.let {
                    webView.loadUrl(it)
                }
                webView.clearHistory()
            }

            override fun openVip() {
                IntentUtils.openVipActivity(activity)
            }

            override fun gotoNative(s: String) {
                // Parses the JSON string sent by the page into the target that IntentUtils.intent
                // opens from the hosting BaseActivity.
                var news = JsonParserUtils.parseNaiveData(s)
                IntentUtils.intent(activity as BaseActivity,news!!)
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
        // Exposes JsCallback to page scripts under the name Android. Only methods marked
        // @JavascriptInterface can be called from the page.
        myWebView.addJavascriptInterface(JsCallback(),"Android")
    }
    var isFrist = true
    /**
     * Returns true until onInvisibleToUser first runs, and false from then on for this fragment
     * instance.
     */
    override fun onFirstVisibleToUser(): Boolean {
        return isFrist
    }

    override fun onInvisibleToUser() {
        isFrist = false
    }
    private inner  class JsCallback{
        @JavascriptInterface
        fun requestEvent(request:Boolean){
            // When the page passes true, parent views stop intercepting touches, so gestures
            // inside the page stay with the web view. Passing false gives interception back to the
            // parents.
            myWebView.requestDisallowInterceptTouchEvent(request)
        }
    }

    override fun onResume() {
        super.onResume()
        // toOption maps a null shop_url, or a missing init entity or other object, to None and a
        // present URL to Some.
        TTApp.getApp().initEntity?.other?.shop_url.toOption().let {
           when(it){
               is None -> {
                   // No URL is cached yet, so it is fetched first. On success the whole init
                   // entity is replaced by the result, and the page loads from its shop_url. On
                   // failure nothing is loaded.
                   CommonRepo.instanse.fetchRequestUrl(object:RequestUrlCallback<RequestUrl> {
                       override fun success(result: RequestUrl) {
                           Log.i("StoreFragment","fetchUrl success: " + result)
                           TTApp.getApp().initEntity = result
                           storeUrl = "" + TTApp.getApp().initEntity.other.shop_url
                           storeUrl?.let { myWebView.loadUrl(it) }
                       }

                       override fun failed() {
                       }
                   },true)
               }
               is Some -> {
                   // A URL is already cached, so it is loaded directly with no network request.
                   it.t.let {
                       storeUrl = it
                       myWebView.loadUrl(it)
                   }
               }
           }
        }

    }
}
