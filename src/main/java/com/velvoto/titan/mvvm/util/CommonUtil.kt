/*
 * Helpers for a newspaper PDF feature, plus a few small unrelated utilities. getPdfName builds the
 * local file name from a PDF's type and update time. The three download checks look for that file
 * in the TTPlus/pdf folder under SDUtil.mSdRootPath and compare its length, and the URL remembered
 * in SPUtils, against the PdfInForDetail; as a side effect they delete stale files and store the
 * new URL. Two mappers copy the same set of fields between NewsdatasBean and PdfInForDetail in
 * both directions. The rest check text against two whole-string regexes, filter server error JSON,
 * set a per-process WebView data directory suffix and turn a map into a UTF-8 form body.
 */
package com.velvoto.titan.mvvm.util

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.bean.PdfInFor
import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.mvvm.entity.StatusErrorBean
import com.velvoto.titan.mvvm.ext.toBooleanOption
import com.velvoto.titan.utils.SDUtil

import io.reactivex.Single

import java.io.File
import java.nio.charset.Charset

import okhttp3.FormBody

/**
 * For example, newspapertype "Daily" with updatetime "U1" gives 《Daily》U1, to which the download
 * checks append .pdf.
 */
fun getPdfName(pdfInfo: PdfInForDetail) = "《${pdfInfo.content.newspapertype}》${pdfInfo.content.updatetime}"


/**
 * Emits true only when the file exists, its length equals enpdfsize, and the stored URL is either
 * empty or equal to enpdfurl. Subscription starts on RxSchedulers.ui, while the steps after
 * observeOn, including the file and preference access, run on RxSchedulers.io.
 */
fun pdfIsDownload(pdfInfo: PdfInForDetail) = Single.just(pdfInfo)
        .observeOn(RxSchedulers.io)
        .subscribeOn(RxSchedulers.ui)
        .flatMap { Single.just(it) }
        .flatMap {
            val file = File(File(SDUtil.mSdRootPath + "/TTPlus/pdf/"), "${getPdfName(pdfInfo)}.pdf")
            val fileIsExit = file.exists().toBooleanOption()
            when (fileIsExit) {
                is None -> Single.just(false)
                is Some -> {
                    fileIsExit.t.let {
                        val pdfUrl = com.velvoto.titan.utils.SPUtils.getInstance().getPdfUrl(pdfInfo.content.id.toString())
                        // enpdfsize is widened to Long to match File.length(), so a partly written
                        // file shows up as a different length and takes the else branch.
                        if (file.length() == pdfInfo.content.enpdfsize.toLong()) {
                            if (pdfUrl.isNullOrEmpty()) {
                                com.velvoto.titan.utils.SPUtils.getInstance().setPdfUrl(pdfInfo.content.id.toString(), pdfInfo.content.enpdfurl)
                                return@let Single.just(true)
                            } else {
                                // Example: the sizes match, the stored URL is "a" and enpdfurl is
                                // "b". The URL "b" is saved and the file is deleted, so this call
                                // and later ones report false until the file is written again.
                                if (pdfUrl == pdfInfo.content.enpdfurl.toString()) {
                                    return@let Single.just(true)
                                } else {
                                    com.velvoto.titan.utils.SPUtils.getInstance().setPdfUrl(pdfInfo.content.id.toString(), pdfInfo.content.enpdfurl)
                                    file.delete()
                                    return@let Single.just(false)
                                }
                            }
                        } else {
                            // A file of the wrong size is kept when its URL is unchanged. Only an
                            // unknown or changed URL deletes it, and the result is false either
                            // way.
                            if (pdfUrl.isNullOrEmpty() || pdfUrl != pdfInfo.content.enpdfurl.toString()) {
                                com.velvoto.titan.utils.SPUtils.getInstance().setPdfUrl(pdfInfo.content.id.toString(), pdfInfo.content.enpdfurl)
                                file.delete()
                            }
                            return@let Single.just(false)
                        }
                    }
                }
            }
        }

/**
 * Runs pdfIsDownloadNoRx synchronously on the subscribing thread. It pairs the result with
 * position so the caller can match each answer to the item it asked about.
 */
