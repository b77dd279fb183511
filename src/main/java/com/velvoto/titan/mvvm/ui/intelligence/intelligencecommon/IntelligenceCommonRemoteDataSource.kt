/*
 * Builds signed request parameters and makes remote calls for personal info, intelligence event
 * lists, follow and special-follow toggles, and follow and fan lists. Each method reads an
 * endpoint path from TTApp's initEntity and signs a parameter map with ApiSign.signed_params. It
 * then sends the map through serviceManager.commonService.requestNewCommonRequest against the base
 * URL. Each result is chained through remoteSubscribe and newCastToMyresult, giving a Flowable of
 * MyResult typed to the bean expected. The current user's uid comes from SPUtils, both as a
 * default argument and to choose between the "my" and "his" endpoints.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.dalnebex.rhine.util.RxSchedulers
import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansListBean
import com.velvoto.titan.mvvm.entity.FollowListBean
import com.velvoto.titan.mvvm.entity.PersonalInfoBean
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceBean
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.utils.SPUtils

import io.reactivex.Flowable

/**
 * Keeps no state of its own: serviceManager comes from BaseRemoteDataSource, and every URL and
 * base is read afresh from initEntity on each call.
 */
class IntelligenceCommonRemoteDataSource(serviceManager: ServiceManager) : BaseRemoteDataSource(serviceManager) {

