// Stand-in for the com.drake Net library's configuration (not served): only the running
// Application, which the app sets at start.
package com.drake.net

import android.app.Application

object NetConfig {
    lateinit var app: Application
}
