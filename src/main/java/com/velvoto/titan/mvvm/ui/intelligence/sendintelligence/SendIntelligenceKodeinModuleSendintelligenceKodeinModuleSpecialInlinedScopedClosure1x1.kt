package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

/**
 * Types the activity-scoped context of the view model binding.
 */
class SendIntelligenceKodeinModuleSendintelligenceKodeinModuleSpecialInlinedScopedClosure1x1 : org.kodein.di.TypeReference<androidx.fragment.app.FragmentActivity>() {}
