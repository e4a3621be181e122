package com.torlera.acbo

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.torlera.acbo.splash.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** ListAdapter diffs on a background thread: runs the main looper until [done] holds. */
fun waitUntil(done: () -> Boolean) {
    repeat(100) {
        idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met")
}

fun RecyclerView.rowAt(position: Int): View {
    scrollToPosition(position)
    idle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The class name of the activity [activity] started last, or null. */
fun startedFrom(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

/** The view of MainActivity's page [index] (0 home, 1 collection, 2 memes). */
fun MainActivity.page(index: Int): View = supportFragmentManager.findFragmentByTag("page$index")!!.requireView()

/** Taps the toolbar's up (back) button. */
fun Toolbar.clickBack() = (0 until childCount).map(::getChildAt).first { it is ImageButton }.performClick()
