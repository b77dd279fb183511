/*
 * Registers five bindings on a Kodein builder when this object is applied to it. Each binding is a
 * singleton scoped to AndroidLifecycleScope.multiItem and built by its matching creator.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Implementing Function1 of Kodein.Builder to Unit lets this object be passed wherever a Kodein
 * builder block is accepted.
 */
internal object MatchDetailKodeinModuleLambda : Function1<Kodein.Builder, Unit> {

    override fun invoke(kodein: Kodein.Builder) {
        // Kodein calls a singleton creator only on the first retrieval within a scope context,
        // then reuses that instance.
        kodein.bind<MatchDetailBindType1>() with kodein.scoped(AndroidLifecycleScope.multiItem).singleton(creator = matchDetailFactory1)
        kodein.bind<MatchDetailBindType2>() with kodein.scoped(AndroidLifecycleScope.multiItem).singleton(creator = matchDetailFactory2)
        kodein.bind<MatchDetailBindType3>() with kodein.scoped(AndroidLifecycleScope.multiItem).singleton(creator = matchDetailFactory3)
        kodein.bind<MatchDetailBindType4>() with kodein.scoped(AndroidLifecycleScope.multiItem).singleton(creator = matchDetailFactory4)
        kodein.bind<MatchDetailBindType5>() with kodein.scoped(AndroidLifecycleScope.multiItem).singleton(creator = matchDetailFactory5)
    }
}
