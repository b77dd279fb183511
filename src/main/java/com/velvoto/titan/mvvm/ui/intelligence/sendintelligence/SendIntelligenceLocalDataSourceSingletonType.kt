/*
 * Type token for SendIntelligenceLocalDataSource, naming the same type as its bind token.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

class SendIntelligenceLocalDataSourceSingletonType : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceLocalDataSource>() {}
