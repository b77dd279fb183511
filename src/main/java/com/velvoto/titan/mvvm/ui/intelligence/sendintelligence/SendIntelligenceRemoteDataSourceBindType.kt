/*
 * Kodein type token that keeps SendIntelligenceRemoteDataSource as a full generic type for binding
 * keys.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

class SendIntelligenceRemoteDataSourceBindType : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceRemoteDataSource>() {}
