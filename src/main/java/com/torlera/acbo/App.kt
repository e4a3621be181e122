/*
 * Runs once when the process starts: it gives the Application to NetConfig and initializes
 * SharedPreferencesUtil, so both are ready before any screen uses them.
 */
package com.torlera.acbo

import android.app.Application
import com.drake.net.NetConfig
import com.torlera.acbo.utils.SharedPreferencesUtil

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        NetConfig.app = this
        SharedPreferencesUtil.init(this)
    }
}
