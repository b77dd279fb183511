/*
 * Holds the form state for composing and publishing a match intelligence post, and derives
 * publishEnable from the title, content and first bet slot. Pictures go to OSS one at a time
 * through uploadOssPublishProcessor: each emission uploads pics[index], and on success the
 * subscriber emits again until every picture is done. Progress flows into uploadImgFinish, which
 * init mirrors into uploadIntelligenceStatus. The token (fetchTokenAndUpload) and matchId must be
 * set before uploadImgToOss, or the chain reports an error. requestSend then gathers the bet
 * slots, price and uploaded URLs and posts them through requestIntelligence.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.alibaba.sdk.android.oss.ServiceException
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.mvvm.aliyunoss.OssImpl
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.MatchPlayBean
import com.velvoto.titan.mvvm.entity.OssTokenEntity
import com.velvoto.titan.mvvm.entity.PersonalInfoEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import java.util.HashMap
import java.util.UUID

/**
 * All subscriptions made in init are bound to this ViewModel through AutoDispose, so they live
 * exactly as long as it does.
 */
class SendIntelligenceViewModel(private val repo: SendIntelligenceDataSourceRepository, private val commonRepo: IntelligenceCommonSourceRepository) : BaseViewModel() {

    /**
     * Position in pics of the picture being uploaded; it is reset to 0 on start, on error and
     * after the last picture. With 3 pics, successes move it to 1 and 2, then to 3, which equals
     * pics.size, so it goes back to 0.
     */
    var index = 0

    /**
     * Posted as the success payload on uploadIntelligenceStatus once every picture has finished,
     * so observers can tell image completion apart from other results.
     */
    val IMAGS_UPLOAD_FINISH = 10
    val FREE_INFOTYPE_VALUE = "free"
    val PAY_INFOTYPE_VALUE = "pay"
    /**
     * Set true on the first Loading and false on every other terminal result; uploadImgToOss
     * ignores calls while it is true.
     */
    var isUploadImg: Boolean = false
    val tokenEntity = MutableLiveData<OssTokenEntity>()
    val betPlayBean = MutableLiveData<MatchPlayBean>()
    val uploadImgFinish = MutableLiveData<MyResult<String>>()
    val uploadIntelligenceStatus = MutableLiveData<MyResult<Any>>()
    //支付方式 0:免费， 1：T 币
    val selectPriceIndex = MutableLiveData<Int>()
    //价格文本
    val priceShow = MutableLiveData<String>()
    //价格T币数目
    val priceAmount = MutableLiveData<Int>()
    //投注最多2个, -1表示未选择
    val selectBetIndex = MutableLiveData<Array<Int>>()
    //第一个投注
    val selectBetOneIndex = MutableLiveData<Int>()
    //第二个投注
    val selectBetTwoIndex = MutableLiveData<Int>()
    //标题
    val inputTitle = MutableLiveData<String>()
    //内容
    val inputContent = MutableLiveData<String>()
    //其他说明
    val inputInfo = MutableLiveData<String>()
    //选择比赛
    val matchBean = MutableLiveData<MatchTimelyBean.MatchBean>()

    /**
     * Only written by changeInputInternal, which posts a value only when it differs from the
     * current one.
     */
    val publishEnable = MutableLiveData<Boolean>()
    //用户个人信息
    val personalInfo = MutableLiveData<PersonalInfoEntity>()
    /**
     * Set to 1 once the server accepts the post; it is assigned directly because requestSend
     * observes on the UI scheduler.
     */
    val sendFinish = MutableLiveData<Int>()


    /**
     * Local paths of pictures that uploaded successfully, in upload order. The list is handed to
     * asyncPutImage and also used for image sizes; the contains check keeps a picture from being
     * added twice.
     */
    val alreadyUploadList = ArrayList<String>()
    /**
     * Full URLs (access_domain plus object key) for the same uploads, kept in the same order as
     * alreadyUploadList.
     */
    val remoteUploadedLit = ArrayList<String>()

    //oss上传
    var selectFiles = ArrayList<AlbumFile>()
    var selectImgs = Array(8, { "" })
    var matchId: String = ""
    var sportType: String = ""
    var pics: ArrayList<AlbumFile> = ArrayList()

    /**
     * Each emission starts the upload of pics[index]; the emitted number is only passed along, and
     * the picture is picked by the index field.
     */
    val uploadOssPublishProcessor: PublishProcessor<Int> = PublishProcessor.create()

