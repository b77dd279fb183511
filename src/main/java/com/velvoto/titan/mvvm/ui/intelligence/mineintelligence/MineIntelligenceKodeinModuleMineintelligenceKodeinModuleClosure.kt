/*
 * Kodein module body that first imports intelligenceCommonActivityKodein and then registers four
 * bindings, each a singleton tied to the Android lifecycle. Every binding takes the same three
 * steps. It opens a Bind for one type token, pairs a context token with
 * AndroidLifecycleScope.multiItem, and attaches a Singleton whose creator is one of the Closure1x1
 * to Closure1x4 objects. All four share the same null overrides flag and null reference maker.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.RefMaker
import org.kodein.di.bindings.Singleton

/**
 * Declared as a plain function object of Kodein.Builder; Kotlin accepts it wherever a
 * Kodein.Builder.() -> Unit block is expected, and invoke gets the builder as an explicit
 * argument.
 */
internal object MineIntelligenceKodeinModuleMineintelligenceKodeinModuleClosure : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        // The common activity bindings are imported before any binding below, so they belong to
        // the same container as the four bindings.
        builder.import(intelligenceCommonActivityKodein)
        // A null overrides value leaves override checking to the container's default, rather than
        // forcing or forbidding the replacement of an existing binding.
        val overrides: Boolean? = null
        val maker: RefMaker? = null

        // Each binding is a singleton scoped to the Android lifecycle owner
        val binder = builder.Bind(TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedBindClosure1x1()), null, overrides)
        // Pairs the context type token with the multiItem lifecycle scope; the Singleton below
        // reads back both scope and contextType from this object.
        val withScope = Kodein.BindBuilder.WithScope.Impl(
            TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedScopedClosure1x1()),
            AndroidLifecycleScope.multiItem
        )
        // The instance is kept per lifecycle context taken from withScope. A null maker gives the
        // default reference kind, and true is the sync flag, so the first creation is
        // synchronised.
        binder with Singleton(
            withScope.scope,
            withScope.contextType,
            TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedSingletonClosure1x1()),
            maker,
            true,
            MineIntelligenceKodeinModuleMineintelligenceKodeinModuleClosure1x1
        )

        // The second binding repeats the same pattern with the 1x2 tokens and creator.
        val binder1 = builder.Bind(TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedBindClosure1x2()), null, overrides)
        val withScope1 = Kodein.BindBuilder.WithScope.Impl(
            TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedScopedClosure1x2()),
            AndroidLifecycleScope.multiItem
        )
        binder1 with Singleton(
            withScope1.scope,
            withScope1.contextType,
            TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedSingletonClosure1x2()),
            maker,
            true,
            MineIntelligenceKodeinModuleMineintelligenceKodeinModuleClosure1x2
        )

        // The third binding uses the 1x3 tokens and creator, with identical scope and flags.
        val binder2 = builder.Bind(TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedBindClosure1x3()), null, overrides)
        val withScope2 = Kodein.BindBuilder.WithScope.Impl(
            TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedScopedClosure1x3()),
            AndroidLifecycleScope.multiItem
        )
        binder2 with Singleton(
            withScope2.scope,
            withScope2.contextType,
            TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedSingletonClosure1x3()),
            maker,
            true,
            MineIntelligenceKodeinModuleMineintelligenceKodeinModuleClosure1x3
        )

        // The fourth binding uses the 1x4 tokens and creator.
        val binder3 = builder.Bind(TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedBindClosure1x4()), null, overrides)
        val withScope3 = Kodein.BindBuilder.WithScope.Impl(
            TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedScopedClosure1x4()),
            AndroidLifecycleScope.multiItem
        )
        binder3 with Singleton(
            withScope3.scope,
            withScope3.contextType,
            TT(MineIntelligenceKodeinModuleMineintelligenceKodeinModuleSpecialInlinedSingletonClosure1x4()),
            maker,
            true,
            MineIntelligenceKodeinModuleMineintelligenceKodeinModuleClosure1x4
        )
    }
}
