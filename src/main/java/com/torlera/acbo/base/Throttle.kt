package com.torlera.acbo.base

import android.os.SystemClock
import android.view.View

/**
 * Runs [block] on a click, but not for a click that follows the last run within [interval] ms.
 */
fun View.throttleClick(interval: Long = 500, block: View.() -> Unit) {
    var lastRun: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastRun
        if (last == null || now - last >= interval) {
            lastRun = now
            block()
        }
    }
}
