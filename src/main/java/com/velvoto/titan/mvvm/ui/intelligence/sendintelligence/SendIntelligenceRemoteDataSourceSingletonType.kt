/*
 * Type token for SendIntelligenceRemoteDataSource, naming the same type as its bind token.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

class SendIntelligenceRemoteDataSourceSingletonType : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceRemoteDataSource>() {}
