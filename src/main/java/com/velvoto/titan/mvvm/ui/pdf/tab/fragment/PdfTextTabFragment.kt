/*
 * Shows the images under one PDF tag in a two-column grid and returns the tapped item's order to
 * the host activity. initView copies the PDF id from the parent view model and the tag text from
 * the arguments into this fragment's view model. It then subscribes to the image list and the load
 * status, and only after that calls fetchImg. Each list emission makes the adapter refresh through
 * its data provider, and each status value sets the text and visibility of noDataTv.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentPdfTextTabBinding
import com.velvoto.titan.databinding.ItemPdfTagImgBinding
import com.velvoto.titan.mvvm.entity.PdfTextImg
import com.velvoto.titan.mvvm.ext.delay2Second
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabViewModel
import com.velvoto.titan.mvvm.util.EMPTY_STATUS
import com.velvoto.titan.mvvm.util.ERROR_STATUS
import com.velvoto.titan.mvvm.util.LOADING_FINISH
import com.velvoto.titan.mvvm.util.LOADING_STATUS
import com.uber.autodispose.AutoDispose
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_pdf_text_tab.*
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.SimpleContextTranslator
import org.kodein.di.generic.instance

//pdf标签图片列表 Fragment
class PdfTextTabFragment : BaseFragment<FragmentPdfTextTabBinding>() {

    /**
     * Kodein is built lazily on top of the parent container. The translator maps a Fragment
     * context to its activity through requireActivity, so bindings keyed on FragmentActivity can
     * resolve from this fragment. It throws if the fragment is not attached.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        RegisterContextTranslator(SimpleContextTranslator(TT(object : TypeReference<Fragment>() {}), TT(object : TypeReference<FragmentActivity>() {}), { fragment: Fragment -> fragment.requireActivity() }))
        import(pdfTextTabFragmentKodeinModule)
    }

    override val layoutId: Int = R.layout.fragment_pdf_text_tab

    val viewModel: PdfTextTabFragmentViewModel by instance()

    /**
     * Its orders value is compared in item clicks to decide whether a result is set.
     */
    private val parentViewModel: PdfTextTabViewModel by instance()

    override fun initView() {
        // The value is copied only once, so later changes to the parent's pdfId are not followed
        // here.
        viewModel.pdfId.value = parentViewModel.pdfId.value

        //设置初始化标签文字
        viewModel.tabString = arguments?.getString("pdfTabString") ?: ""

        //初始化标签列表
        pdfTextTagRecycler.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

        //设置图文标签RecyclerView监听，数据有更新时刷新
        viewModel.imgList.toReactiveStream().`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(Consumer {
            // The emitted list itself is ignored. The adapter reads viewModel.imgList again
            // through dataProvider.
            adapter.forceUpdate()

        }, Consumer {
            showToast(it)
        })

        //根据加载状态显示对应的ui
        viewModel.loadStatusProcessor
                .observeOn(RxSchedulers.ui)
                .subscribeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    // There is no else branch, so any other status value leaves noDataTv as it is.
                    when (it) {
                        LOADING_FINISH -> {
                            noDataTv?.visibility = View.GONE

                        }
                        LOADING_STATUS -> {
                            noDataTv?.text = "加载中..."
                            noDataTv?.visibility = View.VISIBLE
                        }
                        ERROR_STATUS -> {
                            noDataTv?.text = "新闻加载异常,请稍后重试"
                            noDataTv?.visibility = View.VISIBLE
                        }
                        EMPTY_STATUS -> {
                            noDataTv?.text = "该标签下暂无图片"
                            noDataTv?.visibility = View.VISIBLE
                        }
                    }

                }, Consumer {
                    showToast(it)
                })

        // This runs after both subscriptions exist, so values emitted from here on reach the
        // handlers above.
        viewModel.fetchImg()
    }

    //图片列表Adapter
    val adapter = BaseDataBindingAdapter<PdfTextImg, ItemPdfTagImgBinding>(R.layout.item_pdf_tag_img,
            dataProvider = {
                if (viewModel.imgList.value != null) {
                    // Any non-null list hides the placeholder, even an empty one. An EMPTY_STATUS
                    // emission shows it again.
                    noDataTv?.visibility = View.GONE
                    viewModel.imgList.value!!
                } else {
                    // While the list is still null, the grid is given an empty list for now. After
                    // delay2Second the list is checked again, and the placeholder is shown only if
                    // it is still null.
                    delay2Second().`as`(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe(Consumer {
                                if (viewModel.imgList.value == null) {
                                    noDataTv.visibility = View.VISIBLE
                                }

                            }, Consumer {
                            })
                    arrayListOf()
                }
            },
            initView = {
                ItemPdfTagImgBinding.bind(it)
            },
            load = { data, binding, position ->
                binding.data = data
                binding.itemEvent = object : com.dalnebex.rhine.functional.Consumer<PdfTextImg> {
                    override fun accept(t: PdfTextImg) {
                        val intent = Intent()
                        // The "pdforder" result is set only when the tapped order differs from the
                        // parent's. Otherwise the activity finishes with whatever result it
                        // already had, which is RESULT_CANCELED if none was set.
                        if (t.orders != parentViewModel.orders) {
                            intent.putExtra("pdforder", t.orders)
                            activity?.setResult(Activity.RESULT_OK, intent)
                        }
                        activity?.finish()
                    }
                }
            },
            requestData = { _, _ ->
                viewModel.fetchImg()
            }
    )
}
