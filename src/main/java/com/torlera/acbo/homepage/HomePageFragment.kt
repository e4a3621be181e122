/*
 * Shows a searchable list of anime entries built from a fixed in-code catalogue, and when
 * SerialConfig.adFlag is 1 it puts a confirmation dialog in front of an entry's detail screen
 * until that entry is unlocked. onViewCreated wires the RecyclerView, click handling and search
 * box through initView, and then fills the adapter through initData only once per fragment
 * instance. Clicking an entry checks the companion-level unlockedAnimeIds set. A locked entry goes
 * through showPop, whose confirm button records the id and opens AnimeDetailActivity. Search text
 * is passed straight to the adapter's filter.
 */
package com.torlera.acbo.homepage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.torlera.acbo.R
import com.torlera.acbo.base.EngineFragment
import com.torlera.acbo.databinding.FragmentHomepageBinding
import com.torlera.acbo.dial.CustomDialog
import com.torlera.acbo.homepage.adapter.AnimeAdapter
import com.torlera.acbo.homepage.bean.AnimeBean
import com.torlera.acbo.splash.SerialConfig

class HomePageFragment : EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {

    /**
     * Lives on the fragment instance rather than the view, so a recreated view (for example after
     * returning from the back stack) skips initData and reattaches the same adapter instance in
     * initView.
     */
    private var isDataInitialized = false
    /**
     * Created once per fragment instance; it is attached to the RecyclerView in initView and
     * detached in onDestroyView.
     */
    private val animeAdapter by lazy { AnimeAdapter() }
    /**
     * The list handed to the adapter; initData clears it before refilling, so a repeated call does
     * not duplicate entries.
     */
    private val animeList = mutableListOf<AnimeBean>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        if (!isDataInitialized) {
            initData()
            isDataInitialized = true
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the old list is detached from it.
        binding.rvAnime.adapter = null
        super.onDestroyView()
    }

