/*
 * Kodein module that supplies the app's single MyDataBase, built with Room the first time it is
 * requested.
 */
package com.velvoto.titan.mvvm.di

import androidx.room.Room

import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.utils.SDUtil

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton

private const val DB_MODULE_TAG = "DBModule"
val dbModule = Kodein.Module(name = DB_MODULE_TAG) {
    // singleton makes Kodein build the database once and hand the same instance to every caller.
    bind<MyDataBase>() with singleton {
        val context = TTApp.c()
        // The file is placed under this directory instead of Room's default database folder.
        val path = SDUtil.getInstance().pdfPassWord_StorageDirectory
        // Destructive migration drops and recreates all tables whenever the stored version
        // differs.
        Room.databaseBuilder(context, MyDataBase::class.java, "$path/titan.db").fallbackToDestructiveMigration().build()
    }
}