    // Builds the request parameters, leaving out pairs whose value is null
    private fun paramsOf(vararg pairs: Pair<String, Any?>): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        for ((key, value) in pairs) {
            // Null values leave their key out entirely, so paramsOf("userId" to "7", "myUserId" to
            // null) yields {userId=7} rather than an empty or "null" entry.
            if (value != null) {
                // A repeated key keeps the later value, because putting into the map overwrites.
                map[key] = value
            }
        }
        return map
    }

    /**
     * myUserId is optional; when it is null, only userId is signed and sent.
     */
    fun fetchPersonalInfo(userId:String,myUserId:String?): Flowable<MyResult<PersonalInfoBean>> {
        val url = TTApp.getApp().initEntity.app.urls.info_my_info
        val params = ApiSign.signed_params(paramsOf("userId" to userId,"myUserId" to myUserId)) as HashMap<String, Any>
        // The base URL is passed twice: once joined with the path by setBaseURL, and once on its
        // own as the third argument.
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(TTApp.getApp().initEntity.app.base, url),params,TTApp.getApp().initEntity.app.base)
                .remoteSubscribe()
                .newCastToMyresult<PersonalInfoBean>()
    }
    /**
     * Only the exact string "watch" selects the followed list; any other type, including an empty
     * string, falls through to the paid list. Paging is sent as strings, so the defaults give
     * pageNumber="1" and pageSize="10".
     */
    fun fetchEventsByPage(type:String,pageIndex: Int=1, perPage: Int=10): Flowable<MyResult<PersonalIntelligenceBean>> {
       return when(type){
            "watch"->{
                val url = TTApp.getApp().initEntity.app.urls.info_list_followed
                // userId here is the stored uid, not an argument, so this list always belongs to
                // the signed-in user.
                val params = ApiSign.signed_params(paramsOf("userId" to SPUtils.getInstance().uid,"pageNumber" to pageIndex.toString(),"pageSize" to perPage.toString())) as HashMap<String, Any>
                serviceManager.commonService.requestNewCommonRequest(setBaseURL(TTApp.getApp().initEntity.app.base, url),params,TTApp.getApp().initEntity.app.base)
                        .remoteSubscribe()
                        .newCastToMyresult<PersonalIntelligenceBean>()
            }
           else->{
               // Same parameters as the "watch" branch; only the endpoint path differs.
               val url = TTApp.getApp().initEntity.app.urls.info_list_paid
               val params = ApiSign.signed_params(paramsOf("userId" to SPUtils.getInstance().uid,"pageNumber" to pageIndex.toString(),"pageSize" to perPage.toString())) as HashMap<String, Any>
               serviceManager.commonService.requestNewCommonRequest(setBaseURL(TTApp.getApp().initEntity.app.base, url),params,TTApp.getApp().initEntity.app.base)
                       .remoteSubscribe()
                       .newCastToMyresult<PersonalIntelligenceBean>()
           }
        }

    }
    /**
     * isFollow is sent under the key special as the string "true" or "false". The myUserId default
     * is read from SPUtils at each call. Because isFollow comes after a defaulted parameter,
     * callers that skip myUserId must pass isFollow by name.
     */
    fun managerSpecialFollow(theUserId: String,myUserId: String = SPUtils.getInstance().uid ,isFollow: Boolean): Flowable<MyResult<StatusBean>> {
        val url = TTApp.getApp().initEntity.app.urls.info_user_follow_special
        val params = ApiSign.signed_params(paramsOf("theUserId" to theUserId,"myUserId" to myUserId,"special" to isFollow.toString())) as HashMap<String, Any>
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(TTApp.getApp().initEntity.app.base, url),params,TTApp.getApp().initEntity.app.base)
                .remoteSubscribe()
                .newCastToMyresult<StatusBean>()
    }

    /**
     * Same request shape as managerSpecialFollow, but it goes to info_user_follow and uses the key
     * follow.
     */
    fun managerFollow(theUserId: String,myUserId: String = SPUtils.getInstance().uid ,isFollow: Boolean): Flowable<MyResult<StatusBean>> {
        val url = TTApp.getApp().initEntity.app.urls.info_user_follow
        val params = ApiSign.signed_params(paramsOf("theUserId" to theUserId,"myUserId" to myUserId,"follow" to isFollow.toString())) as HashMap<String, Any>
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(TTApp.getApp().initEntity.app.base, url),params,TTApp.getApp().initEntity.app.base)
                .remoteSubscribe()
                .newCastToMyresult<StatusBean>()
    }
    /**
     * Lists intelligence for any userId and also sends the viewer's stored uid as myUserId.
     */
    fun fetchIntelligenceForUserId(userId: String,pageIndex: Int=1, perPage: Int=10): Flowable<MyResult<PersonalIntelligenceBean>> {
        val url = TTApp.getApp().initEntity.app.urls.info_list
        val params = ApiSign.signed_params(paramsOf("userId" to userId,"myUserId" to SPUtils.getInstance().uid,"pageNumber" to pageIndex.toString(),"pageSize" to perPage.toString())) as HashMap<String, Any>
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(TTApp.getApp().initEntity.app.base, url),params,TTApp.getApp().initEntity.app.base)
                .remoteSubscribe()
                .newCastToMyresult<PersonalIntelligenceBean>()
    }
    /**
     * Branches on whether userId equals the stored uid. For example, with a stored uid of "42",
     * userId "42" takes the first branch and userId "9" takes the second.
     */
    fun fetchFollowData(userId: String,pageIndex: Int,perPage: Int): Flowable<MyResult<FollowListBean>> {
        return when(userId == SPUtils.getInstance().uid){
            true->{
                val url = TTApp.getApp().initEntity.app.urls.info_my_followed
                // The uid is read from SPUtils again; the branch test guarantees it equals the
                // userId argument, and myUserId is not sent.
                val params = ApiSign.signed_params(paramsOf("userId" to SPUtils.getInstance().uid,"pageNumber" to pageIndex.toString(),"pageSize" to perPage.toString())) as HashMap<String, Any>
                serviceManager.commonService.requestNewCommonRequest(setBaseURL(TTApp.getApp().initEntity.app.base, url),params,TTApp.getApp().initEntity.app.base)
                        .remoteSubscribe()
                        .newCastToMyresult<FollowListBean>()
            }
            false->{
                val url = TTApp.getApp().initEntity.app.urls.info_his_followed
                // For another user's list, both the target userId and the viewer's uid as myUserId
                // are signed.
                val params = ApiSign.signed_params(paramsOf("userId" to userId,"myUserId" to SPUtils.getInstance().uid,"pageNumber" to pageIndex.toString(),"pageSize" to perPage.toString())) as HashMap<String, Any>
                serviceManager.commonService.requestNewCommonRequest(setBaseURL(TTApp.getApp().initEntity.app.base, url),params,TTApp.getApp().initEntity.app.base)
                        .remoteSubscribe()
                        .newCastToMyresult<FollowListBean>()
            }
        }
    }
    /**
     * Mirrors fetchFollowData's branching: equal ids use info_my_fans, and any other id uses
     * info_his_fans.
     */
    fun fetchFansData(userId: String,pageIndex: Int,perPage: Int): Flowable<MyResult<FansListBean>> {
        return when(userId == SPUtils.getInstance().uid){
            true->{
                val url = TTApp.getApp().initEntity.app.urls.info_my_fans
                val params = ApiSign.signed_params(paramsOf("userId" to SPUtils.getInstance().uid,"pageNumber" to pageIndex.toString(),"pageSize" to perPage.toString())) as HashMap<String, Any>
                serviceManager.commonService.requestNewCommonRequest(setBaseURL(TTApp.getApp().initEntity.app.base, url),params,TTApp.getApp().initEntity.app.base)
                        .remoteSubscribe()
                        .newCastToMyresult<FansListBean>()
            }
            false->{
                val url = TTApp.getApp().initEntity.app.urls.info_his_fans
                // As in the follow branch, the viewer's uid travels as myUserId alongside the
                // target userId.
                val params = ApiSign.signed_params(paramsOf("userId" to userId,"myUserId" to SPUtils.getInstance().uid,"pageNumber" to pageIndex.toString(),"pageSize" to perPage.toString())) as HashMap<String, Any>
                serviceManager.commonService.requestNewCommonRequest(setBaseURL(TTApp.getApp().initEntity.app.base, url),params,TTApp.getApp().initEntity.app.base)
                        .remoteSubscribe()
                        .newCastToMyresult<FansListBean>()
            }
        }
    }

}
