/*
 * Shows one issue of a newspaper as a horizontal scroller of page images, with a bottom sheet
 * listing the news for the centred page and a button that downloads the issue's PDF or opens it in
 * MuPDFActivity. initView wires everything in a fixed order: it registers the download receiver,
 * starts a one-second reading timer, and subscribes to the view model's detail, image, news and
 * load-status streams. Only after that does it write pdfId and pdfOrder from the intent. The
 * scroller's item-changed listener updates currentPosition, the title and the view model's current
 * image. The scroll listener keeps the red border on whichever of two holders is closer to the
 * centre. onDestroy unregisters the receiver, logs the total viewing time and saves the current
 * page order for the next visit.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.TextUtils
import android.view.View

import arrow.core.toOption

import com.artifex.mupdfdemo.MuPDFActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.R
import com.velvoto.titan.activity.NewsDetailImagePagerActivity
import com.velvoto.titan.adapter.PdfTextImagAdapter
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.databinding.ActivityPicTextPdfBinding
import com.velvoto.titan.databinding.ItemPdfTextBinding
import com.velvoto.titan.db.model.PdfPassWordModel
import com.velvoto.titan.db.pdf.PdfPassWord
import com.velvoto.titan.model.log.LogIdEnum
import com.velvoto.titan.model.log.LogModel
import com.velvoto.titan.model.log.LogValueFactory
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.PdfTextImg
import com.velvoto.titan.mvvm.entity.PdfTextNews
import com.velvoto.titan.mvvm.ext.toBooleanOption
import com.velvoto.titan.mvvm.ext.whenEmpty
import com.velvoto.titan.mvvm.ext.whenNotNull
import com.velvoto.titan.mvvm.http.RequestUrlCallback
import com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabActivity
import com.velvoto.titan.mvvm.util.LOADING_FINISH
import com.velvoto.titan.mvvm.util.LOADING_STATUS
import com.velvoto.titan.mvvm.util.ERROR_STATUS
import com.velvoto.titan.mvvm.util.EMPTY_STATUS
import com.velvoto.titan.mvvm.util.pdfIsDownload
import com.velvoto.titan.mvvm.util.getPdfName
import com.velvoto.titan.mvvm.util.reFormPdfInFor
import com.velvoto.titan.network.NetworkUtils
import com.velvoto.titan.service.DownloadPdfService
import com.velvoto.titan.utils.SDUtil
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.SecurityUtil
import com.velvoto.titan.utils.ToastUtils
import com.velvoto.titan.utils.discreteScrollView.Orientation
import com.uber.autodispose.AutoDispose

import io.github.anotherjack.avoidonresult.AvoidOnResult
import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_pic_text_pdf.*

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

/**
 * Describe:（报纸详情页（图文形式））
 * PDF文本形式阅读
 */
class PicTextPdfActivity : MvvmBaseActivity<ActivityPicTextPdfBinding>(){



    /**
     * The retained container extends the parent container and adds this screen's module; viewModel
     * is looked up from it.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(pictextpdfKodeinModule)
    }

    val viewModel: PicTextPdfViewModel by instance()
    override val layoutId: Int = R.layout.activity_pic_text_pdf

    /**
     * News lists of this size or smaller (zero or one item) freeze the bottom sheet: nested
     * scrolling is turned off, the toggle button is hidden, and onStateChanged snaps any drag back
     * to collapsed.
     */
    val FREZZ_STATUS_NUM = 1

    /**
     * Adapter position last handled by the item-changed listener; -1 means none, so the next
     * centred item is always treated as new. jumptoImg resets it to -1.
     */
    var currentPosition = -1

    /**
     * Lets openGuide run its check only on the first item change; it is cleared whether or not the
     * guide was shown.
     */
    var isFristEnter = true

    /**
     * Lazy, because the bottomSheet view can only be looked up after the layout has been inflated.
     */
    private val bottomSheetBehavior by lazy {
        BottomSheetBehavior.from(bottomSheet as View)
    }

