/*
 * Singleton creator for the fans local data source: the Fragment-scoped binding calls it at most
 * once per fragment, and it wraps the container's MyDataBase.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import androidx.fragment.app.Fragment

import com.velvoto.titan.mvvm.db.MyDataBase

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Local source factory; a MyDataBase binding must be registered elsewhere or resolution fails.
 */
internal object OtherFansLocalDataSourceCreator : (NoArgSimpleBindingKodein<Fragment>) -> OtherFansLocalDataSource {
    override fun invoke(simple: NoArgSimpleBindingKodein<Fragment>): OtherFansLocalDataSource {
        // instance<MyDataBase>() resolves by reified type with no tag.
        return OtherFansLocalDataSource(simple.instance<MyDataBase>())
    }
}
