/*
 * Shows a report form for one intelligence entry: the user picks a report reason from a list, and
 * the view model sends the report. The entry id and nickname arrive as intent extras, which
 * initView() copies into the view model. The two data-binding adapters read their rows from
 * view-model state: the reason list from reportItemData, and the image slots from a snapshot of
 * selectImgs. Shared selectIndex and selectNum LiveData let each row binding reflect the current
 * choice. The view model's request emits MyResult states that drive a single reused progress
 * dialog, and a Success result closes the screen.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import android.content.Intent
import android.content.res.ColorStateList
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import arrow.core.getOrElse
import arrow.core.toOption

import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityReportIntelligenceBinding
import com.velvoto.titan.databinding.ItemIntelligenceReportBinding
import com.velvoto.titan.databinding.ItemReportImgBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.util.LongWaitDialog
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class ReportIntelligenceActivity : MvvmBaseActivity<ActivityReportIntelligenceBinding>() {

    /**
     * The retained container extends the parent graph with the report module, and the view model
     * below is resolved from it.
     */
    override val kodein by retainedKodein {
        extend(parentKodein)
        import(reportintelligenceKodeinModule)
    }

    val viewModel: ReportIntelligenceViewModel by instance()

    override val layoutId: Int = R.layout.activity_report_intelligence

    lateinit var progressDialog: LongWaitDialog

    override fun initView() {
        progressDialog = LongWaitDialog(this)
        // Tints the back arrow with an opaque dark grey, given as an ARGB literal converted to
        // Int.
        findViewById<ImageView>(R.id.reportBackIv).setImageDrawable(
            BitmapUtil.tintDrawable(resources.getDrawable(R.mipmap.top_arrow_back_red),
                ColorStateList.valueOf(0xFF242424.toInt()))
        )
        // Defaults to 0 when the launching intent carries no "infoId" extra.
        viewModel.infoId = intent.getIntExtra("infoId", 0)
        viewModel.nickName.value = intent.getStringExtra("nickName")
        // Each new reason list forces the reason adapter to redraw, and AutoDispose ends the
        // subscription with the screen's scope.
        viewModel.reportItemData.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                adapter.forceUpdate()
            }

    }

    fun eventReport() {
        // Requests only when a reason index is selected and the reason list is non-null. With no
        // index it shows a prompt toast. With an index but a null list, the outer Option is still
        // Some, so nothing is sent and no toast appears.
        viewModel.selectIndex.value.toOption().map {
                    viewModel.reportItemData.value.toOption().map {
                        viewModel.requestRepoet()
                            .observeOn(RxSchedulers.ui)
                            .`as`(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe ( {
                                // The request can emit several states: Loading opens the dialog,
                                // Progress updates its percent text, and Success or Failure closes
                                // it.
                                when (it) {
                                    is MyResult.Success -> {
                                        progressDialog.setInfoText("举报成功")
                                        closeProgressDialog()
                                        // The toast text comes from the server's response message,
                                        // not from a fixed string.
                                        ToastUtils.getInstance().makeToast(it.data.content.msg)
                                        finish()
                                    }
                                    is MyResult.Failure -> {
                                        closeProgressDialog()
                                        showToast(it.error)
                                    }
                                    is MyResult.Loading -> {
                                        showProgressDialog()
                                    }
                                    is MyResult.Progress -> {
                                        // For example, a Progress of 40 sets the text to the
                                        // upload label followed by "40%".
                                        progressDialog.setInfoText("上传中..." + it.progress + "%")
                                    }
                                    else -> {}
                                }
                            },{showToast(it)})

                    }
        }.getOrElse { ToastUtils.getInstance().makeToast("请选择举报选项") }
    }

    fun refreshAdapter() {
        imgAdapter.forceUpdate()
    }

    fun eventSelectPhoto() {


    }

    /**
     * Dismissing first means every Loading emission re-shows the same dialog instance and never
     * creates another one.
     */
    fun showProgressDialog() {
        progressDialog.dismiss()
        progressDialog.show()
    }

    fun closeProgressDialog() {
        progressDialog.dismiss()
    }

    fun initImgData(): List<String> {
        // toList copies the paths, so the adapter works from a snapshot taken at each refresh.
        return viewModel.selectImgs.toList()
    }

    /**
     * Falls back to an empty list while reportItemData is null, so binding never sees null.
     */
    val adapter = BaseDataBindingAdapter<RepoetItemTypeEntity, ItemIntelligenceReportBinding>(
        R.layout.item_intelligence_report,
        { viewModel.reportItemData.value ?: ArrayList()},
        { view ->
                ItemIntelligenceReportBinding.bind(view)
                    .apply {
                        // Every row shares the same selectIndex LiveData, so selecting one row
                        // updates the highlight state of all rows.
                        selectIndex = viewModel.selectIndex
                        lifecycleOwner = this@ReportIntelligenceActivity
                    }
        },
        { data, bind, i ->
                    bind.apply {
                        this.data = data
                        index = i
                        itemEvent = object : Consumer<RepoetItemTypeEntity> {
                            override fun accept(t: RepoetItemTypeEntity) {
                                // Stores the row position, so eventReport() tests the index and
                                // not the entity.
                                viewModel.selectIndex.value = i
                            }
                        }
                    }

        })


    val imgAdapter = BaseDataBindingAdapter<String, ItemReportImgBinding>(
        R.layout.item_report_img,
        { initImgData() },
        { view ->
            ItemReportImgBinding.bind(view)
                .apply {
                    selectNum = viewModel.selectNum
                    lifecycleOwner = this@ReportIntelligenceActivity
                }
        },
        { data, bind, _ ->
            bind.apply {
                this.data = data
                addEvent = object : Consumer<String> {
                    override fun accept(t: String) {
                        eventSelectPhoto()
                    }
                }
                deleteEvent = object : Consumer<String> {
                    override fun accept(t: String) {
                        // Writes an empty string into the first slot equal to this path instead of
                        // removing it, so the list keeps its length and the other slots stay in
                        // place.
                        viewModel.selectImgs[viewModel.selectImgs.indexOf(data)] = ""
                        bind.data = ""
                        show = false
                        refreshAdapter()
                    }
                }
            }

        })

    override fun isSwipeBack() = false

    override fun onNotifyThisClass(bean: EventMessage) {

    }

    companion object {

        /**
         * Starts the screen with the "infoId" and "nickName" extras that initView() reads.
         */
        fun launch(activity: FragmentActivity, infoId: Int, nickName: String?) = activity.apply {
            // apply returns the calling activity, not the started one.
            startActivity(Intent(activity, ReportIntelligenceActivity::class.java).putExtra("infoId", infoId).putExtra("nickName", nickName))
        }

    }
}
