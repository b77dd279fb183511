/*
 * Another Kodein TypeReference subclass that fixes OtherFansRemoteDataSource as its
 * runtime-visible type argument.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import org.kodein.di.TypeReference

class OtherFansRemoteDataSourceSingletonType : TypeReference<OtherFansRemoteDataSource>()