    /**
     * 最新的资讯列表Adapter
     */
    val adapter = BaseDataBindingAdapter<PdfTextNews, ItemPdfTextBinding>(R.layout.item_pdf_text, {
        // The data supplier runs on every load, so besides returning the list it updates the sheet
        // controls: null gives an empty list and a frozen sheet, 1 item gives a frozen sheet, and
        // 3 items enable scrolling and show the button.
        if(viewModel.imgNewsList.value == null){
            picTextRecycle.isNestedScrollingEnabled = false
            picTextNewsBtnLyt.visibility = View.INVISIBLE
            arrayListOf<PdfTextNews>()
        }else{
            if(viewModel.imgNewsList.value!!.size <= FREZZ_STATUS_NUM){
                picTextRecycle.isNestedScrollingEnabled = false
                picTextNewsBtnLyt.visibility = View.INVISIBLE
            }else{
                picTextRecycle.isNestedScrollingEnabled = true
                picTextNewsBtnLyt.visibility = View.VISIBLE
            }
            viewModel.imgNewsList.value!!
        }
    }, ItemPdfTextBinding::bind, { data, binding, index ->
        binding.lifecycleOwner = this
        // Gives the row binding the activity as lifecycle owner so LiveData expressions in the row
        // layout stay updated.
        PicTextPdfActivityNewsRowBinder(this).invoke(data, binding, index)
    }, { _, _ ->
        viewModel.fetchImgNews()
    })

    /**
     * 图片列表Adapter
     */
    private val pdfTextImagsAdapter by lazy(PicTextPdfActivityImageAdapterBuilder(this))

    /**
     * Seconds spent on this screen while isOnpause is false; logged once in onDestroy.
     */
    var showTime = 0
    /**
     * Seconds counted only while isGoPdf is true, meaning the PDF reader was launched; logged and
     * reset to 0 when the reader returns a page.
     */
    var pdfShowTime = 0
    var isOnpause = false
    var isGoPdf = false



    /**
     * Every subscription is bound to scopeProvider through AutoDispose, so the timer and observers
     * stop with the activity's scope.
     */
    override fun initView() {
        // Registered first so the receiver is already listening before the detail stream starts
        // checking download state.
        registerDownloadServer()
        //        阅读时间
        Flowable.interval(1, TimeUnit.SECONDS)
            .filter { !isOnpause }
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                // One tick per second; ticks are filtered out while isOnpause is true, so neither
                // counter advances then.
                showTime++
                if (isGoPdf)
                    pdfShowTime++
            }, { it.printStackTrace() })
        //        观察下载状态
        viewModel.downloadServer.serverProcess.`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                (viewModel.downloadServer.downloadPdfId == viewModel.pdfId.value?.toInt()).toBooleanOption().whenNotNull {
                    // Branch order matters: a stopped download shows the pause UI even if it is
                    // also finished, and a progress of -1 changes nothing.
                    when {
                        viewModel.downloadServer.isStop -> showPauseui()
                        viewModel.downloadServer.isFinish -> showAlreadyHaveui()
                        viewModel.downloadServer.progress != -1 -> showDownLoadui(viewModel.downloadServer.progress)
                    }
                }
            }, { it.printStackTrace() })
//        检查当前pdf本地是否存在
        viewModel.pdfDetailEntity.toReactiveStream().`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                // Each new detail entity re-decides whether to show progress, pause or read
                // controls.
                checkDownloadStatus(it)
            }, { it.printStackTrace() })
