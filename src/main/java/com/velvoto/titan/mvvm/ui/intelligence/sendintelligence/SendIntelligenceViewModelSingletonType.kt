/*
 * Type token for SendIntelligenceViewModel, naming the same type as its bind token.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

class SendIntelligenceViewModelSingletonType : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel>() {}
