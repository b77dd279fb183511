/*
 * Kodein type token that keeps SendIntelligenceLocalDataSource as a full generic type for binding
 * keys.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

class SendIntelligenceLocalDataSourceBindType : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceLocalDataSource>() {}
