/*
 * Registers three report-intelligence bindings in a tagged Kodein module, each a singleton per
 * AppCompatActivity lifecycle, so one activity reuses each instance while another activity gets
 * its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val REPORTINTELLIGENCE_MODULE_TAG = "REPORTINTELLIGENCE_MODULE_TAG"

val reportintelligenceKodeinModule = Kodein.Module(REPORTINTELLIGENCE_MODULE_TAG) {
    // Here context is the scoped activity, and the second argument resolves from the binding that
    // matches its parameter type.
    bind<ReportIntelligenceViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        ReportIntelligenceViewModel.instance(context, instance())
    }

    bind<ReportIntelligenceDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        ReportIntelligenceDataSourceRepository(instance())
    }

    bind<ReportIntelligenceRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        ReportIntelligenceRemoteDataSource(instance())
    }
}
