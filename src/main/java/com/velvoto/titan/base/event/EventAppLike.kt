/*
 * Application base that builds the app-wide Kodein container and records the screen size at
 * startup. onCreate first stores the application and its context, then runs initAll. This means
 * initScreen and any subclass override of initAll can rely on both fields. The container is built
 * lazily, so serverManager is resolved from the imported service module only on its first access.
 * inflateView gives callers a layout inflater tied to the application context.
 */
package com.velvoto.titan.base.event

import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.LayoutRes

import com.dalnebex.sample.di.httpClientModule
import com.dalnebex.sample.di.prefsModule
import com.dalnebex.sample.di.serializableModule
import com.velvoto.titan.mvvm.di.dbModule
import com.velvoto.titan.mvvm.di.serviceModule
import com.velvoto.titan.mvvm.http.service.ServiceManager

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.androidModule
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

open class EventAppLike : Application(), KodeinAware {

    lateinit var application: Application
    lateinit var context: Context

    /**
     * 返回屏幕宽高
     */
    var screenHeight = 0
    var screenWidth = 0

    val serverManager: ServiceManager by instance()

    protected val TAG: String = this.javaClass.simpleName

    override fun onCreate() {
        super.onCreate()
        // This must be set before initAll runs, because initScreen reads application and would
        // throw on an uninitialized lateinit otherwise.
        this.application = this
        this.context = application.applicationContext
        initAll()
    }

    protected open fun initAll() {

        initScreen()

    }

    private fun initScreen() {
        val dm = DisplayMetrics()

        val windowManager = application
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // If no default display is available, the metrics keep their default values and both
        // screen sizes are stored as 0.
        if (windowManager.defaultDisplay != null)
            windowManager.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
    }

    /**
     * JvmOverloads generates Java overloads for the defaulted parent and haveParent arguments.
     * When haveParent is true, the inflated view is attached to parent and parent is what gets
     * returned.
     */
    @JvmOverloads
    fun inflateView(@LayoutRes layoutResID: Int, parent: ViewGroup? = null, haveParent: Boolean = false): View {
        return LayoutInflater.from(this.application)
            .inflate(layoutResID, parent, haveParent)
    }

    override val kodein: Kodein = Kodein.lazy {
        //全框架全局绑定context
        bind<Context>() with singleton { this@EventAppLike }
        import(androidModule(this@EventAppLike))
        import(androidXModule(this@EventAppLike))
        //引入模块
        import(serviceModule)
        import(dbModule)
        import(httpClientModule)
        import(serializableModule)
        import(prefsModule)


    }
}
