/*
 * Loads a PDF magazine's images, its articles and its detail record from a remote data source as
 * RxJava Flowables of MyResult. Each method wraps its request in an anonymous
 * FetchlocalOrRemoteToFlowableFuc that overrides only fetchRemote and hands it to
 * fetchlocalOrRemoteToFlowable. The image and article streams emit a loading item first, check the
 * response code and then treat an empty list as a failure. The detail stream has no loading item
 * and checks the type field instead.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.PdfTextImgEntity
import com.velvoto.titan.mvvm.entity.PdfTextNewsEntity
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.toBooleanOption
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc

import io.reactivex.Flowable

/**
 * Methods reach the data source through the remoteDataSource property from BaseRepositoryRemote,
 * because a plain constructor parameter is not visible inside member functions.
 */
class PicTextPdfDataSourceRepository(
    remoteDataSource: PicTextPdfRemoteDataSource
) : BaseRepositoryRemote<PicTextPdfRemoteDataSource>(remoteDataSource) {

    /**
     * pdf 杂志图片
     */
    fun fetchPdfTextImages(
        pdfId: String, tag: String? = null, idx: Int? = null, limit: Int? = null, lastId: String? = null
    ): Flowable<MyResult<PdfTextImgEntity>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<PdfTextImgEntity>(){
            override fun fetchRemote(): Flowable<MyResult<PdfTextImgEntity>> {
                // Null tag, idx, limit and lastId values are passed to the request unchanged.
                return remoteDataSource.requestPdfTextImages(pdfId,tag,idx,limit,lastId)
                    .startWith(MyResult.loading())
                    .flatMap {
                        // Only a Success goes through codeJugement, with its response code,
                        // content and errMsg (one without a code becomes an EmptyResultsError
                        // failure); loading and failure results pass through unchanged.
                        when(it){
                            is MyResult.Success ->it.data.code?.toInt()?.codeJugement(it.data.content, it.data.errMsg) ?: Flowable.just(MyResult.failure(Errors.EmptyResultsError))
                            else -> Flowable.just(it as MyResult<Nothing>)
                        }
                    }
                    .flatMap {
                        // A Success that is left with a null or zero-length list becomes
                        // Failure(EmptyError), so an empty page reaches subscribers as a failure
                        // rather than as an empty result; loading and failure items pass through.
                        when(it){
                            is MyResult.Success -> if(it.data.list.isNullOrEmpty()) Flowable.just(MyResult.failure(Errors.EmptyError)) else Flowable.just(it)
                            else -> Flowable.just(it)
                        }
                    }
            }
        })
    }

    /**
     * pdf 杂志文章
     */
    fun fetchPdfNews(imagId: String, lastId: String? = null, limit: Int? = 10): Flowable<MyResult<PdfTextNewsEntity>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<PdfTextNewsEntity>() {
            override fun fetchRemote(): Flowable<MyResult<PdfTextNewsEntity>> {
                // limit defaults to 10, but a caller may still pass null, which is forwarded as
                // is.
                return remoteDataSource.requestPdfTextNews(imagId, lastId, limit).startWith(MyResult.loading())
                        .flatMap {
                            // Only a Success is checked against its response code (one without a
                            // code becomes an EmptyResultsError failure); the loading item emitted
                            // by startWith passes through as is.
                            when (it) {
                                is MyResult.Success -> it.data.code?.toInt()?.codeJugement(
                                    it.data.content,
                                    it.data.errMsg
                                ) ?: Flowable.just(MyResult.failure(Errors.EmptyResultsError))
                                else -> Flowable.just(it as MyResult<Nothing>)
                            }
                        }
                        .flatMap {
                            // As with the image stream, an empty or null article list turns a
                            // Success into Failure(EmptyError).
                            when (it) {
                                is MyResult.Success -> if (it.data.list.isNullOrEmpty()) Flowable.just(
                                    MyResult.failure(Errors.EmptyError)
                                ) else Flowable.just(
                                    it
                                )
                                else -> Flowable.just(it)
                            }
                        }
            }
        })
    }

    /**
     * pdf 杂志详情
     */
    fun fetchPdfDetail(pdfId:String): Flowable<MyResult<PdfInForDetail>>{
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<PdfInForDetail>(){
            override fun fetchRemote(): Flowable<MyResult<PdfInForDetail>> {
              // Unlike the other two streams, there is no startWith here, so no loading item comes
              // before the response.
              return  remoteDataSource.requestPdfDetail(pdfId)
                  .flatMap {
                      // Only a type of exactly "success" keeps the original Success. Any other
                      // value, including null or a different case, takes the first fold branch and
                      // becomes Failure(EmptyResultsError); non-Success items pass through.
                      when(it){
                          is MyResult.Success -> (it.data.type == "success")
                                  .toBooleanOption()
                                  .fold({Flowable.just(MyResult.Failure(Errors.EmptyResultsError))},{ _ -> Flowable.just(it)})
                          else -> Flowable.just(it)
                      }
                  }
            }
        })
    }
}
