/*
 * Drives MainActivity's home page under Robolectric and checks its anime list. The list has
 * thirteen rows, with rank badges on the first three. When SerialConfig.adFlag is 1, an extra ad
 * row appears at position one. Title search filters the list, and a tap starts AnimeDetailActivity
 * with the anime as a parcelable extra. With the flag set, a tap first shows an unlock dialog.
 * Only OK opens the detail, and after that the anime opens without asking again.
 */
package com.torlera.acbo

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlera.acbo.homepage.AnimeDetailActivity
import com.torlera.acbo.homepage.HomePageFragment
import com.torlera.acbo.homepage.bean.AnimeBean
import com.torlera.acbo.splash.SerialConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    /**
     * adFlag and unlockedAnimeIds are static and outlive one test. Without this reset, the next
     * test would see an ad row or an anime that is already unlocked.
     */
    @After
    fun reset() {
        SerialConfig.adFlag = 0
        HomePageFragment.unlockedAnimeIds.clear()
    }

    private fun homeList(activity: android.app.Activity) = activity.findViewById<RecyclerView>(R.id.rv_anime)

    @Test
    fun listShowsThirteenAnimeWithBadgesOnTopThree() {
        val list = homeList(launchMain())
        // With adFlag 0 there are 13 rows; rowAt scrolls to a row and runs the looper so its view
        // exists before it is read.
        assertEquals(13, list.adapter!!.itemCount)
        val first = list.rowAt(0)
        assertEquals("鬼灭之刃 无限列车篇", first.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("9.2", first.findViewById<TextView>(R.id.tv_rating).text)
        assertEquals("播放量：2.1亿", first.findViewById<TextView>(R.id.tv_views).text)
        assertEquals("奇幻", first.findViewById<TextView>(R.id.tv_tag2).text)
        // Positions 0 to 2 show the iv_rank badge; from position 3 on it is GONE.
        assertEquals(View.VISIBLE, list.rowAt(2).findViewById<View>(R.id.iv_rank).visibility)
        assertEquals(View.GONE, list.rowAt(3).findViewById<View>(R.id.iv_rank).visibility)
    }

    @Test
    fun adFlagPutsFeedRowAtPositionOne() {
        SerialConfig.adFlag = 1
        val list = homeList(launchMain())
        // The ad makes 14 rows: the feed row sits at position 1 and pushes the second anime down
        // to position 2.
        assertEquals(14, list.adapter!!.itemCount)
        assertEquals("广告", ((list.rowAt(1) as android.view.ViewGroup).getChildAt(0) as TextView).text)
        assertEquals("咒术回战 第二季", list.rowAt(2).findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun searchFiltersByTitleAndClearingRestores() {
        val activity = launchMain()
        val list = homeList(activity)
        val search = activity.findViewById<android.widget.EditText>(R.id.et_search)
        search.setText("海贼")
        // The filter is checked right after setText with no looper run: "海贼" matches one title,
        // and an empty query brings back all 13.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("海贼王", list.rowAt(0).findViewById<TextView>(R.id.tv_title).text)
        search.setText("")
        assertEquals(13, list.adapter!!.itemCount)
    }

    @Test
    fun tapOpensDetailWithTheAnime() {
        val activity = launchMain()
        homeList(activity).rowAt(1).performClick()
        // nextStartedActivity returns the intent the activity asked to start; Robolectric does not
        // launch it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AnimeDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("咒术回战 第二季", intent.getParcelableExtra<AnimeBean>("key_anime")!!.title)
    }

    @Test
    fun adFlagAsksToUnlockFirstAndRemembersOk() {
        SerialConfig.adFlag = 1
        val activity = launchMain()
        val list = homeList(activity)
        list.rowAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("观看1次广告可永久解锁此动漫", dialog.findViewById<TextView>(R.id.tv_content).text)
        // Cancel closes the dialog and starts nothing, so startedFrom gives null.
        dialog.findViewById<View>(R.id.cancel).performClick()
        assertFalse(dialog.isShowing)
        assertNull(startedFrom(activity))

        list.rowAt(0).performClick()
        val second = ShadowDialog.getLatestDialog()
        // OK closes the dialog and opens the detail.
        second.findViewById<View>(R.id.ok).performClick()
        assertFalse(second.isShowing)
        assertEquals(AnimeDetailActivity::class.java.name, startedFrom(activity))

        // The third tap opens the detail directly: the latest dialog is still the second one, so
        // no new dialog was shown.
        list.rowAt(0).performClick()
        assertTrue(ShadowDialog.getLatestDialog() === second)
        assertEquals(AnimeDetailActivity::class.java.name, startedFrom(activity))
    }
}