fun pdfIsDownloadAysnc(pdfInfo: PdfInForDetail,position: Int) = Single.create<PdfStatusBean> {
    it.onSuccess(PdfStatusBean(pdfIsDownloadNoRx(pdfInfo),position))
}



/**
 * Blocking form of the same check, which does its disk and preference access on the calling
 * thread.
 */
fun pdfIsDownloadNoRx(pdfInfo: PdfInForDetail): Boolean {
    val file = File(SDUtil.mSdRootPath + "/TTPlus/pdf/" + "${getPdfName(pdfInfo)}.pdf")

    val fileValue = file.exists().toOption()
    when (fileValue) {
        is None -> file.mkdirs()
        is Some -> fileValue.t
    }

    val fileIsExit = file.exists().toBooleanOption()
    return when (fileIsExit) {
        is None -> false
        is Some -> {
            fileIsExit.t.let {
                val pdfUrl = com.velvoto.titan.utils.SPUtils.getInstance().getPdfUrl(pdfInfo.content.id.toString())
                // This follows the same decision table as pdfIsDownload: a matching size plus an
                // empty or equal stored URL gives true, and a changed URL saves the new one and
                // deletes the file.
                if (file.length() == pdfInfo.content.enpdfsize.toLong()) {
                    if (pdfUrl.isNullOrEmpty()) {
                        com.velvoto.titan.utils.SPUtils.getInstance().setPdfUrl(pdfInfo.content.id.toString(), pdfInfo.content.enpdfurl)
                        return@let true
                    } else {
                        if (pdfUrl == pdfInfo.content.enpdfurl.toString()) {
                            return@let true
                        } else {
                            com.velvoto.titan.utils.SPUtils.getInstance().setPdfUrl(pdfInfo.content.id.toString(), pdfInfo.content.enpdfurl)
                            file.delete()
                            return@let false
                        }
                    }
                } else {
                    if (pdfUrl.isNullOrEmpty() || pdfUrl != pdfInfo.content.enpdfurl.toString()) {
                        com.velvoto.titan.utils.SPUtils.getInstance().setPdfUrl(pdfInfo.content.id.toString(), pdfInfo.content.enpdfurl)
                        file.delete()
                    }
                    return@let false
                }
            }
        }
    }
}


/**
 * Builds a new PdfInForDetail whose content copies the list item field by field; reFormPdfInFor
 * performs the reverse mapping over the same fields.
 */
fun PdfInforToNewsDataPdfInfo(detail: PdfInFor.ContentBean.NewsdatasBean): PdfInForDetail {
    return PdfInForDetail().apply {
        content = PdfInForDetail.ContentBean().apply {
            id = detail.id
            imgurl = detail.imgurl
            thumbnail = detail.thumbnail
            totalnum = detail.totalnum
            // size and enpdfsize are Long in the list item but Int in the detail. toInt keeps only
            // the low 32 bits, so values above Int.MAX_VALUE come out changed.
            size = detail.size.toInt()
            enpdfsize = detail.enpdfsize.toInt()
            updatetime = detail.updatetime
            summary = detail.summary
            desc = detail.desc
            pdfurl = detail.pdfurl
            enpdfurl = detail.enpdfurl
            newspapertype = detail.newspapertype
            share = detail.share
            isIs_subscribe = detail.isIs_subscribe
            isIs_member = detail.isIs_member
            newspaper_describe = detail.newspaper_describe
            info = detail.info
            pay = detail.pay
            user_pass = detail.user_pass
            isIs_tb_subscribe = detail.isIs_tb_subscribe
            isIs_new_member = detail.isIs_new_member
            isIs_year_member = detail.isIs_year_member
            pay_discount_show = detail.pay_discount_show
            pay_show = detail.pay_show
            typeId = detail.typeId
            type = detail.type
            is_new = detail.is_new
            title = detail.title
            modifytime = detail.modifytime
        }
    }
}


