/*
 * Kodein type token that carries FragmentActivity as a runtime type for scoped bindings.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

class SendIntelligenceLocalDataSourceScopedType : org.kodein.di.TypeReference<androidx.fragment.app.FragmentActivity>() {}
