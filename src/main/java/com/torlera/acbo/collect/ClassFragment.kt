/*
 * Shows the user's saved anime and saved "geng" items in two tabs, with a search box that narrows
 * the visible list by title. Every tab switch and every resume reloads the chosen kind from
 * SharedPreferencesUtil. The reload rebuilds animeList or gengList, applies the current search
 * text again, and submits the result to the adapter. Typing runs filterCollections after a 300 ms
 * pause, and it filters the lists already in memory. The currentType field is shared state: it
 * decides which list is shown, which empty-state text appears, and which page the explore button
 * opens.
 */
package com.torlera.acbo.collect

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.material.tabs.TabLayout
import com.torlera.acbo.R
import com.torlera.acbo.base.EngineFragment
import com.torlera.acbo.base.throttleClick
import com.torlera.acbo.databinding.FragmentClassBinding
import com.torlera.acbo.homepage.AnimeDetailActivity
import com.torlera.acbo.know.GengDetailActivity
import com.torlera.acbo.splash.MainActivity
import com.torlera.acbo.utils.SharedPreferencesUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {

    /**
     * This is assigned in initView. Both loadCollections and filterCollections use it, so calling
     * either one before initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var collectAdapter: CollectAdapter
    /**
     * Holds the pending debounced search. Each keystroke cancels the previous one, so typing "abc"
     * quickly filters only once, for "abc".
     */
    private var searchJob: Job? = null

    /**
     * These are the unfiltered items for each tab, rebuilt by loadCollections. filterCollections
     * filters these lists without reading storage again.
     */
    private var animeList = mutableListOf<CollectAnimeBean>()
    private var gengList = mutableListOf<CollectAnimeBean>()
    /**
     * Copies of the most recent filter result (or the full list) for each tab.
     */
    private var filteredAnimeList = mutableListOf<CollectAnimeBean>()
    private var filteredGengList = mutableListOf<CollectAnimeBean>()

    /**
     * Changed only by tab selection. It starts as ANIME to match tab 0, which initView styles as
     * selected.
     */
    private var currentType = CollectType.ANIME

    override fun initView() {
        // 初始化适配器
        collectAdapter = CollectAdapter()
        binding.rvCollections.adapter = collectAdapter

        // 设置搜索功能（带防抖）
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchJob?.cancel()
                // Runs in the fragment's lifecycleScope, so a pending search is dropped when that
                // lifecycle ends.
                searchJob = lifecycleScope.launch {
                    delay(300)
                    // Trimming makes "  naruto " match like "naruto". An empty query matches every
                    // title, because contains("") is true, so clearing the box restores the full
                    // list.
                    filterCollections(s.toString().trim())
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 设置Tab自定义样式
        val tabTitles = listOf("追番", "梗")
        // Loops over the tabs declared in the layout. The titles are indexed by position, so a
        // third tab would throw IndexOutOfBoundsException.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            // Each tab gets its own inflated view, so the selection listeners below can restyle
            // each TextView separately.
            tab?.customView = layoutInflater.inflate(R.layout.tab_custom, null)
            val tabText = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
            tabText?.text = tabTitles[i]

            // 初始化样式
            if (i == 0) {
                // 第一个Tab默认选中
                tabText?.setBackgroundResource(R.drawable.bg_tab_selected)
                tabText?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                tabText?.setTypeface(null, Typeface.BOLD)
            } else {
                tabText?.setBackgroundResource(R.drawable.bg_tab_unselected)
                tabText?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
                tabText?.setTypeface(null, Typeface.BOLD)
            }
        }

        //设置Tab选中监听
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // This only fires when the selection changes. Tapping the current tab goes to the
            // empty onTabReselected and does not reload.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 设置选中样式
                val tabText = tab.customView?.findViewById<TextView>(R.id.tv_tab)
                tabText?.setBackgroundResource(R.drawable.bg_tab_selected)
                tabText?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                tabText?.setTypeface(null, Typeface.BOLD)

                // 根据选中的tab切换数据
                when (tab.position) {
                    0 -> {
                        // currentType is set before loading because showEmptyView picks its text
                        // from it. Any position other than 0 or 1 leaves both the type and the
                        // list unchanged.
                        currentType = CollectType.ANIME
                        loadCollections(CollectType.ANIME)
                    }
                    1 -> {
                        currentType = CollectType.GENG
                        loadCollections(CollectType.GENG)
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 设置未选中样式
                val tabText = tab.customView?.findViewById<TextView>(R.id.tv_tab)
                tabText?.setBackgroundResource(R.drawable.bg_tab_unselected)
                tabText?.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
                tabText?.setTypeface(null, Typeface.BOLD)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // The clicked item is looked up again in storage to get the full bean for the detail
        // screen. Anime ids are compared as strings because loadCollections stored them with
        // toString. If the item has been removed in the meantime, find returns null and nothing
        // opens.
        collectAdapter.onItemClickListener = { item ->
            when (item.type) {
                CollectType.ANIME -> {
                    val animeBean = SharedPreferencesUtil.getCollectedAnime().find { bean ->
                        bean.id.toString() == item.id
                    }
                    animeBean?.let { AnimeDetailActivity.start(requireContext(), it) }
                }
                CollectType.GENG -> {
                    val gengBean = SharedPreferencesUtil.getCollectedGengs().find { bean -> bean.id == item.id }
                    gengBean?.let { GengDetailActivity.start(requireContext(), it) }
                }
                else -> {}
            }
        }

        // 空状态按钮点击（带防抖）
        binding.layoutEmpty.btnExplore.throttleClick {
            // The page switch only happens when the host activity is MainActivity. Page 0 is used
            // for anime and page 2 for geng.
            val activity = requireActivity()
            when (currentType) {
                CollectType.ANIME -> {
                    if (activity is MainActivity) {
                        activity.switchToPage(0)
                    }
                }
                CollectType.GENG -> {
                    if (activity is MainActivity) {
                        activity.switchToPage(2)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Loads anime first, matching the initial currentType and tab 0. The anime list set by
     * loadMockData is replaced right away by the stored data.
     */
    override fun initData() {
        // 初始化模拟数据
        loadMockData()
        // 默认加载追番
        loadCollections(CollectType.ANIME)
    }

    /**
     * Reloading here means items saved or removed on a detail screen show up when the user comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        loadCollections(currentType)
    }

    private fun loadMockData() {
        // 追番数据
        animeList = mutableListOf(
            CollectAnimeBean("1", "进击的巨人", "https://images.example/0003/57931753259732_b8fb70a1f011101570.png", "观看至第 86 集"
                    ,CollectType.ANIME),
            CollectAnimeBean("2", "魔法少女小圆", "https://images.example/0003/70441753259729_b0b8dd15124f7da9db.png", "观看至第 12 集"
                    ,CollectType.ANIME),
            CollectAnimeBean("3", "火影忍者", "https://images.example/0003/65821753259733_a37cc0d5d33191b00b.png", "观看至第 234 集"
                    ,CollectType.ANIME),
            CollectAnimeBean("4", "轻音少女", "https://images.example/0003/60731753259733_64bacfef9cb31b3dd6.png", "观看至第 24 集"
                    ,CollectType.ANIME),
            CollectAnimeBean("5", "新世纪福音战士", "https://images.example/0003/44181753259732_4437e642e8a4fee8b6.png", "观看至第 16 集"
                    ,CollectType.ANIME),
            CollectAnimeBean("6", "灌篮高手", "https://images.example/0003/83931753259730_c3458e89097bc56f06.png", "观看至第 45 集"
                    ,CollectType.ANIME),


            )
        // 梗数据
        gengList = mutableListOf(
        )
    }

    /**
     * Reads the chosen kind from storage and maps it into CollectAnimeBean. It then applies the
     * search box text again, so a reload keeps the user's filter. For example, with query "ab" and
     * stored titles "Abc" and "xyz", only "Abc" is shown, because the match ignores case.
     */
    private fun loadCollections(type: CollectType) {
        when (type) {
            CollectType.ANIME -> {
                animeList = SharedPreferencesUtil.getCollectedAnime().map {
                    // For anime, the views value becomes the item's subtitle. For geng,
                    // description is used in that place.
                    CollectAnimeBean(it.id.toString(), it.title, it.coverUrl, it.views,CollectType.ANIME)
                }.toMutableList()

                val query = binding.etSearch.text.toString().trim()
                if (query.isNotEmpty()) {
                    filteredAnimeList = animeList.filter { it.title.contains(query, ignoreCase = true) }.toMutableList()
                    // 显示搜索结果
                    if (filteredAnimeList.isEmpty()) {
                        // When results are empty, the old adapter list is left in place but
                        // hidden, because showEmptyView hides the RecyclerView.
                        showEmptyView(true)
                    } else {
                        showEmptyView(false)
                        collectAdapter.submitList(filteredAnimeList)
                    }
                } else {
                    // 显示全部数据
                    filteredAnimeList = animeList.toMutableList()
                    if (animeList.isEmpty()) {
                        showEmptyView(true)
                    } else {
                        showEmptyView(false)
                        collectAdapter.submitList(animeList)
                    }
                }
            }
            CollectType.GENG -> {
                gengList = SharedPreferencesUtil.getCollectedGengs().map {
                    CollectAnimeBean(it.id, it.title, it.coverUrl, it.description,CollectType.GENG)
                }.toMutableList()
                val query = binding.etSearch.text.toString().trim()
                if (query.isNotEmpty()) {
                    filteredGengList = gengList.filter { it.title.contains(query, ignoreCase = true) }.toMutableList()
                    // 显示搜索结果
                    if (filteredGengList.isEmpty()) {
                        showEmptyView(true)
                    } else {
                        showEmptyView(false)
                        collectAdapter.submitList(filteredGengList)
                    }
                } else {
                    // 显示全部数据
                    filteredGengList = gengList.toMutableList()
                    if (gengList.isEmpty()) {
                        showEmptyView(true)
                    } else {
                        showEmptyView(false)
                        collectAdapter.submitList(gengList)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Filters both in-memory lists but shows only the one for currentType. Unlike loadCollections,
     * it submits the list even when it is empty and then toggles the empty view.
     */
    fun filterCollections(query: String) {
        val filteredAnime = animeList.filter { it.title.contains(query, ignoreCase = true) }
        val filteredGeng = gengList.filter { it.title.contains(query, ignoreCase = true) }
        if (currentType == CollectType.ANIME) {
            filteredAnimeList = filteredAnime.toMutableList()
            collectAdapter.submitList(filteredAnimeList)
            showEmptyView(filteredAnimeList.isEmpty())
        } else {
            filteredGengList = filteredGeng.toMutableList()
            collectAdapter.submitList(filteredGengList)
            showEmptyView(filteredGengList.isEmpty())
        }
    }

    /**
     * Swaps the list and the empty layout, so exactly one of them is visible. The empty text
     * depends on currentType. For any other type, the previous text stays.
     */
    private fun showEmptyView(show: Boolean) {
        if (show) {
            binding.rvCollections.visibility = View.GONE
            binding.layoutEmpty.root.visibility = View.VISIBLE
            when (currentType) {
                CollectType.ANIME -> {
                    binding.layoutEmpty.tvEmptyTitle.text = "书架空空如也"
                    binding.layoutEmpty.tvEmptyDesc.text = "快去看见更多你喜欢的动漫吧"
                }
                CollectType.GENG -> {
                    binding.layoutEmpty.tvEmptyTitle.text = "还没有收藏梗"
                    binding.layoutEmpty.tvEmptyDesc.text = "快去收藏你喜欢的梗吧"
                }
                else -> {}
            }
        } else {
            binding.rvCollections.visibility = View.VISIBLE
            binding.layoutEmpty.root.visibility = View.GONE
        }
    }
}
