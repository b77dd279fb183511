/*
 * Singleton creator for the fans repository, called by the Fragment-scoped binding at most once
 * per fragment lifecycle owner.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import androidx.fragment.app.Fragment

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Repository factory; resolves both data sources from the same container, so their bindings must
 * exist first.
 */
internal object OtherFansDataSourceRepositoryCreator : (NoArgSimpleBindingKodein<Fragment>) -> OtherFansDataSourceRepository {
    /**
     * The generic instance helper on the binding receiver resolves by reified type, so both data
     * sources come from their own Fragment-scoped bindings in the same module.
     */
    override fun invoke(simple: NoArgSimpleBindingKodein<Fragment>): OtherFansDataSourceRepository {
        // Argument order is remote first, then local, matching the constructor.
        return OtherFansDataSourceRepository(
                simple.instance<OtherFansRemoteDataSource>(),
                simple.instance<OtherFansLocalDataSource>()
        )
    }
}
