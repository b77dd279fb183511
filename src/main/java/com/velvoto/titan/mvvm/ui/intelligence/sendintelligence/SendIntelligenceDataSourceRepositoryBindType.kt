/*
 * Kodein type token that keeps SendIntelligenceDataSourceRepository as a full generic type for
 * binding keys.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

class SendIntelligenceDataSourceRepositoryBindType : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceDataSourceRepository>() {}
