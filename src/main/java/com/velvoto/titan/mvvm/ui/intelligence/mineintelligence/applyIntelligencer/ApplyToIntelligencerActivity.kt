/*
 * Screen for applying to become an intelligencer. It gets its view model from a Kodein container
 * that extends the parent container with this feature's module. eventApply takes the SMS code held
 * by the view model and submits the application. It watches the result on the UI scheduler and
 * shows a toast with the server message or the error. eventSendCode asks the view model to send
 * the SMS code.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import arrow.core.toOption
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityApplyToIntelligencerBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

/**
 * <pre>
 * desc   : 资讯员申请
</pre> *
 */
class ApplyToIntelligencerActivity : MvvmBaseActivity<ActivityApplyToIntelligencerBinding>() {

    /**
     * Resolved lazily through the kodein property below, so the view model binding must be
     * reachable from that container.
     */
    val viewModel: ApplyToIntelligencerViewModel by instance()

    override val layoutId: Int  get() = R.layout.activity_apply_to_intelligencer


    /**
     * The retained container outlives configuration changes, and extending parentKodein keeps the
     * app-level bindings visible alongside the imported module.
     */
    override val kodein by retainedKodein {
        extend(parentKodein)
        import(applytointelligencerKodeinModule)

    }

    override fun isSwipeBack(): Boolean  = false

    companion object {

        /**
         * Returns the calling activity rather than the new screen, so callers can chain on it.
         */
        fun launch(activity: FragmentActivity): FragmentActivity =
            activity.apply {
                startActivity(Intent(activity, ApplyToIntelligencerActivity::class.java))
            }
    }

    override fun onNotifyThisClass(bean: EventMessage?) {

    }

    fun eventApply(){


        // Only submits when an SMS code has been entered
        viewModel.smsCode.value
            .toOption()
            .fold({}){

                viewModel.applyToIntelligencer("测试用户","000000000000000000","13800000000"
                    ,"13800000000",it,"android test")
                    .observeOn(RxSchedulers.ui)
                    .`as`( AutoDispose.autoDisposable( scopeProvider))
                    .subscribe ({

                        // Any MyResult that is neither Success nor Failure produces no feedback.
                        if (it is MyResult.Success){
                            ToastUtils.getInstance().makeToast( it.data.content.msg)
                        }else if (it is MyResult.Failure){
                            showToast(it.error)
                        }
                    }
                        ,{
                            // Stream errors thrown outside a MyResult also reach the user as a
                            // toast.
                            showToast(it)
                        })


            }
    }

    fun eventSendCode(){

        viewModel.sendSMSCode("13800000000")
    }

    override fun initView() {
    }



}
