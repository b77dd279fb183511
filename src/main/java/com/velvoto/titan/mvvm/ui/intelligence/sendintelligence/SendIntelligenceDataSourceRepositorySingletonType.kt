/*
 * Type token for SendIntelligenceDataSourceRepository, naming the same type as its bind token.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

class SendIntelligenceDataSourceRepositorySingletonType : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceDataSourceRepository>() {}
