/*
 * Screen for writing and publishing an intelligence post about one match, with optional images and
 * a price. A tap on publish checks the title and content lengths against limits from the view
 * model's personalInfo, then asks the view model for a token. The tokenEntity subscription either
 * sends at once when no files are selected, or starts an upload whose status stream drives the
 * progress dialog and triggers the send when it finishes. The sendFinish stream closes the screen,
 * and every subscription is bound to scopeProvider through AutoDispose.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.bigkoo.pickerview.OptionsPickerView
import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.R
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.bean.TTNews
import com.velvoto.titan.databinding.ActivitySendIntelligenceBinding
import com.velvoto.titan.databinding.ItemSendIntelligenceImgBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.util.LongWaitDialog
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class SendIntelligenceActivity : MvvmBaseActivity<ActivitySendIntelligenceBinding>() {

    companion object {
        /**
         * The bundle is passed through as extras, and initView reads a "matchDetailBean" entry
         * from it, so callers need to include that entry.
         */
        fun launch(activity: FragmentActivity, data: Bundle?): FragmentActivity {
            val intent = Intent(activity, SendIntelligenceActivity::class.java)
            if (data != null) {
                intent.putExtras(data)
            }
            activity.startActivity(intent)
            return activity
        }
    }

    override val layoutId: Int = R.layout.activity_send_intelligence

    override fun initView() {
        // Created first because showProgressDialog and closeProgressDialog use this lateinit
        // field.
        progressDialog = LongWaitDialog(this)
        viewModel.selectPriceIndex.postValue(0)
        // Posting the match triggers the subscription below, which copies its id and sport type
        // into the view model before fetching bet play data.
        viewModel.matchBean.postValue(intent.getSerializableExtra("matchDetailBean") as MatchTimelyBean.MatchBean)
        viewModel.matchBean
                .toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    viewModel.matchId = it.matchID.toString()
                    viewModel.sportType = it.sportsType
                    viewModel.fetchBetPlay()
                }
        //获取token结果
        viewModel.tokenEntity.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe {
                    // With no images the post is sent at once, passing the refund checkbox state;
                    // otherwise images go up first and the send waits for the upload-finished
                    // result.
                    if (viewModel.selectFiles.size == 0) {
                        val frfinish  = findViewById<CheckBox>(R.id.reFundCk)
                        viewModel.requestSend(frfinish.isChecked)
                    } else {
                        viewModel.uploadImgToOss(viewModel.selectFiles)
                    }
                }
        //图片上传结果
        viewModel.uploadIntelligenceStatus.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe {
                    when (it) {
                        is MyResult.Loading -> {
                            showProgressDialog()
                        }
                        is MyResult.ProgressStr -> {
                            progressDialog.setInfoText(it.progress)
                        }
                        is MyResult.Success -> {
                            progressDialog.setInfoText("上传完成")
                            closeProgressDialog()
                            // Only the IMAGS_UPLOAD_FINISH value starts the send, so other Success
                            // payloads just close the dialog.
                            if (it.data == viewModel.IMAGS_UPLOAD_FINISH) {
                                val frfinish  = findViewById<CheckBox>(R.id.reFundCk)
                                viewModel.requestSend(frfinish.isChecked)
                            }

                        }
                        is MyResult.Failure -> {
                            closeProgressDialog()
                            // ResultsErrorInfo carries its own message to show; any other error
                            // gets the generic upload-failed toast.
                            if(it.error is Errors.ResultsErrorInfo){
                                ToastUtils.getInstance().makeToast(it.error.message)
                            }else
                                ToastUtils.getInstance().makeToast("上传失败,请重新上传")
                        }
                        else -> {}
                    }
                }
        viewModel.sendFinish.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe {
                    finish()
                }
    }

    override fun isSwipeBack(): Boolean = false

    override fun onNotifyThisClass(bean: EventMessage?) {
    }

    /**
     * Retained Kodein container that extends the parent graph with this screen's module; the view
     * model below is resolved from it.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(sendintelligenceKodeinModule)
    }

    val viewModel: SendIntelligenceViewModel by instance()

    /**
     * Item list comes from initImgData, so forceUpdate in refreshAdapter re-reads the selected
     * files each time.
     */
    val adapter: BaseDataBindingAdapter<String, ItemSendIntelligenceImgBinding> =
        BaseDataBindingAdapter(R.layout.item_send_intelligence_img, { initImgData() },
                { view -> ItemSendIntelligenceImgBinding.bind(view) }, SendIntelligenceActivityImageSlotBinder(this))

    fun refreshAdapter() {
        adapter.forceUpdate()
    }

    // One entry per selected image plus a trailing empty entry for the "add" item
    fun initImgData(): List<String> {
        // For example, two selected files give three entries: both thumbPaths and then "". With no
        // files the array holds just "".
        val paths = Array(viewModel.selectFiles.size + 1) { i ->
            if (viewModel.selectFiles.size > i) viewModel.selectFiles[i].thumbPath else ""
        }
        // Stored on the view model so it holds the same path list that the adapter shows.
        viewModel.selectImgs = paths
        return viewModel.selectImgs.toList()
    }

    fun eventSelectPhoto() {
    }

    fun eventPriceLyt(index: Int) {
        viewModel.selectPriceIndex.postValue(index)
    }

    fun eventPublish() {
        // If personalInfo has not loaded yet, the None branch makes publishing do nothing.
        val option = viewModel.personalInfo.value.toOption()
        when (option) {
            is None -> {
            }
            is Some -> {
                val value = option.t
                //校验字数
                val countTitile = findViewById<EditText>(R.id.sendInetlligenceTitleEv).text.length
                // For example, with title_limit 30, a 31-character title is rejected and no token
                // is requested.
                if (countTitile > value.title_limit) {
                    ToastUtils.getInstance().makeToast("情报标题字数不可多于${value.title_limit}")
                    return
                }
                val countContent = findViewById<EditText>(R.id.sendInetlligenceContentEv).text.length
                // Content has a minimum length; with content_limit 50, 49 characters are rejected.
                if (countContent < value.content_limit) {
                    ToastUtils.getInstance().makeToast("情报字数不可少于${value.content_limit}")
                    return
                }
                viewModel.fetchTokenAndUpload()
            }
        }
    }

    fun eventScoreInfo() {
        val titleBean = TTNews()
        titleBean.type = "perusal"
        // Falls back to 0 when the init entity or any field along the chain is null.
        titleBean.jump_id = TTApp.getApp().initEntity?.other?.info_score_rules?.toInt() ?: 0
        IntentUtils.intent(this,titleBean)
    }

    private lateinit var priceSelect: OptionsPickerView<Int>
    //价格选择
    fun showPirceSelect() {
        // Without pay_types nothing happens at all.
        viewModel.personalInfo.value?.pay_types?.let {
            // The first tap while the free option (index 0) is selected only switches to the paid
            // option; the picker opens on a later tap once the index is 1.
            if (viewModel.selectPriceIndex.value == 1) {
                priceSelect = OptionsPickerView<Int>(this)
                priceSelect.setPicker(ArrayList(it))
                priceSelect.setCyclic(false)
                priceSelect.setTitle("选择付费价格")
                priceSelect.setCancelable(true)
                priceSelect.setOnoptionsSelectListener(object : OptionsPickerView.OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int) {
                        // options1 indexes the same pay_types list that was given to setPicker.
                        viewModel.priceAmount.postValue(viewModel.personalInfo.value!!.pay_types!![options1])
                    }
                })
                priceSelect.show()
            } else {
                // Set synchronously, unlike the postValue calls, so the index is 1 straight after
                // this line.
                viewModel.selectPriceIndex.value = 1
            }
        }
    }

    lateinit var progressDialog: LongWaitDialog

    fun showProgressDialog() {
        // Dismissing first means repeated Loading events reuse the one dialog made in initView.
        progressDialog.dismiss()
        progressDialog.show()
    }

    fun closeProgressDialog() {
        progressDialog.dismiss()
    }
}
