/*
 * Shows a searchable list of GengBean entries that can be collected or opened in detail. On every
 * resume the full list is rebuilt from hard-coded entries, marked with the collected ids saved in
 * SharedPreferencesUtil, and filtered again by any search text still entered. gengList holds every
 * entry and filteredList holds the last search result. updateItemInList writes a collect change
 * into both lists. When SerialConfig.adFlag is 1, a feed ad is requested and opening a detail
 * waits for a reward ad.
 */
package com.torlera.acbo.know

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.torlera.acbo.R
import com.torlera.acbo.ad.AdUtil
import com.torlera.acbo.base.EngineFragment
import com.torlera.acbo.databinding.FragmentKnowBinding
import com.torlera.acbo.splash.SerialConfig
import com.torlera.acbo.utils.SharedPreferencesUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KnowFragment : EngineFragment<FragmentKnowBinding>(R.layout.fragment_know) {

    private lateinit var adapter: GengAdapter
    private var gengList: MutableList<GengBean> = mutableListOf()
    private var filteredList: MutableList<GengBean> = mutableListOf()
    /**
     * Pending debounced search; each keystroke cancels it and launches a new one, so only text
     * left unchanged for 300 ms is searched.
     */
    private var searchJob: Job? = null

    override fun initView() {
        adapter = GengAdapter()
        binding.rvGeng.adapter = adapter

        // 点击跳转详情
        adapter.onItemClickListener = { geng ->
            if(SerialConfig.adFlag==1){
                // The detail screen opens only from onSuccess, and onFailure is empty, so a failed
                // reward ad leaves the tap with no effect.
                AdUtil.requestRewardAd(requireActivity(),object :AdUtil.AdListener{
                    override fun onSuccess() {
                        GengDetailActivity.start(requireContext(), geng)
                    }

                    override fun onFailure() {

                    }

                })
            }else{
                GengDetailActivity.start(requireContext(), geng)
            }

        }

        // 收藏回调
        adapter.onCollectClickListener = { geng, isCollected ->
            val message = if (isCollected) "已收藏：${geng.title}" else "取消收藏：${geng.title}"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

            // 更新数据
            if (isCollected) {
                // The preference store is updated before updateItemInList, so the next
                // loadMockData reads the same collected state.
                SharedPreferencesUtil.saveCollectedGeng(geng)
            } else {
                SharedPreferencesUtil.removeCollectedGeng(geng.id)
            }
            updateItemInList(geng)
        }

        // 搜索监听
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchJob?.cancel()
                // Runs in the fragment's lifecycleScope, so a pending search is cancelled along
                // with that scope.
                searchJob = lifecycleScope.launch {
                    delay(300) // 防抖
                    searchGeng(s.toString())
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 回车搜索
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                // Searches at once, without the 300 ms delay used while typing.
                val keyword = binding.etSearch.text.toString()
                searchGeng(keyword)
                hideKeyboard()
                true
            } else false
        }

        if(SerialConfig.adFlag==1){
            AdUtil.requestFeedsAd(requireActivity(),binding.feedContainer)
        }
    }

    private fun updateItemInList(updatedItem: GengBean) {
        // Replaces the entry with the same id; an id not found (-1) leaves gengList unchanged.
        gengList.indexOfFirst { it.id == updatedItem.id }.let { if (it != -1) gengList[it] = updatedItem }
        // Chooses the list the same way searchGeng does: any search text means filteredList is on
        // screen, and empty text means the full list is.
        if (binding.etSearch.text.isNotEmpty()) {
            filteredList.indexOfFirst { it.id == updatedItem.id }.let {
                if (it != -1) {
                    filteredList[it] = updatedItem
                    // Submits a copy, not the live list, and only when the changed entry is among
                    // the current results.
                    adapter.submitList(filteredList.toList())
                }
            }
        } else {
            adapter.submitList(gengList.toList())
        }
    }

    /**
     * Assigns a new list on every call, so entries and their collected flags never carry over from
     * an earlier load.
     */
    private fun loadMockData() {
        gengList = mutableListOf(
            GengBean("1", "错的不是我，是世界", "叛逆的鲁鲁修", "鲁鲁修在经历了诸多不公与痛苦后，对这个世界产生了不满，说出了这句话。", "https://cdn.example/0003/57931753259732_b8fb70a1f011101570.png", "4.3k"),
            GengBean("2", "要成为海贼王的男人", "海贼王", "路飞向艾斯承诺，原本是想说路飞要成为海贼王，因此被翻译成路飞要成为海贼王的男人。", "https://cdn.example/0003/70441753259729_b0b8dd15124f7da9db.png", "3.8k"),
            GengBean("3", "前方高能", "机动战士高达", "原初专指在科学测量中有高能反应时，发出出警告，后来转变为视频中将要出现精彩内容的提醒。", "https://cdn.example/0003/65821753259733_a37cc0d5d33191b00b.png", "5.4k"),
            GengBean("4", "你为什么这么熟练", "白色相簿", "动画第 11 集中男主春希为挽回和东马的感情与她接吻，结束后却被东马质问 你为什么这么熟练。", "https://cdn.example/0003/60731753259733_64bacfef9cb31b3dd6.png", "4.3k"),
            GengBean("5", "灌篮高手", "教练，我想打篮球", "三井寿因伤病放弃篮球后，在安西教练面前崩溃哭喊出这句台词。", "https://cdn.example/0003/44181753259732_4437e642e8a4fee8b6.png", "4.1k"),
            GengBean("6", "我秃了，也变强了", "一拳超人", "指通过付出一定代价，获得了强大的力量或能力", "https://cdn.example/0003/83931753259730_c3458e89097bc56f06.png", "8.3k"),
            GengBean("7", "计划通", "死亡笔记", "计划成功，一切都在自己的预料和掌控中", "https://cdn.example/0003/70181753259727_5f6c2b7ab559b62666.png", "6.4k"),
            GengBean("8", "都是时臣的错", "Fate", "将错误或不好的结果归咎于他人", "https://cdn.example/0003/47881753259694_890b28b1cbed63242b.png", "3.8k")
        )
        // 标记收藏状态
        val collectedIds = SharedPreferencesUtil.getCollectedGengs().map { it.id }
        // For example, if the stored collected ids are "2" and "7", only those two entries get
        // isCollected set to true.
        gengList.forEach { it.isCollected = collectedIds.contains(it.id) }
        adapter.submitList(gengList)
    }

    /**
     * An empty query restores the full list and leaves filteredList as it was. Any other query
     * keeps entries whose title, source or description contains it, ignoring case. For example,
     * "高" keeps entries 3 and 5.
     */
    fun searchGeng(query: String) {
        if (query.isEmpty()) {
            adapter.submitList(gengList)
            return
        }
        filteredList = gengList.filter {
            it.title.contains(query, ignoreCase = true)
                    || it.source.contains(query, ignoreCase = true)
                    || it.description.contains(query, ignoreCase = true)
        }.toMutableList()
        adapter.submitList(filteredList)
        // The empty result is still submitted, so the list clears before the toast appears.
        if (filteredList.isEmpty()) Toast.makeText(context, "没有找到相关内容", Toast.LENGTH_SHORT).show()
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flags value 0 passes no extra hide options.
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Reloading here picks up collect changes made while this fragment was not resumed, for
        // example on the detail screen.
        loadMockData()
        // Search text still entered keeps its filtered results on screen.
        if (binding.etSearch.text.isNotEmpty()) searchGeng(binding.etSearch.text.toString())
    }
}
