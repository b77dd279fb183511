/*
 * Room database that holds six entity tables and hands out one DAO per table. It is built as a
 * singleton by the dbModule, which also decides where the file lives and what happens when the
 * schema version changes.
 */
package com.velvoto.titan.mvvm.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.mvvm.entity.OssTokenEntity
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity

/**
 * Adding or changing an entity needs a higher version; the builder's destructive fallback then
 * drops and recreates every table, so all cached rows are lost.
 */
@Database(
    entities = [PersonalIntelligenceEntity::class,RequestUrl::class,FollowEntity::class,FansEntity::class,
        MatchIntelligenceEntity::class,OssTokenEntity::class],
    version = 22, exportSchema = false)
abstract class MyDataBase : RoomDatabase() {

    abstract fun personalInetlligenceDoa(): PersonalIntelligenceDao

    abstract fun requestUrlDoa(): RequestUrlDao

    abstract fun followDoa(): FollowDao

    abstract fun fansDoa(): FansDao

    abstract fun matchIntelligenceItemDao(): MatchIntelligencenItemDao

    abstract fun oSSTokenDao(): OSSTokenDao
}
