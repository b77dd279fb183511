/*
 * Kodein type token that keeps SendIntelligenceViewModel as a generic type for binding keys.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

class SendIntelligenceViewModelBindType : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel>() {}
