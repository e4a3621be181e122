/*
 * Hosts three page fragments in one frame and switches among them with the bottom tab bar.
 * onCreate reuses any page the fragment manager already holds under the tags page0 to page2 and
 * adds the missing ones. It then shows the page of the selected tab, and every later tab selection
 * calls showPage again. switchToPage changes the page by selecting a tab, which fires the same
 * listener.
 */
package com.torlera.acbo.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.torlera.acbo.collect.ClassFragment
import com.torlera.acbo.databinding.ActivityMainBinding
import com.torlera.acbo.homepage.HomePageFragment
import com.torlera.acbo.know.KnowFragment

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * 0 首页, 1 收藏, 2 梗百科: all stay added, so each keeps its view state while hidden.
     */
    private lateinit var pages: List<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val transaction = supportFragmentManager.beginTransaction()
        // Looking up the tag first stops fragments restored after recreation from being added a
        // second time. Only new instances join the transaction, and a new instance built for a
        // restored index is simply dropped.
        pages = listOf(HomePageFragment(), ClassFragment(), KnowFragment()).mapIndexed { index, page ->
            supportFragmentManager.findFragmentByTag("page$index")
                ?: page.also { transaction.add(binding.fragmentContainer.id, it, "page$index") }
        }
        // commitNow applies the adds at once, so showPage can hide and show pages that are already
        // attached.
        transaction.commitNow()
        showPage(binding.tabBar.selectedTabPosition)

        binding.tabBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showPage(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun switchToPage(index: Int) {
        // getTabAt returns null for an out-of-range index, so such a call does nothing. select()
        // fires onTabSelected, which calls showPage.
        binding.tabBar.getTabAt(index)?.select()
    }

    private fun showPage(index: Int) {
        // Hidden pages are held at STARTED, so the page that becomes visible gets onResume.
        val transaction = supportFragmentManager.beginTransaction()
        pages.forEachIndexed { i, page ->
            if (i == index) {
                transaction.show(page).setMaxLifecycle(page, Lifecycle.State.RESUMED)
            } else {
                transaction.hide(page).setMaxLifecycle(page, Lifecycle.State.STARTED)
            }
        }
        transaction.commitNow()
    }
}