    override fun initView() {
        binding.rvAnime.adapter = animeAdapter
        // The feed is shown only when adFlag is exactly 1; any other value hides it. The flag is
        // read on each initView, so a change takes effect the next time the view is created.
        animeAdapter.setShowFeedIfNeeded(SerialConfig.adFlag == 1)
        animeAdapter.setOnItemClickListener { anime ->
            val unlocked = unlockedAnimeIds.contains(anime.id)
            // Example: with adFlag 1 and id 3 not yet unlocked, the dialog appears; after
            // confirming, id 3 is in the set and later clicks open the detail screen directly.
            // With any other adFlag, every click opens it directly whatever the set holds.
            if (SerialConfig.adFlag == 1 && !unlocked) {
                showPop {
                    // Only the confirm path adds the id; cancelling leaves the entry locked.
                    unlockedAnimeIds.add(anime.id)
                    AnimeDetailActivity.start(requireContext(), anime)
                }
            } else {
                AnimeDetailActivity.start(requireContext(), anime)
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit with the full current text, so clearing the box passes an
            // empty keyword to the adapter.
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString()
                animeAdapter.filter(keyword)
            }
        })
    }

    /**
     * Builds thirteen entries with ids 1 to 13, each id repeated as the second argument.
     */
    override fun initData() {
        animeList.clear()
        animeList.addAll(
            listOf(
                AnimeBean(
                    1, 1, "鬼灭之刃 无限列车篇", "炭治郎与炎柱炼狱杏寿郎一起踏上无限列车，展开惊心动魄",
                    "https://cdn.example/0003/43261753258670_4387ff9c27a261ab3b.png",
                    9.2f, "播放量：2.1亿", listOf("热血", "奇幻")
                ),
                AnimeBean(
                    2, 2, "咒术回战 第二季", "五条悟的过去篇，展现了咒术界最强者的成长历程与羁绊。",
                    "https://cdn.example/0003/78181753258946_7b081b1491bed7e37a.png",
                    9.0f, "播放量：1.8亿", listOf("战斗", "超能力")
                ),
                AnimeBean(
                    3, 3, "间谍过家家", "一个特工、一个杀手和一个超能力者组成的假家庭，展开了一系列有趣的故事。",
                    "https://cdn.example/0003/68841753258669_fb3bfd897b74280fc0.png",
                    8.9f, "播放量：1.5亿", listOf("喜剧", "家庭")
                ),
                AnimeBean(
                    4, 4, "蓝色监狱", "讲述了天才足球少年在特殊监狱中成长的热血故事。",
                    "https://cdn.example/0003/91001753258670_29d9e400cdc1db8431.png",
                    8.7f, "更新至 24 集", listOf("热血", "体育")
                ),
                AnimeBean(
                    5, 5, "死神千年血战篇", "久保带人笔下的经典之作，讲述了一护与尸魂界共同对抗最终敌人的史诗战役。",
                    "https://cdn.example/0003/23861753258670_fc98bcd00db92c855c.png",
                    9.1f, "更新至 366 集", listOf("冒险", "战斗")
                ),
                AnimeBean(
                    6, 6, "海贼王", "路飞率领草帽海贼团，在伟大航路上追寻 One Piece 的冒险故事。",
                    "https://cdn.example/0003/54051753258670_17245d1e1a2299fd7a.png",
                    9.6f, "更新至 1136 集", listOf("冒险", "热血")
                ),
                AnimeBean(
                    7, 7, "葬送的芙莉莲", "魔法师芙莉莲与勇者辛美尔等人一起，历经十年的冒险战胜魔王后，为世界带来了和平。",
                    "https://cdn.example/0003/30131753258669_33f142eeff4b5f1aff.png",
                    9.5f, "更新至 28 集", listOf("奇幻", "冒险")
                ),
                AnimeBean(
                    8, 8, "进击的巨人", "人类被困高墙之内，与食人巨人展开血腥厮杀，艾伦追寻自由真相，却揭开更黑暗的残酷现实。",
                    "https://cdn.example/0003/13351753258770_e835b31e799cf89c60.png",
                    9.8f, "更新至 86 集", listOf("奇幻", "冒险")
                ),
                AnimeBean(
                    9, 9, "魔法少女小圆", "少女许愿成为魔法少女对抗魔女，却陷入绝望轮回，颠覆传统童话，展现残酷命运与人性挣扎。",
                    "https://cdn.example/0003/83951753258770_8bd05777afa10a0ac0.png",
                    9.2f, "更新至 19 集", listOf("校园", "冒险")
                ),
                AnimeBean(
                    10, 10, "火影忍者", "吊车尾忍者漩涡鸣人追逐火影梦想，在忍界大战中成长，诠释友情、羁绊与和平的真谛。",
                    "https://cdn.example/0003/63121753258770_b98412402fa5fdd1f2.png",
                    9.7f, "更新至 720 集", listOf("战斗", "冒险")
                ),
                AnimeBean(
                    11, 11, "轻音少女", "五位高中女生组建轻音部，日常喝茶练琴，没有宏大剧情，只有温暖治愈的青春时光。",
                    "https://cdn.example/0003/31141753258770_286ab1c0533651b615.png",
                    9.3f, "更新至 41 集", listOf("奇幻", "校园")
                ),
                AnimeBean(
                    12, 12, "新世纪福音战士", "少年碇真嗣被迫驾驶EVA对抗使徒，在战斗与疏离中探寻人性、宗教与存在的终极意义。",
                    "https://cdn.example/0003/18571753258768_e5dbbcc87357c11709.png",
                    9.5f, "更新至 98 集", listOf("奇幻", "冒险")
                ),
                AnimeBean(
                    13, 13, "灌篮高手", "不良少年樱木花道为爱打篮球，与湘北队征战全国大赛，热血拼搏中书写青春传奇。",
                    "https://cdn.example/0003/95531753258770_f34aabb42324162438.png",
                    9.8f, "更新至 205 集", listOf("动作", "竞技")
                )
            )
        )
        animeAdapter.setData(animeList)
    }

    /**
     * Builds and shows a new dialog on each call; onConfirm runs only from the OK button.
     */
    private fun showPop(onConfirm: () -> Unit) {
        val dialog = CustomDialog(
            requireActivity(),
            R.style.customDialog,
            R.layout.medium_pop_with_title
        )
        // The view lookups and text setup below come after show().
        dialog.show()
        val tvCancel = dialog.findViewById<TextView>(R.id.cancel)
        val tvOK = dialog.findViewById<TextView>(R.id.ok)
        val tvContent = dialog.findViewById<TextView>(R.id.tv_content)
        // A transparent window background leaves only the layout's own background visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.tv_title).text = "系统提示"
        tvContent.text = "观看1次广告可永久解锁此动漫"
        tvOK.text = "确定"
        tvCancel.text = "取消"
        tvOK.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before the callback runs, so it is already closing when the
            // detail activity is started.
            onConfirm.invoke()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Held in memory for the process, so unlocks survive fragment and view recreation but not
         * the process ending; internal, so other code in the module can read or change it.
         */
        internal val unlockedAnimeIds = mutableSetOf<Int>()
    }
}
