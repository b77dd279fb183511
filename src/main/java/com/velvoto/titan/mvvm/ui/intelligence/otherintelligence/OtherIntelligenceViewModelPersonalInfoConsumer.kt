/*
 * Success handler for the profile fetch started by the loader: it unwraps the MyResult through
 * toEither and either shows a toast or publishes the entity to the view model.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalInfoEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither

import io.reactivex.functions.Consumer

/**
 * Receives the profile fetch result for the loader's view model.
 */
internal class OtherIntelligenceViewModelPersonalInfoConsumer(private val loader: OtherIntelligenceViewModelPersonalInfoLoader) : Consumer<MyResult<PersonalInfoEntity>> {
    override fun accept(t: MyResult<PersonalInfoEntity>) {
        // The first lambda handles the failure side of the Either and the second handles the
        // success side.
        t.toEither().fold({
            it.showToast()
        }, {
            // On success, this replaces the whole entity, including the follow and special flags.
            loader.viewModel.otherEnitiy.value = it
        })
    }
}
