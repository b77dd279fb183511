/*
 * Registers bindings for the match-choose view model, repository and remote data source, each
 * created once per AppCompatActivity and reused while that activity's lifecycle scope lasts;
 * constructor arguments come from instance(), resolved by type.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.*
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.*

private const val INTELLIGENCEMATCHCHOOSE_MODULE_TAG = "INTELLIGENCEMATCHCHOOSE_MODULE_TAG"
val  intelligencematchchooseKodeinModule = Kodein.Module(INTELLIGENCEMATCHCHOOSE_MODULE_TAG){
    bind<IntelligenceMatchChooseViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        // Here context is the scoped AppCompatActivity, so each activity gets its own view model.
        IntelligenceMatchChooseViewModel.instance(context,instance())
    }
    bind<IntelligenceMatchChooseDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        IntelligenceMatchChooseDataSourceRepository(instance())
    }
    bind<IntelligenceMatchChooseRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        IntelligenceMatchChooseRemoteDataSource(instance())
    }
}
