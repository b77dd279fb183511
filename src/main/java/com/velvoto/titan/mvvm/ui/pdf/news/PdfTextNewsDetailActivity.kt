/*
 * Shows one PDF text news item. launch opens the screen with the news id as an extra. initView
 * passes that id to the injected view model and subscribes to its detail stream, and showUI fills
 * the time, web content, title and author views from that detail. The subscription is bound to the
 * activity's scope provider, and stream errors appear as a toast.
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import arrow.core.toOption
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityPdfTextNewsDetailBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.PdfTextNewsDetail
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.utils.DateFormedUtils
import com.velvoto.titan.utils.NewsDetailWebHtml
import com.velvoto.titan.view.MyWebView
import com.velvoto.titan.view.autofit.AutofitTextView
import com.uber.autodispose.AutoDispose
import io.reactivex.functions.Consumer
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import org.kodein.di.android.retainedKodein

class PdfTextNewsDetailActivity : MvvmBaseActivity<ActivityPdfTextNewsDetailBinding>() {
    companion object {
        fun launch(activity: FragmentActivity, newsId: Int): FragmentActivity {
            // The news id goes in the "pdfnewsId" extra, which initView reads.
            activity.startActivity(Intent(activity, PdfTextNewsDetailActivity::class.java).putExtra("pdfnewsId", newsId))
            // Returns the caller's activity, not the new screen.
            return activity
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_pdf_text_news_detail

    /**
     * retainedKodein keeps this container across configuration changes, parentKodein's bindings
     * stay visible, and pdftextnewsdetailKodeinModule adds this screen's bindings, through which
     * viewModel resolves.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(pdftextnewsdetailKodeinModule)
    }

    val viewModel: PdfTextNewsDetailViewModel by instance()

    override fun onNotifyThisClass(bean: EventMessage) {

    }

    override fun initView() {
        // A missing extra yields -1, and that value is still stored as the id.
        viewModel.newsId.value = intent.getIntExtra("pdfnewsId", -1)
        viewModel.pdfNewsDetailEntity.toReactiveStream().`as`(AutoDispose.autoDisposable<PdfTextNewsDetail>(this.scopeProvider)).subscribe(
                object : Consumer<PdfTextNewsDetail> {
                    // The emitted detail is ignored; showUI reads the view model's current value
                    // again.
                    override fun accept(detail: PdfTextNewsDetail?) {
                        showUI()
                    }

                }, object : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                showToast(t)
            }
        }
        )

        findViewById<LinearLayout>(R.id.layout_top_left).setOnClickListener { finish() }

    }

    override fun isSwipeBack() = false


    fun showUI() {
        // toOption turns a null value into None, so nothing is drawn until a detail exists; a
        // missing create_date is formatted as 0L.
        viewModel.pdfNewsDetailEntity.value.toOption().map {
            //时间
            findViewById<TextView>(R.id.pdfTextNewsTimeTv).text = DateFormedUtils.getTime_MM_dd_HH_MM(it.create_date ?: 0L)
            //内容
            val webview = findViewById<MyWebView>(R.id.pdfTextNewsWebview)
            // Newlines become <br> so line breaks survive HTML rendering, the outer div's
            // onselectstart handler returns false to block text selection, and null content
            // reaches getHtmlData as null.
            webview.loadDataWithBaseURL(
                    null,
                    "<div onselectstart = \"return false\">"+NewsDetailWebHtml.getHtmlData(it.content?.replace(Regex("\n"), "<br>"))+"</div>",
                    "text/html",
                    "UTF-8",
                    null
            )
            //标题
            findViewById<AutofitTextView>(R.id.pdfTextNewsTitleTv).text = it.title
            //作者
            findViewById<TextView>(R.id.pdfTextNewsAuthorTv).text = it.author
        }

    }
}