//        图片列表观察者
        viewModel.imagEntity.toReactiveStream().`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({ newData ->
                val loadDataStrategy = viewModel.loadDataStrategy(pdfTextImagsAdapter.getmData())
                when {
                 loadDataStrategy == viewModel.CUR_LOAD -> pdfTextImagsAdapter.setData(newData)
                 loadDataStrategy == viewModel.PRE_LOAD -> pdfTextImagsAdapter.appendPre(newData)
                 loadDataStrategy == viewModel.AFT_LOAD -> pdfTextImagsAdapter.append(newData)
                }

            }, { it.printStackTrace() })
//        资讯列表观察者
        viewModel.imgNewsList.toReactiveStream().`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                // Any change to the news list forces a reload, and the reload runs the data
                // supplier again, so the sheet's frozen state follows the new size.
                refreshNewsAdapter()
            }, { it.printStackTrace() })

        // Maps each status constant to the text of noDataTv; LOADING_FINISH hides it, and other
        // values leave it as it is.
        viewModel.loadNewsStatus.observeOn(RxSchedulers.ui).subscribeOn(RxSchedulers.ui)
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                when(it){
                    LOADING_FINISH -> noDataTv.visibility = View.GONE
                    LOADING_STATUS -> {
                        noDataTv.text = "加载中..."
                        noDataTv.visibility = View.VISIBLE
                    }
                    ERROR_STATUS ->{
                        noDataTv.text = "新闻加载异常,请稍后重试"
                        noDataTv.visibility = View.VISIBLE
                    }
                    EMPTY_STATUS ->{
                        noDataTv.text = "该页下暂无相关新闻"
                        noDataTv.visibility = View.VISIBLE
                    }

                }
            }, { it.printStackTrace() })
//         接受跳转过来传过来的当前image的oreder，以及要跳转指定报纸的标签的pdf_id。
        viewModel.pdfOrder = (SPUtils.getInstance().getPdfTextReadNum(intent.getStringExtra("pdfId")))
        // The intent's "pdforder" overrides the saved reading position, which is only the default.
        // For example, saved 5 and extra 3 gives 3; with no extra it stays 5.
        viewModel.pdfOrder = (intent.getIntExtra("pdforder", viewModel.pdfOrder))
        // pdfId is set only after every observer above is attached, so no emission it causes is
        // missed.
        viewModel.pdfId.value = intent.getStringExtra("pdfId")
        // Posted so that pdfTextImagRecycl is laid out and its bottom is known. Peek height =
        // screen height − scroller bottom − 70dp; for example 1920 − 1200 − 210 (70dp at 3x) =
        // 510px.
        pdfTextImagRecycl.post {
            bottomSheetBehavior.setPeekHeight(
                AutoSizeConfig.getInstance().screenHeight - pdfTextImagRecycl.bottom - AutoSizeUtils.dp2px(this, 70f), false)
        }
        initLisitener()
    }

    /**
     * 初始化监听器
     */
    fun initLisitener() {
        // Tapping the dim shadow toggles the sheet the same way the arrow button does.
        pdfTextShadowView.setOnClickListener {
            showOrHideNewsList()
        }
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, offset: Float) {
                // The slide offset runs from 0 (collapsed) to 1 (expanded) and is reused as the
                // shadow alpha; at exactly 0 the shadow is GONE so it takes no taps.
                pdfTextShadowView.alpha = offset
                if(pdfTextShadowView.alpha == 0f){
                    pdfTextShadowView.visibility = View.GONE
                }else{
                    pdfTextShadowView.visibility = View.VISIBLE
                }
                // The arrow turns from 180° when collapsed to 0° when expanded; an offset of 0.5
                // gives 90°.
                picTextNewsBtn.rotation = 180f - (offset/1f)*180f
            }

            override fun onStateChanged(bottomSheet: View, state: Int) {
                // With zero or one news item, any drag is forced straight back to collapsed, which
                // keeps the sheet at its peek height.
                if(viewModel.imgNewsList.value.isNullOrEmpty() || viewModel.imgNewsList.value!!.size <= FREZZ_STATUS_NUM){
                    if(state == BottomSheetBehavior.STATE_DRAGGING){
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        return
                    }
                }
            }
        })

        picTextNewsBtnLyt.setOnClickListener {
            showOrHideNewsList()
        }
        pdfTextImagRecycl.setOrientation(Orientation.HORIZONTAL)
        // Fires when a new item settles in the centre; the comparison with currentPosition skips
        // repeat notifications for the same item.
        pdfTextImagRecycl.addOnItemChangedListener { viewHolder, adapterPosition ->
            if (adapterPosition != currentPosition) {
                // -1 is reported when no item is centred; nothing is updated in that case.
                if (adapterPosition == -1) {
                    return@addOnItemChangedListener
                }
                viewModel.pdfImgPosition.value = adapterPosition //记录当前条目位置
                pdfTextImgTitle.text = pdfTextImagsAdapter.getmData()[adapterPosition].tag //更新报纸标签
                openGuide()
                // The centred holder gets the red border only if its tag still says "nonBorder";
                // the scroll listener may already have set it to "redBorder".
                if (viewHolder!!.itemView.tag.toString() == "nonBorder") {
                    ((viewHolder as PdfTextImagAdapter.ViewHolder).iv_cover).setBackgroundResource(
                        R.drawable.shape_rectangle_stoke_ff2323
                    )
                }
                // The view model receives the adapter's whole current list and decides from it
                // what to load.
                viewModel.fetchImagList(pdfTextImagsAdapter.getmData())
                viewModel.currentImg.value = (pdfTextImagsAdapter.getmData()[adapterPosition])
                // Stored last, after the view model and the title are updated for this position.
                currentPosition = adapterPosition
            }

        }
