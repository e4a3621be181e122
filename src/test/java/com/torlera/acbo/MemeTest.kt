/*
 * Exercises the meme page (MainActivity page 2) and GengDetailActivity under Robolectric. The list
 * holds eight memes, and each row's collected state is read from and written to
 * SharedPreferencesUtil. Search runs about 300 ms after typing, or at once on the search key.
 * Because the list is a ListAdapter that diffs off the main thread, results are awaited with
 * waitUntil. The detail screen receives a GengBean as the "key_geng" extra and derives its star
 * rating from the like count.
 */
package com.torlera.acbo

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlera.acbo.know.GengBean
import com.torlera.acbo.know.GengDetailActivity
import com.torlera.acbo.splash.MainActivity
import com.torlera.acbo.splash.SerialConfig
import com.torlera.acbo.utils.SharedPreferencesUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MemeTest {
    /**
     * Once saved, this meme (id "3") shows as collected at row 2. The search "高达" finds it even
     * though only its source contains that text.
     */
    private val meme = GengBean("3", "前方高能", "机动战士高达", "精彩内容的提醒", "https://cdn.example/3.png", "5.4k")

    @After
    fun reset() {
        // adFlag is static, so it is put back to 0 or later tests would see the ad feed.
        SerialConfig.adFlag = 0
    }

    /**
     * Launches a fresh MainActivity and switches it to page 2, the memes.
     */
    private fun memePage(): MainActivity = launchMain().also { it.switchToPage(2) }

    private fun MainActivity.memeList() = findViewById<RecyclerView>(R.id.rv_geng)

    /**
     * Counts the list the ListAdapter last committed, which changes only after its diff finishes.
     */
    private fun MainActivity.memeCount() = (memeList().adapter as ListAdapter<*, *>).currentList.size

    /**
     * Starts GengDetailActivity directly with the bean as its "key_geng" extra, bypassing the
     * list.
     */
    private fun openDetail(geng: GengBean): GengDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GengDetailActivity::class.java).putExtra("key_geng", geng)
        return Robolectric.buildActivity(GengDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun listShowsEightMemesWithStoredStateAndCollects() {
        // Saving before launch means the list must read the stored state when it is built.
        SharedPreferencesUtil.saveCollectedGeng(meme)
        val activity = memePage()
        assertEquals(8, activity.memeCount())
        val stored = activity.memeList().rowAt(2)
        assertEquals("已收藏", stored.findViewById<TextView>(R.id.tv_collect).text)
        // createdFromResId checks that a stored meme shows the filled icon R.mipmap.collectet.
        assertEquals(R.mipmap.collectet, shadowOf(stored.findViewById<ImageView>(R.id.iv_collect).drawable).createdFromResId)

        val row = activity.memeList().rowAt(0)
        // Tapping the icon and then the label toggles the same flag for id "1", each time with a
        // toast that names the meme.
        row.findViewById<View>(R.id.iv_collect).performClick()
        assertEquals("已收藏：错的不是我，是世界", ShadowToast.getTextOfLatestToast())
        assertTrue(SharedPreferencesUtil.isGengCollected("1"))
        row.findViewById<View>(R.id.tv_collect).performClick()
        assertEquals("取消收藏：错的不是我，是世界", ShadowToast.getTextOfLatestToast())
        assertFalse(SharedPreferencesUtil.isGengCollected("1"))
    }

    @Test
    fun searchIsDebouncedAndEnterSearchesAtOnce() {
        val activity = memePage()
        val field = activity.page(2).findViewById<EditText>(R.id.et_search)
        field.setText("fate")
        // 200 ms after typing, the filter has not run yet; by 300 ms it has, and its diff is then
        // awaited.
        idle(200)
        assertEquals(8, activity.memeCount())
        idle(100)
        waitUntil { activity.memeCount() == 1 }

        field.setText("高达")
        // The search action applies the query without the delay.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { activity.memeCount() == 1 }
        assertEquals("前方高能", activity.memeList().rowAt(0).findViewById<TextView>(R.id.tv_title).text)

        // A query with no match shows a toast once the delay has passed.
        field.setText("没有这个梗")
        idle(300)
        assertEquals("没有找到相关内容", ShadowToast.getTextOfLatestToast())
        // Clearing the text brings back all eight memes after the delay.
        field.setText("")
        idle(300)
        waitUntil { activity.memeCount() == 8 }
    }

    @Test
    fun searchStaysAppliedAfterReturningFromDetail() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get().also { it.switchToPage(2) }
        val field = activity.page(2).findViewById<EditText>(R.id.et_search)
        field.setText("高达")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { activity.memeCount() == 1 }

        // Simulates leaving for another screen and coming back; the filtered list must survive the
        // restart.
        controller.pause().stop().restart().start().resume()
        // A fixed wait of ten looper runs, 20 ms apart, lets any refresh triggered by the restart
        // land. waitUntil would return at once, because the condition already holds before the
        // restart.
        repeat(10) { idle(); Thread.sleep(20) }
        assertEquals(1, activity.memeCount())
        assertEquals("前方高能", activity.memeList().rowAt(0).findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun tapOpensDetailAndAdFlagGoesThroughAds() {
        val activity = memePage()
        activity.memeList().rowAt(0).performClick()
        // Without ads, a tap starts the detail directly.
        assertEquals(GengDetailActivity::class.java.name, startedFrom(activity))

        SerialConfig.adFlag = 1
        val withAds = memePage()
        // With adFlag 1 the page fills feed_container, whose first child reads "广告", and a tap
        // still reaches GengDetailActivity.
        val feed = withAds.page(2).findViewById<ViewGroup>(R.id.feed_container)
        assertEquals("广告", (feed.getChildAt(0) as TextView).text)
        withAds.memeList().rowAt(0).performClick()
        assertEquals(GengDetailActivity::class.java.name, startedFrom(withAds))
    }

    @Test
    fun detailShowsTheMemeWithStarsFromLikes() {
        val activity = openDetail(meme)
        assertEquals("前方高能", activity.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("来源：机动战士高达", activity.findViewById<TextView>(R.id.tv_source).text)
        assertEquals("5.4k", activity.findViewById<TextView>(R.id.tv_like_count).text)
        assertEquals("5.0", activity.findViewById<TextView>(R.id.tv_rating).text)
        assertEquals("精彩内容的提醒", activity.findViewById<TextView>(R.id.tv_definition).text)
        assertTrue(activity.findViewById<TextView>(R.id.tv_usage).text.contains("前方高能"))
        assertEquals("梗百科", activity.supportActionBar!!.title)
        // The status bar is expected to be transparent (color 0), with light status-bar icons and
        // the system bar background drawn by the window.
        assertEquals(0, activity.window.statusBarColor)
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0)

        // The rating follows the like count: "5.4k" gives 5.0, and "2.3k" gives 2.0 with star 2
        // full and star 3 at alpha 0.3. A count with no digits, "很多", gives 1.0.
        val two = openDetail(meme.copy(likeCount = "2.3k"))
        assertEquals("2.0", two.findViewById<TextView>(R.id.tv_rating).text)
        assertEquals(1f, two.findViewById<ImageView>(R.id.iv_star2).alpha)
        assertEquals(0.3f, two.findViewById<ImageView>(R.id.iv_star3).alpha)
        assertEquals("1.0", openDetail(meme.copy(likeCount = "很多")).findViewById<TextView>(R.id.tv_rating).text)
    }

    @Test
    fun detailRecommendsOthersAndLikesCollectsAndCloses() {
        val activity = openDetail(meme)
        // The three recommendations must be distinct and must not include the shown meme; tapping
        // the second opens a detail for that title.
        val titles = listOf(R.id.tv_recommend1, R.id.tv_recommend2, R.id.tv_recommend3).map { activity.findViewById<TextView>(it).text }
        assertEquals(3, titles.toSet().size)
        titles.forEach { assertNotEquals("前方高能", it) }
        activity.findViewById<View>(R.id.layout_recommend2).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(titles[1], next.getParcelableExtra<GengBean>("key_geng")!!.title)

        // Like only shows a toast; favorite toggles both the stored flag for id "3" and the label.
        activity.findViewById<View>(R.id.iv_like).performClick()
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.btn_favorite).performClick()
        assertTrue(SharedPreferencesUtil.isGengCollected("3"))
        assertEquals("已收藏", activity.findViewById<TextView>(R.id.tv_collect).text)
        activity.findViewById<View>(R.id.btn_favorite).performClick()
        assertFalse(SharedPreferencesUtil.isGengCollected("3"))

        // clickBack taps the toolbar's first ImageButton, the up button, which must finish the
        // activity.
        activity.findViewById<Toolbar>(R.id.toolbar).clickBack()
        assertTrue(activity.isFinishing)
    }
}
