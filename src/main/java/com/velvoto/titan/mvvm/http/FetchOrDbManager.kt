/*
 * Loads a value from a local database and from the server, and delivers it either through
 * overridable callbacks or as one reactive stream. Building a manager subclass posts start to the
 * main looper. start may read the database first, then fetches remotely when the network is up.
 * Remote successes are written through insertToDb on the io scheduler before the callbacks run on
 * the ui scheduler. haveDataInDb stops a second success call after a database hit. The top-level
 * function gives the same flow as a Flowable that emits cached data before remote results.
 */
package com.velvoto.titan.mvvm.http

import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.base.MyResult.Success
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.network.NetworkUtils
import com.velvoto.titan.network.response.BaseResponseBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Flowable
import io.reactivex.Maybe

//包装是否要从数据库取数据和网络取数据。也包装是否要访问是存数据到数据库
abstract class FetchOrDbManager<ResonseType>(private val scope: ScopeProvider){
    //从后台服务器取数据
    protected abstract fun fetchRemote(): Flowable<MyResult<ResonseType>>
    //否要从数据库取数据
    protected open fun useDb():Boolean{
        // With the default false, start skips the database and goes straight to ifHasNetFetch.
        return false
    }
    //从数据库加载数据
    protected open fun loadFromDb(): Maybe<ResonseType> {
        return Maybe.empty()
    }
    //是否要从服务器取数据
    protected open fun shouldFecthFromRemote(data: ResonseType):Boolean{
        // With the default true, every database hit is followed by a remote fetch.
        return true
    }
    //取数据成功
    protected abstract fun success(data: ResonseType)
    //取数据失败
    protected open  fun failedInfo(error: MyResult<out ResonseType>){

    }
    //业务失败
    protected open  fun failedOnBusiness(error: BaseResponseBean){

    }
    //是已经有数据库数据了，是从数据库取出来的
    var haveDataInDb = false
    init {
        // Starts once the subclass is built: the extracted *Closure subclasses keep what they were
        // handed in properties, which are set only after this constructor has run.
        android.os.Handler(android.os.Looper.getMainLooper()).post { start() }
    }

    private fun start() {
        val useDb = useDb()
        if(useDb){
            // An empty Maybe, which is the default, completes without a value, so the completion
            // handler still fetches remotely. A database error also falls through to a remote
            // fetch.
            loadFromDb()!!
                    .observeOn(RxSchedulers.ui)
                    .`as`(AutoDispose.autoDisposable(scope))
                    .subscribe({
                        success(it)
                        haveDataInDb = true
                        // haveDataInDb is set just above, so if this remote fetch succeeds,
                        // success is not called a second time.
                        if(shouldFecthFromRemote(it)){
                            ifHasNetFetch()//有数据库数据时仍从网络获取最新的
                        }
                    },{
                        ifHasNetFetch()
                    },{
                        ifHasNetFetch()
                    })

        }else if(!useDb){//不使用数据库
            // The try catches only what is thrown synchronously while checking the network or
            // subscribing. Errors inside the stream go to the subscriber's error handler in
            // fetchRemoteInternal.
            try {
                ifHasNetFetch()
            }catch (e: Throwable) {
                failedInfo(MyResult.failure(e))
            }
        }
    }
    //有网络时从服务器取数据，否则回调网络不可用
    fun ifHasNetFetch(){
        val networkConnected = NetworkUtils.isNetworkConnected()
        if (networkConnected){
            fetchRemoteInternal(fetchRemote())
        }else if(!networkConnected){
            // When offline, nothing is subscribed and failedInfo receives a readable failure
            // instead.
            failedInfo(MyResult.failure(Errors.ResultsErrorInfo("当前网络不可用，请检查网络设置")))
        }
    }

    private fun fetchRemoteInternal(request: Flowable<MyResult<ResonseType>>) {
        request
                .observeOn(RxSchedulers.io)
                .flatMap {
                    // This runs on the io scheduler so insertToDb can do blocking writes. Every
                    // result, whatever its type, is passed on unchanged.
                    when(it){
                        is MyResult.Success ->{
                            insertToDb(it.data)
                        }
                        else ->{}
                    }
                    Flowable.just(it)
                }
                .observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(scope))
                .subscribe({
                    when(it){
                        is MyResult.Success ->{
                            if(!haveDataInDb){//是已经有数据库数据了，如果是从数据库取出来的就从网络成功就不要回调，如果是数据库没有取到数据才回调。
                                success(it.data)
                            }
                        }
                        is MyResult.Failure ->{
                            failedInfo(it)
                        }
                        is MyResult.FailedOnBusiness ->{
                            failedOnBusiness(it.faile)
                        }
                        else ->{}
                    }

                },{
                    // Stream errors, including any thrown by insertToDb, are wrapped as a failure
                    // and reported like a Failure result.
                    failedInfo(MyResult.failure(it))
                })
    }
    //向数据库插入和更新数据
    protected open fun insertToDb(data: ResonseType) {

    }
}

/**
 * Example: with useDb true, a stored value and a remote fetch allowed, the stream emits
 * Success(stored) and then the remote results. If nothing is stored, the Idle placeholder is
 * swallowed and only the remote results are emitted.
 */
fun <T : Any> fetchlocalOrRemoteToFlowable(fuc: FetchlocalOrRemoteToFlowableFuc<T>): Flowable<MyResult<T>> {
    return Flowable
        .just(MyResult.Idle)
        .subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.io)
        .flatMapMaybe {
            if (fuc.useDb()) {
                fuc.loadFromDb()
                    .flatMap { Maybe.just(MyResult.success(it)) }
                    .switchIfEmpty(Maybe.just(MyResult.idle()))
            } else {
                Maybe.just(MyResult.idle())
            }
        }
        .flatMap {
            when (it) {
                is Success -> if (fuc.shouldFecthFromRemote(it.data)) {
                    // startWith emits the database result ahead of the remote emissions, so
                    // observers see cached data first.
                    fetchRemoteInteral<T>(fuc).startWith(it)
                } else {
                    Flowable.just(it)
                }
                else -> fetchRemoteInteral<T>(fuc)
            }
        }
        .observeOn(RxSchedulers.ui)
}

private fun <T : Any> fetchRemoteInteral(fuc: FetchlocalOrRemoteToFlowableFuc<T>): Flowable<MyResult<T>> {

    // Connectivity is checked once, when this inner stream is built, not for each emission.
    return if (NetworkUtils.isNetworkConnected()) {
        fuc.fetchRemote()
            .observeOn(RxSchedulers.io)
            .flatMap { result ->
                when (result) {
                    is Success -> {
                        fuc.insertToDb(result.data)
                    }
                    else -> {}
                }
                Flowable.just(result)
            }
    } else {
        // When offline, the stream emits a single Failure carrying NetworkError rather than ending
        // empty.
        Flowable.just(MyResult.failure(Errors.NetworkError))
    }
}