//        滚动的时候重新给图片更改背景
        pdfTextImagRecycl.addScrollListener{_, _, _, currentIsHolder, nextIsHolder ->
            when{
                // Both neighbouring holders are needed to compare scales; the pass is skipped
                // while either is missing.
                currentIsHolder == null || nextIsHolder == null -> return@addScrollListener
            }
           // Kept in fields so jumptoImg can clear these borders before it replaces the data.
           currentHodler = currentIsHolder as PdfTextImagAdapter.ViewHolder
           nextHodler = nextIsHolder as PdfTextImagAdapter.ViewHolder

            // The holder with the larger scaleX is closer to the centre and gets the red border; a
            // tie goes to the next holder. The tag check means backgrounds change only once per
            // handover, not on every scroll frame.
            if(currentHodler!!.itemView.scaleX <= nextHodler!!.itemView.scaleX ){
                if(TextUtils.equals(nextHodler!!.itemView.tag.toString(),"nonBorder")){
                   nextHodler!!.iv_cover.setBackgroundResource(R.drawable.shape_rectangle_stoke_ff2323)
                   currentHodler!!.iv_cover.setBackgroundResource(R.drawable.shape_rectangle_non_stoke_ff2323)
                    nextHodler!!.itemView.tag = "redBorder"
                    currentHodler!!.itemView.tag = "nonBorder"
                }
            }else{
                if(TextUtils.equals(currentHodler!!.itemView.tag.toString(),"nonBorder")){
                   currentHodler!!.iv_cover.setBackgroundResource(R.drawable.shape_rectangle_stoke_ff2323)
                   nextHodler!!.iv_cover.setBackgroundResource(R.drawable.shape_rectangle_non_stoke_ff2323)
                    currentHodler!!.itemView.tag = "redBorder"
                    nextHodler!!.itemView.tag = "nonBorder"
                }
            }
        }
        //        点击标题跳转标签界面
        pdfTextImgTitleLyt.setOnClickListener {
            // Logs the click, then opens the tag picker with the title currently shown.
            LogModel.getInstance().putLogToDb(this, LogIdEnum.NEWSPAPERINSIDE_CLICK_LABEL, null)
            jumpToTagActivity(pdfTextImgTitle.text.toString())
        }

//        下载事件
        pdfTextDownloadLyt.setOnClickListener {
            // Logs the click before choosing among stop, dequeue and start.
            LogModel.getInstance().putLogToDb(this, LogIdEnum.NEWSPAPERINSIDE_CLICK_DOWNLOAD, null)
            viewModel.pdfDetailEntity.value.toOption().whenNotNull {
                // Tapping while this issue is the active download only sets the service's stop
                // flag.
                if(DownloadPdfService.sCurrPdfId == it.content.id){
                    DownloadPdfService.sIsStop = true
                }else if(DownloadPdfService.isInQueue(it.reFormPdfInFor())){
                    // A queued but not yet active issue is removed from the queue, and the
                    // progress bar resets to 0.
                    DownloadPdfService.removeToQueue(it.reFormPdfInFor())
                    showDownLoadui(0)
                }else{
                    downLoadPdf()
                }
            }

        }