    companion object {

        // Goes through ViewModelProviders with a factory holding both repositories, so calls with
        // the same activity share one instance.
        fun instance(activity: FragmentActivity, repo: SendIntelligenceDataSourceRepository,
                     commonRepo: IntelligenceCommonSourceRepository): SendIntelligenceViewModel {
            return ViewModelProviders
                    .of(activity, SendIntelligenceViewModelFactory(repo, commonRepo))
                    .get(SendIntelligenceViewModel::class.java)
        }
    }

    init {
        // Any change to title, content or the first bet slot re-evaluates whether publishing is
        // enabled.
        inputTitle.toReactiveStream<String>()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { changeInputEnable() }
        inputContent.toReactiveStream<String>()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { changeInputEnable() }
        selectBetOneIndex.toReactiveStream<Int>()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { changeInputEnable() }
        // Splits the two-slot selection into selectBetOneIndex and selectBetTwoIndex; for example
        // [2, -1] posts 2 to the first and -1 to the second.
        selectBetIndex.toReactiveStream<Array<Int>>()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    var i = 0
                    for (type in it) {
                        val index = i++
                        if (index == 0) {
                            selectBetOneIndex.postValue(type)
                        } else if (index == 1) {
                            selectBetTwoIndex.postValue(type)
                        }
                    }
                }
        // The first entry of pay_types becomes the default price; when the list is null or empty,
        // the price stays unset.
        personalInfo.toReactiveStream<PersonalInfoEntity>()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    if (it.pay_types != null && it.pay_types.isNotEmpty()) {
                        priceShow.value = "收费 ${it.pay_types[0]}T币 >"
                        priceAmount.value = it.pay_types[0]
                    }
                }
        // Reformats the price label whenever the amount changes, including changes made by the
        // personalInfo subscriber.
        priceAmount.toReactiveStream<Int>()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    priceShow.value = "收费 ${it}T币 >"
                }
        // Translates upload states for observers and keeps isUploadImg in step; Success is
        // replaced by IMAGS_UPLOAD_FINISH, and every other state is forwarded unchanged.
        uploadImgFinish.toReactiveStream<MyResult<String>>()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    when(it) {
                        is MyResult.Loading -> {
                            isUploadImg = true
                            uploadIntelligenceStatus.postValue(it)
                        }
                        is MyResult.ProgressStr -> {
                            uploadIntelligenceStatus.postValue(it)
                        }
                        is MyResult.Success -> {
                            isUploadImg = false
                            uploadIntelligenceStatus.postValue(MyResult.success(IMAGS_UPLOAD_FINISH))
                        }
                        is MyResult.Failure -> {
                            isUploadImg = false
                            uploadIntelligenceStatus.postValue(it)
                        }
                        else -> {
                            isUploadImg = false
                            uploadIntelligenceStatus.postValue(it)
                        }
                    }
                }
        // The steps run in order: check matchId, check the token, build the object name and
        // upload, then translate the upload result.
        uploadOssPublishProcessor
                .flatMap {
                    if (matchId.isEmpty()) {
                        Flowable.error(Errors.ResultsErrorInfo("比赛id获取失败"))
                    } else {
                        Flowable.just(it)
                    }
                }
                .flatMap {
                    if (tokenEntity.value == null) {
                        Flowable.error(Errors.ResultsErrorInfo("比赛token获取失败"))
                    } else {
                        Flowable.just(it)
                    }
                }
                .flatMap {
                    // The `!!` throws when the init entity or its access path is absent; RxJava
                    // turns an exception thrown in a flatMap mapper into an error on the stream.
                    val con = TTApp.getApp().initEntity?.other?.access_path!!

                    // Fills each placeholder in the path template; the random UUID makes every
                    // object name unique, and the suffix is always jpg.
                    val objName = con.replace("{matchId}", matchId)
                            .replace("{userId}", SPUtils.getInstance().uid)
                            .replace("{uuid}", UUID.randomUUID().toString())
                            .replace("{suffix}", "jpg")
                    OssImpl.getInstance(tokenEntity.value!!)
                            .myService
                            .asyncPutImage(objName, pics[index].path, alreadyUploadList)
                }
                .flatMap {
                    // While isUploadImg is still false, a non-failure result is replaced by
                    // Loading, which makes the init subscriber set isUploadImg to true.
                    if (!isUploadImg && it !is MyResult.Failure) {
                        Flowable.just(MyResult.Loading as MyResult<String>)
                    } else if(it is MyResult.Success) {
                        // index is advanced before the subscriber compares it with pics.size, so
                        // pics[index - 1] below is the picture that just finished.
                        index++
                        val uploadUrl = "${TTApp.getApp().initEntity?.other?.access_domain}/${it.data}"
                        if (!remoteUploadedLit.contains("${uploadUrl}")) {
                            remoteUploadedLit.add("${TTApp.getApp().initEntity?.other?.access_domain}/${it.data}")
                        }
                        if (!alreadyUploadList.contains(pics[index - 1].path)) {
                            alreadyUploadList.add(pics[index - 1].path)
                        }
                        Flowable.just(it)
                    } else if(it is MyResult.Loading) {
                        Flowable.just(it)
                    } else if(it is MyResult.Progress) {
                        // Shows a 1-based picture number; index 0 with progress 40 gives picture 1
                        // at 40%.
                        Flowable.just(MyResult.progressStr("正在上传第${(index+1)}张..." + it.progress  + "%"))
                    } else if(it is MyResult.Failure) {
                        // An OSS ServiceException is replaced by a generic upload-failure message;
                        // any other error is passed on unchanged.
                        val isNetError = it.error is ServiceException
                        if (isNetError) Flowable.error(Errors.ResultsErrorInfo("上传失败,请重新提交")) else Flowable.error(it.error)
                    } else {
                        Flowable.error(Errors.ResultsErrorInfo("上传失败,请重新提交"))
                    }
                }
                .observeOn(RxSchedulers.io)
                .subscribeOn(RxSchedulers.ui)
                .doOnError {
                    // Resetting index makes the next uploadImgToOss call start again at the first
                    // picture.
                    index = 0
                    uploadImgFinish.postValue(MyResult.failure(it))
                }
                .retry()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    // With 2 pics, the first success leaves index at 1, which is below 2, so the
                    // next picture is requested; after the second success index is 2, so it resets
                    // to 0 and reports the final success.
                    if (it is MyResult.Success) {
                        if (index < pics.size) {
                            uploadOssPublishProcessor.onNext(index)
                        } else {
                            index = 0
                            uploadImgFinish.postValue(it)
                        }
                    } else {
                        // Loading and progress-text results are forwarded so the status observer
                        // can display them.
                        uploadImgFinish.postValue(it)
                    }
                },{
                    // Errors are reported in doOnError and the chain subscribes again, so later
                    // onNext calls on uploadOssPublishProcessor still start new uploads.
                    index = 0
                    uploadImgFinish.postValue(MyResult.failure(it))
                })

        //是否收费接口
        commonRepo.fetPersonalInfo(SPUtils.getInstance().uid, null)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    if (it is MyResult.Success)
                        personalInfo.postValue(it.data)
                    else if (it is MyResult.Failure) {
                        showToast(it.error)
                    }
                },{ })
    }

    /**
     * Only stores the token in tokenEntity or shows a toast on failure; it does not start an
     * upload itself.
     */
    fun fetchTokenAndUpload() {
        repo.fetchToken()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    if (it is MyResult.Success) {
                        tokenEntity.postValue(it.data)
                    }else if (it is MyResult.Failure) {
                        showToast(it.error)
                    }
                },{ })
    }


    /**
     * Replaces the picture list and starts again from the first picture, unless an upload is
     * already running.
     */
    fun uploadImgToOss(pics: ArrayList<AlbumFile>) {
        if (!isUploadImg) {
            this.pics = pics
            index = 0
            uploadOssPublishProcessor.onNext(index)
        }
    }


    /**
     * Turns each chosen bet slot into a bet type through IntelligenceBindUtil; slots holding -1
     * are skipped. For example, slots [0, -1] yield one entry. selectPriceIndex and betPlayBean
     * must be set, or the `!!` below throws.
     */
    fun requestSend(loseRefund: Boolean = false) {
        val betType = ArrayList<String>()
        when (val oPlayBean = betPlayBean.value.toOption()) {
            is Some -> {
                val playBean = oPlayBean.t
                val oOneIndex = selectBetOneIndex.value.toOption()
                if (oOneIndex is Some) {
                    val oneIndex = oOneIndex.t
                    if (oneIndex == null || oneIndex != -1) {
                        betType.add(IntelligenceBindUtil.getBetType(playBean.content.play_type, oneIndex!!))
                    }
                }
                val osTwoIndex = selectBetTwoIndex.value.toOption()
                if (osTwoIndex is Some) {
                    val oWoIndex = osTwoIndex.t
                    if (oWoIndex == null || oWoIndex != -1) {
                        betType.add(IntelligenceBindUtil.getBetType(playBean.content.play_type, oWoIndex!!))
                    }
                }
            }
            else -> {}
        }

        // Price index 0 sends the free type with a null amount; any other index sends the pay type
        // with priceAmount as a string.
        val infoType = if (selectPriceIndex.value!! == 0) FREE_INFOTYPE_VALUE else PAY_INFOTYPE_VALUE
        val amount = if(infoType == PAY_INFOTYPE_VALUE) priceAmount.value.toString() else null
        val sportType = this.sportType
        val title = inputTitle.value ?: ""
        val content = inputContent.value ?: ""
        val instruction = inputInfo.value

        // Results are observed on the UI scheduler so the toast and sendFinish run on the main
        // thread.
        val data = requestIntelligence(infoType, amount, sportType, title, content, instruction, betType, betPlayType = betPlayBean.value!!.content.play_type, loseRefund = loseRefund)
                .observeOn(RxSchedulers.ui)
        data.`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    if (it is MyResult.Success) {
                        ToastUtils.getInstance().makeToast(it.data.content.msg)
                        sendFinish.value = 1
                    } else if (it is MyResult.Failure) {
                        showToast(it.error)
                    }
                },{ })
    }


    fun fetchBetPlay() {
        repo.fetchPlayBet(matchId, sportType)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe ({
                    if (it is MyResult.Success) {
                        betPlayBean.postValue(it.data)
                    }else if (it is MyResult.Failure) {
                        showToast(it.error)
                    }
                },{ })
    }


    /**
     * @param infoType 情报类型 免费：free    付费：pay
     * @param amount 付费情报支付T币个数,必填    infoType为pay时必填
     * @param matchType 赛事 如:足球:soccer
     * @param title 情报标题
     * @param content 情报内容
     * @param intro 情报说明
     * @param betType 投注方式 可多选:让球:handicap  大小:over_under   未选 无此类:none_type
     * @param betPlayType 投注玩法 竞彩足球:jczq   欧赔:ouzhi    亚盘:yapan
     */
    //loseRefund 输是否退币
    fun requestIntelligence(infoType: String, amount: String? = null, matchType:String,
                            title:String, content:String, intro:String? = null,
                            betType:List<String>, betPlayType:String, loseRefund: Boolean = false): Flowable<MyResult<StatusBean>> {

        // Builds indexed form fields such as imgDto[0].large, one group per uploaded URL, and only
        // when selectFiles is not empty.
        val imgData = HashMap<String, String>()
        if(selectFiles.size > 0) {
            for (i in 0 until remoteUploadedLit.size) {
                // Each entry takes its width and height from its own local picture,
                // alreadyUploadList[i].
                val size = BitmapUtil.getImageSize(alreadyUploadList.getOrElse(i) { alreadyUploadList[0] })
                // The large and thumb fields both receive the same uploaded URL.
                imgData["imgDto[${i}].large"] = remoteUploadedLit[i]
                imgData["imgDto[${i}].thumb"] = remoteUploadedLit[i]
                imgData["imgDto[${i}].width"] = size[0].toString()
                imgData["imgDto[${i}].height"] = size[1].toString()
            }
        }

        // matchId comes from the field rather than from a parameter.
        return repo.uploadIntelligence(infoType, amount, matchType, matchId, title, content, intro, imgData, betType, betPlayType, loseRefund)
    }

    /**
     * 竞彩足球选择投注方式
     *  最多选择两个, 用数组的下标表示选择状态 ,-1标识未选择
     */
    fun eventJCZQ(index: Int) {
        // Toggles a choice in the two-slot array, and each step either stops the chain with
        // Single.never or passes the index on. A first tap creates [index, -1]. Tapping a chosen
        // index clears its slot. An index that fails the conflict check clears both slots. Then
        // the index fills the first free slot, or a full array shows the "max 2" toast. For
        // example, [1, -1] followed by 2 gives [1, 2], while [1, -1] followed by 5 gives [5, -1].
        Single.just(index)
                .subscribeOn(RxSchedulers.ui)
                .observeOn(RxSchedulers.ui)
                .flatMap {
                    if (selectBetIndex.value == null) {
                        val array = Array(2, {
                            if (it == 0) index else -1
                        })
                        selectBetIndex.postValue(array)
                        Single.never<Int>()
                    } else {
                        Single.just(it)
                    }
                }
                .flatMap {
                    if (selectBetIndex.value!!.contains(it)) {
                        val array = selectBetIndex.value!!
                        // The array is changed in place and the same instance is posted again.
                        array[array.indexOf(it)] = -1
                        selectBetIndex.postValue(array)
                        Single.never<Int>()
                    } else {
                        Single.just(it)
                    }
                }
                .flatMap {
                    if (jczqConflicIndex(it)) {
                        Single.just(it)
                    } else {
                        // setValue is used here instead of postValue because the next step reads
                        // the value immediately on the UI thread.
                        selectBetIndex.value = Array(2, {
                            -1
                        })
                        Single.just(it)
                    }
                }
                .flatMap {
                    if (!selectBetIndex.value!!.contains(-1)) {
                        Single.error(Errors.ResultsErrorInfo("最多只能选择2个"))
                    } else {
                        val array = selectBetIndex.value!!
                        if (array[0] == -1) array[0] = index else array[1] = index
                        selectBetIndex.postValue(array)
                        Single.never<Int>()
                    }
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ }, { showToast(it) })

    }


    /**
     * 除竞彩足球之外 事件触发 selectBetOneIndex.value 只有一个数
     */
    fun eventNotJCZQ(index: Int) {

        // Toggles the single bet slot: when empty, it takes the index; tapping the same index
        // clears it to -1; any other index replaces it. Every path ends in Single.never.
        Single.just(index)
                .subscribeOn(RxSchedulers.ui)
                .observeOn(RxSchedulers.ui)
                .flatMap {
                    if (selectBetOneIndex.value == null) {
                        selectBetOneIndex.postValue(index)
                        Single.never<Int>()
                    } else {
                        Single.just(it)
                    }
                }
                .flatMap {
                    if (selectBetOneIndex.value!! == it) {
                        selectBetOneIndex.postValue(-1)
                        Single.never<Int>()
                    } else {
                        Single.just(it)
                    }
                }
                .flatMap {
                    selectBetOneIndex.postValue(index)
                    Single.never<Int>()
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ }, { })


    }


    //竞彩足球 让球和大小只能二选一，并且投注只能二个
    private fun jczqConflicIndex(newIndex: Int) : Boolean {
        // Returns true when newIndex may join the current picks: values 1 to 3 form one group and
        // values above 3 another. For example, [4, -1] with 6 gives true, [4, -1] with 2 gives
        // false, and [2, -1] with 5 gives false. A null array gives false, and an empty [-1, -1]
        // gives true.
        val betValue = when(val array = selectBetIndex.value.toOption()) {
            is None -> return false
            is Some -> array.t
        }


        if (selectBetIndex.value!![0] == -1 && selectBetIndex.value!![1] == -1) return true

        var isHas = false
        if (betValue.contains(1) || betValue.contains(2) || betValue.contains(3)) isHas = true

        if (isHas) {
            if (newIndex > 3) return false
        } else {
            if (newIndex > 3) return true else return false
        }
        return true
    }

    /**
     * Publishing is enabled only when the title and content are non-empty and the first bet slot
     * is set to something other than -1; a null title leaves publishEnable unchanged.
     */
    private fun changeInputEnable() {
        when(val oTitle = inputTitle.value.toOption()) {
            is Some -> {
                val title = oTitle.t
                if (title.isEmpty()) {
                    changeInputInternal(false)
                } else {
                    val valueContent = inputContent.value
                    if (valueContent != null && valueContent.isNotEmpty() && selectBetOneIndex.value != null && selectBetOneIndex.value != -1) {
                        changeInputInternal(true)
                    } else {
                        changeInputInternal(false)
                    }
                }
            }
            else -> {}
        }
    }


    /**
     * Compares with the current value so observers are not notified again with the same state.
     */
    private fun changeInputInternal(isEanable: Boolean) {
        if (publishEnable.value == null) {
            publishEnable.postValue(isEanable)
        } else {
            if (publishEnable.value!! != isEanable) {
                publishEnable.postValue(isEanable)
            }
        }
    }

}
