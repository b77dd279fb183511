/*
 * Wraps a remote and a local data source for sending intelligence: an OSS token is read through
 * the local-or-remote helper with a local cache, play and bet data comes from the remote side, and
 * uploads are sent remotely. Each method returns a Flowable of MyResult. In each method, a remote
 * Success is checked against its response code before it is emitted, and other results pass
 * through unchanged.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.MatchPlayBean
import com.velvoto.titan.mvvm.entity.OssTokenEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable

import io.reactivex.Flowable
import io.reactivex.Maybe

import java.util.HashMap

class SendIntelligenceDataSourceRepository(remoteDataSource: SendIntelligenceRemoteDataSource, localDataSource: SendIntelligenceLocalDataSource) :
    BaseRepositoryBoth<SendIntelligenceRemoteDataSource, SendIntelligenceLocalDataSource>(remoteDataSource, localDataSource) {

    fun fetchToken(): Flowable<MyResult<OssTokenEntity>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<OssTokenEntity>() {

            override fun fetchRemote(): Flowable<MyResult<OssTokenEntity>> {
                return remoteDataSource.fetchRemoteTokenData().flatMap {
                    // On Success, the response code, the content and errMsg go to codeJugement.
                    // Any other result is emitted again as it is, cast to MyResult<Nothing>.
                    if (it is MyResult.Success) codeJugement(it.data.code, it.data.content, it.data.errMsg) else Flowable.just(it as MyResult<Nothing>)
                }
            }

            override fun useDb(): Boolean = true

            override fun loadFromDb(): Maybe<OssTokenEntity> {
                // A stored token is used only while more than three minutes remain before expire.
                // For example, an expire of now plus 120000 ms gives 120000 < 180000, so this
                // returns empty.
                return localDataSource.fetchTestToken().flatMap {
                    //token过期时间不足3分钟
                    if (it.expire - System.currentTimeMillis() < 3 * 60 * 1000) {
                        Maybe.empty()
                        //本地是否有
                    } else {
                        Maybe.just(it)
                    }
                }
            }

            override fun insertToDb(data: OssTokenEntity) {
                // The insert is subscribed with no callbacks, so its completion or error is not
                // observed here.
                localDataSource.insertToken(data).subscribe()
            }

            override fun shouldFecthFromRemote(data: OssTokenEntity): Boolean {
                // Once a cached token is loaded, it never forces a remote fetch.
                return false
            }
        })
    }

    fun fetchPlayBet(matchId: String, sport: String): Flowable<MyResult<MatchPlayBean>> {
        return fetchlocalOrRemoteToFlowable(object :FetchlocalOrRemoteToFlowableFuc<MatchPlayBean>(){
            override fun fetchRemote(): Flowable<MyResult<MatchPlayBean>> {
                return remoteDataSource.fetchRemoteBetData(matchId,sport).flatMap {
                    // Unlike fetchToken, the whole bean is passed as the content.
                    if (it is MyResult.Success) codeJugement(it.data.code, it.data, it.data.errMsg) else Flowable.just(it)
                }
            }
        })
    }

    fun uploadIntelligence(
        infoType: String,
        amount: String? = null,
        matchType: String,
        matchId: String,
        title: String,
        content: String,
        intro: String? = null,
        imgs: HashMap<String,String>,
        betType: List<String>,
        betPlayType: String,
        loseRefund:Boolean = false
    ): Flowable<MyResult<StatusBean>> {
        return remoteDataSource.uploadIntelligenceToRemote(infoType, amount, matchType, matchId, title, content, intro, imgs, betType, betPlayType,loseRefund).flatMap {
            // A Success whose code is not 200 becomes a failure carrying errMsg. A code of 200,
            // and any non-Success result, is re-emitted unchanged.
            if (it is MyResult.Success) if (it.data.code != 200) Flowable.just(MyResult.failure(Errors.ResultsErrorInfo(it.data.errMsg))) else Flowable.just(it) else Flowable.just(it)
        }
    }
}