fun reFormPdfInFor(detail: PdfInForDetail): PdfInFor.ContentBean.NewsdatasBean {
    return PdfInFor.ContentBean.NewsdatasBean().apply {
        id = detail.content.id
        imgurl = detail.content.imgurl
        thumbnail = detail.content.thumbnail
        totalnum = detail.content.totalnum
        // Widening back to Long is exact, so a round trip restores any size that fit in an Int.
        size = detail.content.size.toLong()
        enpdfsize = detail.content.enpdfsize.toLong()
        updatetime = detail.content.updatetime
        summary = detail.content.summary
        desc = detail.content.desc
        pdfurl = detail.content.pdfurl
        enpdfurl = detail.content.enpdfurl
        newspapertype = detail.content.newspapertype
        share = detail.content.share
        isIs_subscribe = detail.content.isIs_subscribe
        isIs_member = detail.content.isIs_member
        newspaper_describe = detail.content.newspaper_describe
        info = detail.content.info
        pay = detail.content.pay
        user_pass = detail.content.user_pass
        isIs_tb_subscribe = detail.content.isIs_tb_subscribe
        isIs_new_member = detail.content.isIs_new_member
        isIs_year_member = detail.content.isIs_year_member
        pay_discount_show = detail.content.pay_discount_show
        pay_show = detail.content.pay_show
        typeId = detail.content.typeId
        type = detail.content.type
        is_new = detail.content.is_new
        title = detail.content.title
        modifytime = detail.content.modifytime
    }
}

/**
 * Returns true only when the whole nickname is made of characters from illegalNickName's class.
 * matches() needs a full match, so an empty string or any other character gives false.
 */
fun matchNickName(nickName: String): Boolean {
    return illegalNickName.matches(nickName)
}

/**
 * Applies the same full-string rule to the larger illegalComment class, which also admits
 * whitespace and many ASCII and full-width punctuation marks.
 */
fun matchComment(comment: String): Boolean {
    return illegalComment.matches(comment)
}

/**
 * Returns null when parsing yields null, when code is 200 or when type is null, and returns the
 * parsed bean otherwise. The returns inside apply exit isNewJsonType itself, not just the lambda.
 */
fun isNewJsonType(json: String): StatusErrorBean? {
    return GsonUtils.INSTANCE.fromJson(json, StatusErrorBean::class.java)?.apply {
        if (code == 200) return null
        if (type == null) return null
    }
}

// Android 9.0 起，非主进程使用 WebView 需设置独立的数据目录后缀
fun fixWebViewDataDirectoryBug(context: Context) {
    // Application.getProcessName() needs API 28, so on older versions the function does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val processName = Application.getProcessName()
        val packageName = context.packageName
        // A process whose name equals the package name keeps the default directory. Any other
        // process uses its own process name as the suffix.
        if (packageName != processName){
            WebView.setDataDirectorySuffix(processName)
        }
    }

}


fun getRequestBody(hashMap: HashMap<String, Any?>?): FormBody {
    // Form fields are encoded as UTF-8.
    val formBodyBuilder = FormBody.Builder(Charset.forName("utf-8"))
    // A null or empty map skips the loop and yields an empty form body.
    if (hashMap?.size?:0 > 0) {
        val tempMap = hashMap?.entries
        tempMap?.forEach {
            // Each value must be a non-null String; anything else fails the cast with an
            // exception.
            formBodyBuilder.add(it.key, it.value as String)
        }
    }
    return formBodyBuilder.build()
}

private val illegalNickName = "[\\u4e00-\\u9fa5A-Za-z0-9\\-_—]+".toRegex()

private val illegalComment = "[\\u4e00-\\u9fa5A-Za-z0-9_!@#\$%^&*()+{}\\[\\];:'\",.?/~`|\\\\～！＠＃＄％＾＆＊（）＿－＋＝｛［｝］：；＂＇＜，＞．？／｜＼\\s-¥“”。、【】=—《》·…‘]+".toRegex()

/**
 * The receiver form of reFormPdfInFor, for the callers that write detail.reFormPdfInFor().
 */
@JvmName("reFormPdfInForOf")
fun PdfInForDetail.reFormPdfInFor(): PdfInFor.ContentBean.NewsdatasBean = reFormPdfInFor(this)
