/*
 * Registers the send-intelligence screen's objects on a Kodein builder, each kept once per
 * FragmentActivity lifecycle. The repository's creator pulls the local and remote sources bound
 * here, and their creators look up the database and the service manager. Creators run only when a
 * binding is first requested, so a binding may depend on one declared below it.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import androidx.fragment.app.FragmentActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Kodein builder block for the send-intelligence screen; each creator object supplies one layer of
 * the data-source, repository and view-model chain.
 */
internal object SendIntelligenceKodeinModuleBindings : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        // Imported first so the bindings below can resolve shared intelligence dependencies from
        // the common activity module.
        builder.import(intelligenceCommonActivityKodein)
        // Scoped per lifecycle owner with multiItem, so each scope holds its own singleton and it
        // is dropped when that owner is destroyed.
        builder.bind<SendIntelligenceViewModel>() with builder.scoped<FragmentActivity>(AndroidLifecycleScope.multiItem)
            .singleton(creator = SendIntelligenceViewModelCreator)
        // SendIntelligenceDataSourceRepositoryCreator builds this from the two source bindings
        // that follow.
        builder.bind<SendIntelligenceDataSourceRepository>() with builder.scoped<FragmentActivity>(AndroidLifecycleScope.multiItem)
            .singleton(creator = SendIntelligenceDataSourceRepositoryCreator)
        // Its creator looks up an untagged MyDataBase, so that type must be bound where this
        // builder's container can see it.
        builder.bind<SendIntelligenceLocalDataSource>() with builder.scoped<FragmentActivity>(AndroidLifecycleScope.multiItem)
            .singleton(creator = SendIntelligenceLocalDataSourceCreator)
        // Likewise needs an untagged ServiceManager binding visible to this container.
        builder.bind<SendIntelligenceRemoteDataSource>() with builder.scoped<FragmentActivity>(AndroidLifecycleScope.multiItem)
            .singleton(creator = SendIntelligenceRemoteDataSourceCreator)
    }
}
