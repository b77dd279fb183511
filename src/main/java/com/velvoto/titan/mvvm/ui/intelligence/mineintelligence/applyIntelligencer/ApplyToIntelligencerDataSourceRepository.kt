/*
 * Repository over the remote data source for the apply and SMS-code requests. Each remote Success
 * is passed to codeJugement with its response code, body and errMsg, so the server's own code
 * decides the final MyResult. Non-success results are re-emitted unchanged.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import io.reactivex.Flowable

class ApplyToIntelligencerDataSourceRepository(remoteDataSource: ApplyToIntelligencerRemoteDataSource) :
    BaseRepositoryRemote<ApplyToIntelligencerRemoteDataSource>(remoteDataSource){

    fun applyToIntelligencerInternal(realName:String
                        ,idCardNo:String
                        ,payAccount:String
                        ,phoneNumber:String
                        ,smsCode:String
                        ,info:String?): Flowable<MyResult<StatusBean>> =


        remoteDataSource
            .applyToIntelligencerInternal(realName,idCardNo,payAccount,phoneNumber,smsCode,info)
            .flatMap {

                // flatMap is used because codeJugement returns a Flowable, which replaces the
                // single Success emission.
                when(it){
                    is MyResult.Success -> codeJugement<StatusBean>(it.data.code,it.data,it.data.errMsg)
                    else ->  Flowable.just(it)
                }
            }


    /**
     * Applies the same code check to the SMS send response.
     */
    fun sendSMSCode(phone:String): Flowable<MyResult<StatusBean>> =

        remoteDataSource
            .sendSMSCode(phone)
            .flatMap {

                when(it){
                    is MyResult.Success -> codeJugement<StatusBean>(it.data.code,it.data,it.data.errMsg)
                    else ->  Flowable.just(it)
                }
            }

}
