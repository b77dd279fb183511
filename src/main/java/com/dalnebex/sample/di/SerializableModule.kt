/*
 * Supplies Kodein consumers with one shared Gson instance in its default configuration, created on
 * first retrieval.
 */
package com.dalnebex.sample.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton

private const val SERIALIZABLE_MODULE_TAG = "SerializableModule"

val serializableModule = Kodein.Module(name = SERIALIZABLE_MODULE_TAG) {
    // This binding has no tag, so a lookup by the Gson type alone resolves here.
    bind<Gson>() with singleton {
        GsonBuilder().create()
    }
}
