package com.velvoto.titan.mvvm.http.service

import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.MatchResponseBean
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Match requests of the new screens; the others send theirs through CommonService.
 */
interface MatchService {

    /**
     * One match, the way the match models ask for one: data.feijing_match of the init config with
     * sport, mid and level 0, on the data base (the common-head interceptor joins path and base).
     */
    @GET
    fun requestSingleMatch(@Url url: String = TTApp.getApp().initEntity.data.urls.feijing_match,
                           @Query("sport") type: String,
                           @Query("mid") serMatch: String,
                           @Query("level") level: Int = 0,
                           @Header(BASE_URL_HEADER) base: String = TTApp.getApp().initEntity.data.base): Flowable<MatchResponseBean>
}
