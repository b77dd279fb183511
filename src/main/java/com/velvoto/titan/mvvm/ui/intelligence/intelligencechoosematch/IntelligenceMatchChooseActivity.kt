/*
 * Lets the user pick a sport and then a league through two picker dialogs, and shows the matching
 * list of matches. Each choice is written into LiveData on the view model, and a new sport clears
 * the league state that depends on it. The list adapter reads matchEntitys directly and is redrawn
 * whenever that LiveData emits. The league picker reads leagueEntitys with a non-null assertion,
 * so that list must be loaded before showLeagueSelect runs.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import android.content.Intent
import android.content.res.ColorStateList
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.bigkoo.pickerview.OptionsPickerView
import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityIntelligenceMatchChooseBinding
import com.velvoto.titan.databinding.ItemIntelligenceMatchChooseBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.MatchChooseEntity
import com.velvoto.titan.utils.BitmapUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class IntelligenceMatchChooseActivity : MvvmBaseActivity<ActivityIntelligenceMatchChooseBinding>() {
    /**
     * The retained scope adds this screen's module on top of the parent graph, which supplies the
     * view model below.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(intelligencematchchooseKodeinModule)
    }
    val viewModel : IntelligenceMatchChooseViewModel by instance()
    override val layoutId: Int get() {
        return R.layout.activity_intelligence_match_choose
    }


    private lateinit var sportSelect : OptionsPickerView<String>
    private lateinit var leagueSelect : OptionsPickerView<String>
    private val sportList : ArrayList<String> = arrayListOf()
    private val leagueNameList : ArrayList<String> = arrayListOf()
    /**
     * The data supplier falls back to a new empty list while matchEntitys is null, so the adapter
     * always has a list to count.
     */
    val adapter = BaseDataBindingAdapter<MatchChooseEntity,ItemIntelligenceMatchChooseBinding>(R.layout.item_intelligence_match_choose,  {
        viewModel.matchEntitys.value?:ArrayList<MatchChooseEntity>()

    },{ itemView: View ->
        ItemIntelligenceMatchChooseBinding.bind(itemView)
    }, IntelligenceMatchChooseActivityMatchRowBinder(this))




    override fun initView() {

        findViewById<ImageView>(R.id.intelligenceChooseBackIv).setImageDrawable(BitmapUtil.tintDrawable(resources.getDrawable(R.mipmap.top_arrow_back_red),ColorStateList.valueOf(0xff242424.toInt())))

        // Both pickers are created here so that onKeyDown can read isShowing before either picker
        // has been opened.
        sportSelect = OptionsPickerView(this)
        leagueSelect = OptionsPickerView(this)

        // The emitted list is ignored, because the adapter pulls matchEntitys itself on
        // forceUpdate. AutoDispose ends the subscription through scopeProvider.
        viewModel.matchEntitys
                .toReactiveStream()
                .`as`<FlowableSubscribeProxy<List<MatchChooseEntity>>>(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    adapter.forceUpdate()
                }
    }


    fun showSportSelect(){
        // The picker is set up only once, while sportList is still empty. Later calls just show
        // the same instance again.
        if (sportList.size == 0){
            sportSelect = OptionsPickerView(this)
            sportList.add("足球")
            sportList.add("篮球")
            sportSelect.setPicker(sportList) //一级选择器
            sportSelect.setCyclic(false) //设置不能循环
            sportSelect.setTitle("选择项目类型")
            sportSelect.setCancelable(true)
            sportSelect.setOnoptionsSelectListener { options1, option2, options3 ->
                when(options1){
                    // Index 0 maps to "soccer" and index 1 maps to "basket".
                    0 -> {
                        // None means no sport was chosen yet, so nothing needs clearing. Choosing
                        // the current sport again returns early and posts nothing.
                        when(viewModel.sportSelect.value.toOption()){
                            is None -> { }
                            is Some -> {
                                if (viewModel.sportSelect.value.toOption().orNull()?:"" == "soccer") return@setOnoptionsSelectListener
                                // clearSelect sets its values at once with setValue, while the new
                                // sport arrives later through postValue. The cleared state is
                                // therefore seen first.
                                clearSelect()
                            }
                        }
                        viewModel.sportSelect.postValue("soccer")
                    }
                    1 -> {
                        when(viewModel.sportSelect.value.toOption()){
                            is None -> { }
                            is Some -> {
                                if (viewModel.sportSelect.value.toOption().orNull()?:"" == "basket") return@setOnoptionsSelectListener
                                clearSelect()
                            }
                        }
                        viewModel.sportSelect.postValue("basket")
                    }
                }
                // The label comes from sportList by the same index, so it matches the code posted
                // above.
                viewModel.sportSelectShow.postValue(sportList[options1])
            }
        }
        sportSelect.show()
    }

    fun clearSelect(){
        viewModel.sportSelect.value = null
        viewModel.sportSelectShow.value = null
        viewModel.leagueEntitys.value = null
        viewModel.leagueSelectId.value = null
        viewModel.leagueSelectShow.value = null
    }

    fun showLeagueSelect(){
        // If leagueEntitys was empty on the first call, leagueNameList stays empty and the picker
        // is created again on the next call.
        if (leagueNameList.size == 0){
            leagueSelect = OptionsPickerView(this)
            viewModel.leagueEntitys.value!!.forEach { leagueNameList.add(it.leagueName) }
            leagueSelect.setPicker(leagueNameList) //一级选择器
            leagueSelect.setCyclic(false) //设置不能循环
            leagueSelect.setTitle("选择赛事类型")
            leagueSelect.setCancelable(true)
            leagueSelect.setOnoptionsSelectListener { options1, option2, options3 ->
                when(viewModel.leagueSelectId.value.toOption()){
                    is None -> {}
                    is Some -> {
                        // Picking the league that is already selected compares leagueID as a
                        // string and returns early, so no update is posted.
                        if (viewModel.leagueEntitys.value!![options1].leagueID.toString() == viewModel.leagueSelectId.value.toOption().orNull()?:"") return@setOnoptionsSelectListener
                    }
                }
                viewModel.leagueSelectId.postValue(viewModel.leagueEntitys.value!![options1].leagueID.toString())
                viewModel.leagueSelectShow.postValue(viewModel.leagueEntitys.value!![options1].leagueName)
            }
        }else{
            // On later calls the names are rebuilt from the current leagueEntitys, so the picker
            // follows any league list reloaded after a sport change.
            leagueNameList.clear()
            viewModel.leagueEntitys.value!!.forEach{ leagueNameList.add(it.leagueName) }
            leagueSelect.setPicker(leagueNameList)
        }

        leagueSelect.show()
    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes an open picker first and consumes the key. The activity only finishes when
        // neither picker is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sportSelect.isShowing){
                sportSelect.dismiss()
                return true
            }
            if (leagueSelect.isShowing){
                leagueSelect.dismiss()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)

    }


    override fun isSwipeBack(): Boolean {
        return false
    }

    override fun onNotifyThisClass(bean: EventMessage?) {
    }

    companion object{
        /**
         * Returns the caller it was given, so further calls can be chained on it.
         */
        fun launch(activity: FragmentActivity) : FragmentActivity{
            activity.startActivity(Intent(activity,IntelligenceMatchChooseActivity::class.java))
            return activity
        }
    }

}
