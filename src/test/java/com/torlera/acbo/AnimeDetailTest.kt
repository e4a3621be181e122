/*
 * Robolectric tests that open AnimeDetailActivity with an AnimeBean in the key_anime extra. They
 * check the displayed text, closing through back or when the extra is missing, the throttled
 * follow toggle stored in SharedPreferencesUtil, and the ad path when SerialConfig.adFlag is 1.
 * adFlag is a global field, so reset puts it back to 0 after each test.
 */
package com.torlera.acbo

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torlera.acbo.homepage.AnimeDetailActivity
import com.torlera.acbo.homepage.bean.AnimeBean
import com.torlera.acbo.splash.SerialConfig
import com.torlera.acbo.utils.SharedPreferencesUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnimeDetailTest {
    private val onePiece = AnimeBean(6, 6, "海贼王", "路飞的冒险", "https://cdn.example/6.png", 9.6f, "更新至 1136 集", listOf("冒险"))

    @After
    fun reset() {
        SerialConfig.adFlag = 0
    }

    /**
     * A null anime leaves the extra out. setup() takes the activity through create, start and
     * resume, so the views are filled before any assertion runs.
     */
    private fun open(anime: AnimeBean?): AnimeDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AnimeDetailActivity::class.java)
        anime?.let { intent.putExtra("key_anime", it) }
        return Robolectric.buildActivity(AnimeDetailActivity::class.java, intent).setup().get()
    }

    private fun AnimeDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheAnimeAndTheStaffChosenByTitle() {
        val activity = open(onePiece)
        assertEquals("海贼王", activity.text(R.id.tv_title))
        assertEquals("9.6", activity.text(R.id.tv_rating))
        assertEquals("更新至 1136 集", activity.text(R.id.tv_views))
        assertEquals("路飞的冒险", activity.text(R.id.tv_description))
        // Neither the director nor the episode text is in the bean; the test expects values picked
        // by the title 海贼王.
        assertEquals("宇田钢之助", activity.text(R.id.tv_director))
        assertEquals("1000+集", activity.text(R.id.tv_duration))
    }

    @Test
    fun unknownTitleShowsUnknownAndEpisodesFromViews() {
        // For an unknown title the staff fall back to 未知, and the duration comes from the views
        // text: 更新至 1136 集 becomes 1136 集.
        val activity = open(onePiece.copy(title = "新番"))
        assertEquals("未知", activity.text(R.id.tv_director))
        assertEquals("1136 集", activity.text(R.id.tv_duration))
    }

    @Test
    fun toolbarBackAndMissingAnimeClose() {
        val activity = open(onePiece)
        activity.findViewById<Toolbar>(R.id.toolbar).clickBack()
        assertTrue(activity.isFinishing)
        assertTrue(open(null).isFinishing)
    }

    @Test
    fun followButtonTogglesStoredStateAndIsThrottled() {
        val activity = open(onePiece)
        val button = activity.findViewById<Button>(R.id.btn_favorite)
        assertEquals("追番", button.text)
        button.performClick()
        assertTrue(SharedPreferencesUtil.isAnimeCollected(6))
        assertEquals("已追番", button.text)
        // A second click inside the throttle window is dropped, so the label stays 已追番; the click
        // after idle(600) is accepted and unfollows.
        button.performClick()
        assertEquals("已追番", button.text)
        idle(600)
        button.performClick()
        assertFalse(SharedPreferencesUtil.isAnimeCollected(6))
        assertEquals("追番", button.text)

        // iv_favorite toggles the same stored state. The newly opened activity shows 已追番, so its
        // label comes from storage and not from the first activity's views.
        activity.findViewById<View>(R.id.iv_favorite).performClick()
        assertTrue(SharedPreferencesUtil.isAnimeCollected(6))
        assertEquals("已追番", open(onePiece).text(R.id.btn_favorite))
    }

    @Test
    fun adFlagShowsFeedAdAndFollowsAfterRewardAd() {
        // With adFlag at 1, the feed frame holds a 广告 view, and a follow click still stores the
        // anime once the reward ad finishes.
        SerialConfig.adFlag = 1
        val activity = open(onePiece)
        val feed = activity.findViewById<ViewGroup>(R.id.feed_container)
        assertEquals("广告", (feed.getChildAt(0) as TextView).text)
        activity.findViewById<View>(R.id.btn_favorite).performClick()
        assertTrue(SharedPreferencesUtil.isAnimeCollected(6))
    }
}
