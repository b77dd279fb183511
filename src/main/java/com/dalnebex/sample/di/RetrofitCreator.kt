/*
 * Builds the singleton Retrofit from a fresh builder, the shared OkHttpClient and the container's
 * Gson, with scalar and Gson converters and RxJava 2 call adapters.
 */
package com.dalnebex.sample.di

import com.google.gson.Gson
import com.velvoto.titan.activity.AdActivity
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The one Retrofit of the app. Every service method takes its full path (and its host in a
 * header), so the base url only has to be a valid one: the root of the init config's address,
 * AdActivity.initUrl, as it stands when the Retrofit is first needed.
 */
internal object RetrofitCreator : ((NoArgSimpleBindingKodein<*>) -> Retrofit) {

    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): Retrofit {
        // resolve("/") drops the path, query and fragment of initUrl and keeps scheme, host and
        // port; CommonHeadInterceptorCreator computes the same root to find where a path begins.
        // HttpUrl.get throws on a url it cannot read. Converters are tried in the order added:
        // scalars answer for String and primitive bodies, Gson for the rest.
        return kodeinAware.instance<Retrofit.Builder>()
            .baseUrl(HttpUrl.get(AdActivity.initUrl).resolve("/")!!)
            .client(kodeinAware.instance<OkHttpClient>())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(kodeinAware.instance<Gson>()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
