/*
 * Checks the app's data-binding mapper under Robolectric. Each listed layout is inflated with the
 * app theme, and its root tag "layout/<name>_0" must map back to the same layout id. The mapper
 * must then return the matching generated binding class, rooted at that view. Other tests cover
 * refused or missing tags, BR id names and the single dependency mapper. They also check that
 * DataBindingUtil.bind reaches the layout's views, including those of an included layout, through
 * the registered mapper.
 */
package com.torlera.acbo

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.torlera.acbo.databinding.FragmentClassBinding
import com.torlera.acbo.databinding.LayoutEmptyCollectBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val mapper = DataBinderMapperImpl()
    /**
     * A getter, so each use builds a fresh inflater over the application wrapped in
     * R.style.AppTheme, and inflated views resolve theme attributes against that theme.
     */
    private val inflater get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
    private val layouts = listOf(
        "activity_about_us", "activity_anime_detail", "activity_contact", "activity_geng_detail", "activity_main",
        "activity_splash", "activity_splash_ad", "activity_upgrade", "activity_webview", "fragment_class",
        "fragment_homepage", "fragment_know", "fragment_mine", "item_anime_collect", "item_geng",
        "layout_empty_collect", "layout_engine_toolbar"
    )

    /**
     * Reads the R.layout constant by reflection; an unknown name throws NoSuchFieldException, so a
     * typo in the list fails the test.
     */
    private fun layoutId(name: String) = R.layout::class.java.getField(name).getInt(null)

    /**
     * Builds the expected binding class name: "item_anime_collect" becomes
     * "ItemAnimeCollectBindingImpl".
     */
    private fun className(name: String) = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"

    @Test
    fun eachTaggedLayoutBindsToItsImpl() {
        for (name in layouts) {
            val root = inflater.inflate(layoutId(name), null)
            assertEquals(layoutId(name), mapper.getLayoutId("layout/${name}_0"))
            // The !! fails the test if the mapper returns no binding for the layout id.
            val binding = mapper.getDataBinder(null, root, layoutId(name))!!
            assertEquals(className(name), binding.javaClass.simpleName)
            assertSame(root, binding.root)
        }
    }

    @Test
    fun wrongOrMissingTagIsRefused() {
        val root = inflater.inflate(R.layout.item_geng, null)
        // Binding item_geng's tree as item_anime_collect must throw, and the message names both
        // the layout asked for and the tag actually found.
        val error = assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, root, R.layout.item_anime_collect) }
        assertEquals("The tag for item_anime_collect is invalid. Received: layout/item_geng_0", error.message)
        // With the root tag cleared, binding a known layout id throws, both for a single root and
        // for a root array.
        root.tag = null
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, root, R.layout.item_geng) }
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, arrayOf(root), R.layout.item_geng) }
        // The mapper has no entry for item_anime, so it gives null instead of throwing, and that
        // tag, like a null tag, maps to 0.
        assertNull(mapper.getDataBinder(null, root, R.layout.item_anime))
        assertEquals(0, mapper.getLayoutId("layout/item_anime_0"))
        assertEquals(0, mapper.getLayoutId(null))
    }

    @Test
    fun brIdsAndDependenciesAnswerAsTheMapperSays() {
        assertEquals("_all", mapper.convertBrIdToString(BR._all))
        assertEquals("anime", mapper.convertBrIdToString(BR.anime))
        assertEquals("m", mapper.convertBrIdToString(BR.m))
        assertNull(mapper.convertBrIdToString(3))
        // single() fails unless exactly one dependency is returned; it must be the adapters
        // library's mapper.
        val dependency = mapper.collectDependencies().single()
        assertEquals("androidx.databinding.library.baseAdapters.DataBinderMapperImpl", dependency.javaClass.name)
    }

    @Test
    fun bindingFindsViewsAndIncludesThroughTheRegisteredMapper() {
        val root = inflater.inflate(R.layout.fragment_class, null)
        // bind picks the layout from the root's string tag and then asks the mapper, so a bare
        // View with no tag is refused with IllegalArgumentException.
        val binding = DataBindingUtil.bind<FragmentClassBinding>(root)
        assertSame(root.findViewById<View>(R.id.et_search), binding.etSearch)
        // The included layout gets its own binding, and its views are the ones in the same
        // inflated tree.
        assertTrue(binding.layoutEmpty is LayoutEmptyCollectBindingImpl)
        assertSame(root.findViewById<View>(R.id.btn_explore), binding.layoutEmpty.btnExplore)
        assertThrows(IllegalArgumentException::class.java) { DataBindingUtil.bind<FragmentClassBinding>(View(root.context)) }
    }
}
