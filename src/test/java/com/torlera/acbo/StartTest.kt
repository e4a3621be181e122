/*
 * Takes the launcher activity from the package manager rather than naming it, so the test follows
 * whatever the manifest declares. It then checks that the visible texts include the first home
 * title and three labels.
 */
package com.torlera.acbo

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as Android does: the activity the manifest's MAIN/LAUNCHER names, under the
 * manifest's Application; prints the texts of its first screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensHomePage() {
        val context = RuntimeEnvironment.getApplication()
        // The !! fails if the manifest declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        texts.forEach(::println)
        assertEquals(true, texts.containsAll(listOf("鬼灭之刃 无限列车篇", "首页", "收藏", "梗百科")))
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // Hidden views and their whole subtrees are skipped, so texts on pages that are not shown
        // don't count.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
