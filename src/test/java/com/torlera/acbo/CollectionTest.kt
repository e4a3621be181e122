/*
 * Robolectric tests for MainActivity's page switching and for the collection page at index 1. They
 * cover the empty view of each category tab, the list of stored items and where a row click leads,
 * collecting on page 2, debounced search, and the tab backgrounds. Items are stored through
 * SharedPreferencesUtil before launch.
 */
package com.torlera.acbo

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.torlera.acbo.homepage.AnimeDetailActivity
import com.torlera.acbo.homepage.bean.AnimeBean
import com.torlera.acbo.know.GengBean
import com.torlera.acbo.know.GengDetailActivity
import com.torlera.acbo.splash.MainActivity
import com.torlera.acbo.utils.SharedPreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    private val anime = AnimeBean(8, 8, "进击的巨人", "高墙之内", "https://cdn.example/8.png", 9.8f, "更新至 86 集", listOf("奇幻"))
    private val meme = GengBean("7", "计划通", "死亡笔记", "一切都在掌控中", "https://cdn.example/7.png", "6.4k")

    private fun collectionPage(): MainActivity = launchMain().also { it.switchToPage(1) }

    /**
     * currentList is the last list the adapter committed. ListAdapter computes its diff off the
     * main thread, so checks made after a change wait with waitUntil.
     */
    private fun MainActivity.collected(): List<*> =
        (page(1).findViewById<RecyclerView>(R.id.rv_collections).adapter as ListAdapter<*, *>).currentList

    private fun MainActivity.selectTab(index: Int) = page(1).findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.select()

    @Test
    fun bottomBarSwitchesPages() {
        val activity = launchMain()
        assertTrue(activity.page(0).isShown)
        // The order 1, 2, 0 moves to each page and back again; after every selection only the
        // selected page is shown.
        for (index in listOf(1, 2, 0)) {
            activity.findViewById<TabLayout>(R.id.tab_bar).getTabAt(index)!!.select()
            (0..2).forEach { assertEquals(it == index, activity.page(it).isShown) }
        }
    }

    @Test
    fun emptyViewFollowsTheTabAndItsButtonJumps() {
        val activity = collectionPage()
        val page = activity.page(1)
        assertEquals("书架空空如也", page.findViewById<TextView>(R.id.tv_empty_title).text)
        page.findViewById<View>(R.id.btn_explore).performClick()
        assertTrue(activity.page(0).isShown)

        activity.switchToPage(1)
        activity.selectTab(1)
        assertEquals("还没有收藏梗", page.findViewById<TextView>(R.id.tv_empty_title).text)
        assertEquals("快去收藏你喜欢的梗吧", page.findViewById<TextView>(R.id.tv_empty_desc).text)
        // After the pause, the same button leads to page 2, so its target follows the selected
        // category tab.
        idle(600)
        page.findViewById<View>(R.id.btn_explore).performClick()
        assertTrue(activity.page(2).isShown)
    }

    @Test
    fun tabsListWhatWasCollectedAndOpenIt() {
        // Both kinds of item are stored before launch. Tab 0 lists the anime, and tab 1 lists the
        // other item.
        SharedPreferencesUtil.saveCollectedAnime(anime)
        SharedPreferencesUtil.saveCollectedGeng(meme)
        val activity = collectionPage()
        val list = activity.page(1).findViewById<RecyclerView>(R.id.rv_collections)
        assertEquals("进击的巨人", list.rowAt(0).findViewById<TextView>(R.id.tv_title).text)
        assertEquals("更新至 86 集", list.rowAt(0).findViewById<TextView>(R.id.tv_progress).text)
        list.rowAt(0).performClick()
        assertEquals(AnimeDetailActivity::class.java.name, startedFrom(activity))

        activity.selectTab(1)
        // The list does not update the moment the tab changes, so the test waits until the only
        // row is a CollectAnimeBean titled 计划通.
        waitUntil { (activity.collected().single() as? com.torlera.acbo.collect.CollectAnimeBean)?.title == "计划通" }
        list.rowAt(0).performClick()
        assertEquals(GengDetailActivity::class.java.name, startedFrom(activity))
    }

    @Test
    fun memeCollectedOnMemePageShowsOnResume() {
        val activity = collectionPage()
        activity.selectTab(1)
        activity.switchToPage(2)
        // The item is collected on page 2 while page 1 is hidden at STARTED. Switching back
        // resumes page 1, which must then show the new item and hide layout_empty.
        activity.page(2).findViewById<RecyclerView>(R.id.rv_geng).rowAt(6).findViewById<View>(R.id.iv_collect).performClick()
        activity.switchToPage(1)
        waitUntil { activity.collected().size == 1 }
        assertFalse(activity.page(1).findViewById<View>(R.id.layout_empty).isShown)
    }

    @Test
    fun searchIsDebouncedAndEmptyResultShowsEmptyView() {
        SharedPreferencesUtil.saveCollectedAnime(anime)
        SharedPreferencesUtil.saveCollectedAnime(anime.copy(id = 13, title = "灌篮高手"))
        val activity = collectionPage()
        val search = activity.page(1).findViewById<EditText>(R.id.et_search)
        // The filter has not applied 200 ms after typing but has after about 300 ms, leaving only
        // 灌篮高手.
        search.setText("灌篮")
        idle(200)
        assertEquals(2, activity.collected().size)
        idle(100)
        waitUntil { activity.collected().size == 1 }
        search.setText("没有")
        idle(300)
        assertTrue(activity.page(1).findViewById<View>(R.id.layout_empty).isShown)
    }

    @Test
    fun selectedTabDrawsItsOwnBackground() {
        val activity = collectionPage()
        val tabs = activity.page(1).findViewById<TabLayout>(R.id.tab_layout)
        // Each tab has a custom view, and the background of its tv_tab marks whether it is
        // selected; createdFromResId gives the drawable resource it was loaded from.
        fun background(index: Int) = shadowOf(tabs.getTabAt(index)!!.customView!!.findViewById<TextView>(R.id.tv_tab).background).createdFromResId
        assertEquals(R.drawable.bg_tab_selected, background(0))
        assertEquals(R.drawable.bg_tab_unselected, background(1))
        activity.selectTab(1)
        assertEquals(R.drawable.bg_tab_unselected, background(0))
        assertEquals(R.drawable.bg_tab_selected, background(1))
        assertEquals("梗", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tv_tab).text)
    }
}
