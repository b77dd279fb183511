/*
 * Backs a screen listing the fans of a viewed user and lets the viewer follow or unfollow each
 * one. Setting theUserId starts a fetch through commonRepo, and the results come back on a
 * separate repository stream that fills data and clears refreshing. Setting refreshing to true
 * asks the repository to reload. A follow or unfollow call goes to the server first; only on
 * success is the local fans record changed and saved, the matching follow record synced, and the
 * item row rebound. Every subscription is bound to this view model through AutoDispose.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import arrow.core.toOption
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.databinding.ItemFansBinding
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable

class OtherFansViewModel(private val repo: OtherFansDataSourceRepository,private val commonRepo: IntelligenceCommonSourceRepository) :
    BaseViewModel() {
    companion object {
        /**
         * Builds the view model through a factory so that both repositories can be passed to its
         * constructor.
         */
        fun instance(
            fragment: Fragment,
            repo: OtherFansDataSourceRepository,
            commonRepo: IntelligenceCommonSourceRepository
        ): OtherFansViewModel =
            ViewModelProviders.of(fragment, OtherFansViewModelFactory(repo,commonRepo)).get(OtherFansViewModel::class.java)
    }

    /**
     * Only the remote fans result stream in init writes to this.
     */
    val data = MutableLiveData<PagedList<FansEntity>>()
    val refreshing = MutableLiveData<Boolean>()
    /**
     * 所查看用户的id
     */
    var theUserId: MutableLiveData<String> = MutableLiveData()


    /**
     * 粉丝列表关注
     */
    fun eventFollow(bind: ItemFansBinding, entity: FansEntity) {

        // On server success the pipeline sets followed_him to 1, saves the record and syncs it on
        // the io scheduler. A failure result is passed on unchanged so that the subscriber can
        // report it.
        entity.toOption().fold({
            ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
        },{ fans ->

            commonRepo.managerFollow(fans.user_id.toString(), SPUtils.getInstance().uid,true)
                .observeOn(RxSchedulers.io)
                .flatMap { result ->
                    result.toEither().fold(
                        ifLeft = { Flowable.just(result) },
                        ifRight = { body ->
                            fans.followed_him = 1
                            commonRepo.updateFansData(fans)
                            syncFollowData(fans)
                            Flowable.just(result)
                        }
                    )
                }
                .observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    // Runs on the ui scheduler. Assigning the changed entity to bind.data redraws
                    // the row with its new follow state.
                    it.toEither().fold(
                        ifLeft = { showToast(it) },
                        ifRight = {body ->
                            bind.data = fans
                            ToastUtils.getInstance().makeToast(body.content.msg)
                        }
                    )
                },{
                    // Stream errors, as opposed to failed results, end up here.
                    showToast(it)
                })


        })

    }

    /**
     * 粉丝列表取消关注
     */
    fun eventUnFollow(bind: ItemFansBinding, entity: FansEntity) {
        // Does the same as eventFollow but passes false to managerFollow and sets followed_him to
        // 0 on success.
        entity.toOption().fold({
            ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
        },{ fans ->
            commonRepo.managerFollow(fans.user_id.toString(), SPUtils.getInstance().uid,false)
                .observeOn(RxSchedulers.io)
                .flatMap { result ->
                    result.toEither().fold(
                        ifLeft = { Flowable.just(result) },
                        ifRight = { body ->
                            fans.followed_him = 0
                            commonRepo.updateFansData(fans)
                            syncFollowData(fans)
                            Flowable.just(result)
                        }
                    )
                }
                .observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    it.toEither().fold(
                        ifLeft = { showToast(it) },
                        ifRight = {body ->
                            bind.data = fans
                            ToastUtils.getInstance().makeToast(body.content.msg)
                        }
                    )
                },{
                    showToast(it)
                })
        })
    }





    init {
        // Because of distinctUntilChanged followed by the filter, only a change to true starts a
        // refresh. For example, false then true refreshes, but a second true in a row is ignored
        // until a false comes in between.
        refreshing.toReactiveStream()
            .distinctUntilChanged()
            .filter { it }
            .subscribeOn(RxSchedulers.io)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                //刷新粉丝数据
                commonRepo.refreshFansData()
            }
        // Each new user id starts a fetch. Nothing happens until a value is first set.
        theUserId.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                //获取粉丝列表数据
                fetchData()
            }

        //远程粉丝数据请求结果处理
        commonRepo.subscribeRemoteFansRequestState()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // Each result resets the flag, empty ones included, so the next true passes
                // distinctUntilChanged again.
                refreshing.postValue(false)
                when(it){
                    is MyResult.Success -> data.value = it.data
                    is MyResult.Failure -> showToast(it.error)
                    is MyResult.Empty -> { }
                    else -> {}
                }
            },{
                showToast(it)
            })
    }

    private fun fetchData() {
        // If no user id has been set yet, nothing is fetched.
        theUserId.value.toOption().fold({

        },{
            commonRepo.fetchFansData(it,this)
        })
    }

    /**
     * 同步关注数据
     *
     */
    fun syncFollowData(fansEntity: FansEntity) {
        // Looks up the follow record for the same user pair so that it matches the fans record
        // just saved.
        commonRepo.qeryFollowFristData(fansEntity.myUserId,fansEntity.followed_user_id.toString(),fansEntity.user_id.toString())
            .observeOn(RxSchedulers.io)
            .doOnSuccess {
                // Copies the new follow state onto the found record. If no record is found, the
                // Maybe completes and nothing is updated.
                it.followed_him = fansEntity.followed_him
                commonRepo.updateFollowData(it)
            }
            .observeOn(RxSchedulers.ui)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({

            },{
                showToast(it)
            },{

            })
    }




}