//        阅读事件
        pdfTextReadIv.setOnClickListener {
            // Logs the click before the password checks.
            LogModel.getInstance().putLogToDb(this, LogIdEnum.NEWSPAPERINSIDE_CLICK_PDF, null)
            viewModel.pdfDetailEntity.value.toOption().whenNotNull {
                when{
                    // Without a password in the detail entity, a locally stored one is tried
                    // first; only if none is stored is it fetched from the server, and
                    // getPdfPassWord opens the reader on success.
                    it.content.user_pass.length == 0 ->{
                        val pdfPassWord = PdfPassWordModel.getPdfPwd(it.content.id)
                        when{
                            pdfPassWord != null && pdfPassWord.pwd.length > 0 -> {
                                it.content.user_pass = pdfPassWord.pwd
                                gotoPdfDetail()
                                return@whenNotNull
                            }
                        }

                        getPdfPassWord()
                    }
                    else -> {
                        gotoPdfDetail()
                    }
                }
            }

        }
    }

    fun showOrHideNewsList() {
        when {
            // Any state other than expanded, including dragging and settling, leads to expanded.
            bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior.state =
                BottomSheetBehavior.STATE_EXPANDED
            else -> bottomSheetBehavior.state =
                BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Emits at most one UI change and never completes. An active download of this id, or a queued
     * one, shows progress 0 and ends the chain with Single.never; otherwise pdfIsDownload decides
     * between the read button and the pause UI.
     */
    fun checkDownloadStatus(pdfDetail: PdfInForDetail) {
        pdfDetail.toOption().whenNotNull {
            Single.just(it).observeOn(RxSchedulers.ui).subscribeOn(RxSchedulers.ui)
                .flatMap{ data ->
                    when{
                        viewModel.downloadServer.downloadPdfId == data.content.id -> {
                            showDownLoadui(0)
                            // Single.never ends the chain here without emitting, so the local-file
                            // check below is skipped.
                            return@flatMap Single.never<Boolean>()
                        }
                        DownloadPdfService.isInQueue(data.content.id) -> {
                            showDownLoadui(0)
                            return@flatMap Single.never<Boolean>()
                        }
                        else ->return@flatMap pdfIsDownload(data)
                    }
                }.observeOn(RxSchedulers.ui).flatMap { isloacal: Boolean ->
                    when{
                        // true means the file is on disk; false shows the pause/download state.
                        isloacal == true -> showAlreadyHaveui()
                        isloacal == false -> showPauseui()
                    }
                    return@flatMap Single.never<Any>()
                }.`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({ }, { it.printStackTrace() })
        }



    }


    /**
     * 强制更新资讯列表
     */
    fun refreshNewsAdapter() {
        // Clears the page-size cache before forceUpdate so the adapter loads fresh data instead of
        // reusing cached sizes.
        adapter.clearPageSizeCache()
        adapter.forceUpdate()
    }

    /**
     * 跳转指定的图片
     */
    fun jumptoImg(order: Int) {
        (order != viewModel.currentImg.value?.orders).toBooleanOption()
            .whenNotNull {
                    // Runs only when the requested order differs from the current image's. Both
                    // tracked holders lose their border and get "nonBorder", so no stale red frame
                    // survives the reload.
                    currentHodler?.iv_cover?.setBackgroundResource(R.drawable.shape_rectangle_non_stoke_ff2323)
                    nextHodler?.iv_cover?.setBackgroundResource(R.drawable.shape_rectangle_non_stoke_ff2323)
                    currentHodler?.itemView?.tag = "nonBorder"
                    nextHodler?.itemView?.tag = "nonBorder"
                    // Emptying the adapter and setting currentPosition to -1 makes the first item
                    // of the new data count as a change.
                    pdfTextImagsAdapter.setData(arrayListOf<PdfTextImg>())
                    currentPosition = -1
                    // For example, current order 4 and request 7 reloads around order 7; a request
                    // for 4 does nothing.
                    viewModel.fetchImagList(order = order)
            }

    }

    /**
     * 跳转到标签选择界面
     */
    fun jumpToTagActivity(tagString: String) {
        // The tag screen receives the issue id, the tag text and the current image order.
        val intent = Intent(this, PdfTextTabActivity::class.java)
        intent.putExtra("pdfId", viewModel.pdfId.value)
        intent.putExtra("pdftagr", tagString)
//        把当前图片order传到下个界面
        intent.putExtra("pdforder", viewModel.currentImg.value?.orders)
        AvoidOnResult(this).startForResult(intent, object : AvoidOnResult.Callback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                when {
                    // A result without data leaves the screen unchanged.
                    data == null -> return
                }
                // A missing "pdforder" falls back to 0, which jumptoImg treats as any other order.
                val order = data!!.getIntExtra("pdforder", 0)
                jumptoImg(order)
            }
        })
    }

    /**
     * The two holders last compared by the scroll listener; both stay null until the first scroll.
     */
    var currentHodler : PdfTextImagAdapter.ViewHolder? = null
    var nextHodler : PdfTextImagAdapter.ViewHolder? = null

    /**
     * 显示下载进度条
     */
    fun showDownLoadui(progress : Int) {
        // The download controls replace the read button; this icon marks an ongoing download.
        pdfTextReadIv.visibility = View.GONE
        pdfTextDownloadLyt.visibility = View.VISIBLE
        pdfTextDownloadPauseIv.setImageResource(R.mipmap.pdf_text_download_status_icon)
        pdfTextDownloadProgress.setProgress(progress)
    }

    /**
     * 显示下载后的暂停按钮
     */
    fun showPauseui() {
        // Same layout as the progress state but with the pause icon; the progress value is left as
        // it was.
        pdfTextReadIv.visibility = View.GONE
        pdfTextDownloadLyt.visibility = View.VISIBLE
        pdfTextDownloadPauseIv.setImageResource(R.mipmap.pdf_text_pause_status_icon)
    }

    /**
     * 显示阅读按钮
     */
    fun showAlreadyHaveui() {
        pdfTextReadIv.visibility = View.VISIBLE
        pdfTextDownloadLyt.visibility = View.GONE
        // Reuses the stored password record for this id, or a new PdfPassWord when none exists.
        val localPdfPwd  = PdfPassWordModel.getPdfPwd(viewModel.pdfDetailEntity.value!!.content.id)?:PdfPassWord()
        when{
            // A non-empty password from the detail entity is saved locally, so later reads can
            // skip the server request.
            !TextUtils.isEmpty(viewModel.pdfDetailEntity.value!!.content.user_pass) ->{
                localPdfPwd.pdfId = viewModel.pdfDetailEntity.value!!.content.id
                localPdfPwd.pwd = viewModel.pdfDetailEntity.value!!.content.user_pass
                PdfPassWordModel.savePdfPwd(localPdfPwd)
            }
        }

    }

    /**
     * 注册下载service广播
     */
    fun registerDownloadServer(){
        // The receiver gets only broadcasts whose action is the package name followed by
        // "download_pdf".
        val intentFilter = IntentFilter(packageName + "download_pdf")
        registerReceiver(viewModel.downloadServer,intentFilter)
    }


    /**
     * 显示顶部的指引页面
     */
    fun openGuide() {
        when{
            // Later item changes return at once; only the first one can show the guide.
            !isFristEnter -> return
        }
        // When the preference says the guide has not been shown yet, the title, read-button and
        // download-layout states are saved, replaced while the overlay is visible, and restored
        // when it is dismissed.
        SPUtils.getInstance().isAlreadyShowPdfTextLead.toBooleanOption().whenEmpty {
//            第一次进入的第一页
            pdfTextGuideLyt.visibility = View.VISIBLE
            val saveTitle = pdfTextImgTitle.text
            pdfTextImgTitle.text = "标签"
            val saveReadVisibility = pdfTextReadIv.visibility
            pdfTextReadIv.visibility = View.GONE
            val saveDownloadLytVisibility = pdfTextDownloadLyt.visibility
            pdfTextDownloadLyt.visibility = View.GONE
            pdfTextGudieFinishIv.setOnClickListener {
                pdfTextGuideLyt.visibility = View.GONE
                pdfTextImgTitle.text = saveTitle
                pdfTextReadIv.visibility = saveReadVisibility
                pdfTextDownloadLyt.visibility = saveDownloadLytVisibility
                // The preference is set only when the user dismisses the guide, so leaving without
                // dismissing shows it again next time.
                SPUtils.getInstance().setIsAlreadyShowPdfTextLead(true)
            }
        }
        isFristEnter = false
    }

    /**
     * 跳转到图片大图页面
     * imgStr 图片url
     */
    fun gotoBigImg(imgStr: String) {
        // Sends a single image URL in single mode at position 0, with download disabled.
        intent.setClass(this, NewsDetailImagePagerActivity::class.java)
        intent.putExtra("image_urls", arrayOf(imgStr))
        intent.putExtra("position", 0)
        intent.putExtra("singleMode", true)
        intent.putExtra("enableDownload", false)
        startActivity(intent)
    }

    /**
     * 阅读pdf
     */
    fun gotoPdfDetail() {
        // The local file is the PDF storage directory plus getPdfName of the detail and ".pdf".
        val pdfUrl =
            File(SDUtil.getInstance().pdf_StorageDirectory, "${getPdfName(viewModel.pdfDetailEntity.value!!)}.pdf")
        val uri = Uri.parse(pdfUrl.absolutePath)
        val intent = Intent(this, MuPDFActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        intent.putExtra("horizontalscrolling", true)
        intent.putExtra("isMember",true)
        // Image orders start at 1 while the reader's page index starts at 0; order 3 becomes page
        // 2. Nothing is added when currentPosition is -1.
        pdfTextImagsAdapter.getmData().getOrNull(currentPosition)?.let { intent.putExtra("page", it.orders!! - 1) }
        intent.putExtra("docname","第${viewModel.pdfDetailEntity.value!!.content.totalnum}期")
        try {
            // If decryption throws, the "user_pass" extra is left out and the reader still opens.
            intent.putExtra("user_pass", SecurityUtil.decryptByteDES(viewModel.pdfDetailEntity.value!!.content.user_pass))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sends the issue id and the uid, or an empty string when the user is not logged in.
        NetworkUtils.getInstance().upLoadNewsLog(
            viewModel.pdfDetailEntity.value!!.content.id.toString(), if (SPUtils.getInstance().isLogin) SPUtils.getInstance().uid else "",
            15, 1, this
        )
        // Starts pdfShowTime counting in the one-second timer.
        isGoPdf = true
        AvoidOnResult(this).startForResult(intent, object : AvoidOnResult.Callback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                // A returned "page" of -1 means nothing was chosen; any other value is logged as
                // read time, the counter is reset, and the value is passed to jumptoImg as the
                // order to show.
                val order = data!!.getIntExtra("page", -1)
                 (order != -1).toBooleanOption().whenNotNull {
                         isGoPdf = false
                         LogModel.getInstance().putLogToDb(
                                 this@PicTextPdfActivity,
                                 LogIdEnum.NEWSPAPERINSIDE_READ, (LogValueFactory.createNewspaperInsideReadTimeValue(pdfShowTime.toString())) //报纸详情页进行阅读时间
                             )
                         pdfShowTime = 0
                         jumptoImg(order)
                     }
            }
        })
    }

    /**
     * 获取pdf密码
     */
    private fun getPdfPassWord() {
        // Posts userId and newsPaperId to the configured password URL; a failed request does
        // nothing.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.pdf_pdf_pass, object :
            RequestUrlCallback<String> {
            override fun failed() {

            }

            override fun success(result: String) {
                try {
                    val jsonObject = JSONObject(result)
                    // Only a "type" of "success" is used: the password goes into the detail entity
                    // and local storage, then the reader opens.
                    if ("success" == jsonObject.optString("type")) {
                        val userPass = jsonObject.optJSONObject("content").optString("user_pass")
                        viewModel.pdfDetailEntity.value!!.content.user_pass = userPass
                        val localPdfPwd  = PdfPassWordModel.getPdfPwd(viewModel.pdfDetailEntity.value!!.content.id)?:PdfPassWord()
                        localPdfPwd.pdfId = viewModel.pdfDetailEntity.value!!.content.id
                        localPdfPwd.pwd = userPass
                        PdfPassWordModel.savePdfPwd(localPdfPwd)
                        gotoPdfDetail()
                    }
                } catch (e: JSONException) {
                    // Malformed JSON is only printed; the reader is not opened.
                    e.printStackTrace()
                }
            }
        }, "userId", SPUtils.getInstance().uid, "newsPaperId", viewModel.pdfDetailEntity.value!!.content.id.toString())
    }

    /**
     * 下载pdf
     */
    private fun downLoadPdf() {
        viewModel.pdfDetailEntity.value.toOption().whenNotNull {
           when{
               // Without a connection, a toast is shown and nothing is queued.
               !NetworkUtils.getInstance().checkConnection(this) ->{
                   ToastUtils.getInstance().makeToast("下载失败，请检查网络连接！")
                   return@whenNotNull
               }
           }
            when {
                // On Wi-Fi: subscribe, queue and start the service at once. On other networks the
                // same three steps run only after the user confirms.
                NetworkUtils.getInstance().isWifi(this) -> {
                    subscribeRequest(it.content.id.toString())
                    DownloadPdfService.addToQueue(it.reFormPdfInFor())
                    startDownLoadService()
                }
                else -> {
                    // The dialog is built once and reused; later taps only show it again when it
                    // is hidden.
                    if (mIsPlayDialog == null) {
                        mIsPlayDialog = AlertDialog.Builder(this)
                            .setTitle("网络连接提醒")
                            .setMessage("您现在使用的是运营商网络，继续下载可能会被运营商收取流量费用!")
                            .setPositiveButton("继续下载") { _, _ ->
                                subscribeRequest(it.content.id.toString())
                                DownloadPdfService.addToQueue(it.reFormPdfInFor())
                                startDownLoadService()
                            }
                            .setNegativeButton("取消") { _, _ ->
                                mIsPlayDialog!!.dismiss()
                            }.show()
                    } else if (!mIsPlayDialog!!.isShowing) {
                        mIsPlayDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * 启动服务
     */
    fun startDownLoadService() {
        val intent = Intent(this, DownloadPdfService::class.java)
        // The stop flag is cleared before the service starts, so an earlier stop does not halt the
        // new download.
        DownloadPdfService.sIsStop = false
        startService(intent)
    }

    /**
     * 报纸订阅请求
     */
    fun subscribeRequest(pdfId: String) {
        // Sends userId and pdfId to the subscribe URL; both callbacks are empty, so the result is
        // ignored.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.pdf_subscribe,
            object : RequestUrlCallback<String> {
                override fun success(result: String) {
                }

                override fun failed() {
                }
            },
            "userId", SPUtils.getInstance().uid,
            "pdfId", pdfId
        )
    }

    /**
     * Holds the mobile-data warning dialog between download taps.
     */
    var mIsPlayDialog : AlertDialog? = null

    /* ------------------ 以下为生命周期管理 ------------------------------ */

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration done in initView.
        unregisterReceiver(viewModel.downloadServer)
        // Logs the total seconds counted by the timer on this screen.
        LogModel.getInstance().putLogToDb(
                this@PicTextPdfActivity,
                LogIdEnum.NEWSPAPERINSIDE_READ_WORD, (LogValueFactory.createNewspaperInsideReadTimeValue(showTime.toString())) //报纸详情页进行阅读时间
        )
        when{
            // Saves the current image order under this pdfId; the next visit reads it back as the
            // default pdfOrder.
            !viewModel.pdfId.value.isNullOrEmpty() && viewModel.currentImg.value != null ->{
                 SPUtils.getInstance().setPdfTextReadNum(viewModel.pdfId.value,viewModel.currentImg.value!!.orders!!)
            }
        }

    }

    /**
     * Swipe-to-go-back is disabled for this screen.
     */
    override fun isSwipeBack(): Boolean {
        return false
    }

    /**
     * Event messages are ignored here.
     */
    override fun onNotifyThisClass(bean: EventMessage) {

    }
}
