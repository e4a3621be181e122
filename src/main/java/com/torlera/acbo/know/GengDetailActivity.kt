/*
 * Shows the detail page for one meme entry passed in through the launching intent, filling in its
 * title, source, star rating, text sections, cover image and three random recommendations.
 * initView reads the bean and loads its saved favourite flag from SharedPreferencesUtil. It then
 * renders the bean through displayGengData and wires up the click listeners. The gengBean and
 * isFavorite fields are the shared state: toggleFavorite flips the flag, copies it to the bean and
 * to storage, then updateFavoriteUI redraws the button. Recommendations come from a hard-coded
 * list of eight entries, and tapping one opens a new instance of this same page through start.
 */
package com.torlera.acbo.know

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.torlera.acbo.R
import com.torlera.acbo.base.EngineToolbarActivity
import com.torlera.acbo.databinding.ActivityGengDetailBinding
import com.torlera.acbo.utils.SharedPreferencesUtil

/**
 * 梗详情页面
 */
class GengDetailActivity : EngineToolbarActivity<ActivityGengDetailBinding>(R.layout.activity_geng_detail) {

    /**
     * Stays null until initView reads the intent extra, and every later use goes through a
     * null-safe call.
     */
    private var gengBean: GengBean? = null
    /**
     * Mirrors the stored favourite state of the current entry; it is set once in initView and
     * after that changed only by toggleFavorite.
     */
    private var isFavorite = false

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(true)
        setTitle("梗百科")

        // 获取传入的数据
        gengBean = intent.getParcelableExtra(KEY_GENG)
        // Without an extra there is nothing to show, so the page closes instead of rendering empty
        // views.
        gengBean?.let {
            // 初始化收藏状态（从 SharedPreferences 读取）
            isFavorite = SharedPreferencesUtil.isGengCollected(it.id)
            displayGengData(it)
            // 更新收藏按钮UI
            updateFavoriteUI()
        } ?: run {
            finish()
        }

        initListener()
    }

    override fun initData() {

    }

    private fun initListener() {
        // 收藏/取消收藏
        binding.btnFavorite.setOnClickListener {
            toggleFavorite()
        }

        // 点赞
        binding.ivLike.setOnClickListener {
            // A like only shows a toast; no count or stored state changes.
            Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show()
        }
    }

    private fun displayGengData(geng: GengBean) {
        binding.tvTitle.text = geng.title
        binding.tvSource.text = "来源：${geng.source}"
        // Shown as stored, for example "2.3k", while the rating below is derived from the same
        // text.
        binding.tvLikeCount.text = geng.likeCount

        // 解析点赞数并转换为星级
        val likeCountValue = geng.likeCount.replace("k", "").toFloatOrNull() ?: 0f
        // The number before "k" maps to 1–5 stars: "5.4k" gives 5.4, so 5; "2.3k" gives 2.3, so 2;
        // text that fails to parse becomes 0 and falls through to 1.
        val rating = when {
            likeCountValue >= 5f -> 5
            likeCountValue >= 4f -> 4
            likeCountValue >= 3f -> 3
            likeCountValue >= 2f -> 2
            else -> 1
        }

        // 设置星级
        setStarRating(rating)

        // 设置梗详情内容
        binding.tvDefinition.text = geng.description

        // 出处详情
        binding.tvSourceDetail.text = "出自《${geng.source}》中经典台词，因为其独特的表达方式和深刻的含义，在网络上广泛传播，成为了一种流行文化现象。"

        // 用法和例句
        val usageExamples = listOf(
            "1. 当面对困难时：\"${geng.title}\"",
            "2. 表达决心时：\"为了目标，${geng.title}\""
        ).joinToString("\n\n")
        // The two sample sentences are built from the title and separated by a blank line.
        binding.tvUsage.text = usageExamples

        // 加载封面图
        Glide.with(this)
            .load(geng.coverUrl)
            .into(binding.ivCover)

        // 设置相关推荐（随机展示3个）
        setupRelatedRecommendations(geng.id)
    }

    /**
     * 设置相关推荐
     */
    private fun setupRelatedRecommendations(currentGengId: String) {
        // 获取3个随机但不同于当前梗的其他梗
        val recommendList = getRecommendGengList(currentGengId)

        // The list has eight entries with distinct ids, so removing the current one leaves at
        // least seven and this check passes; the three slots are then filled by index.
        if (recommendList.size >= 3) {
            // 第一个推荐
            Glide.with(this).load(recommendList[0].coverUrl).into(binding.ivRecommend1)
            binding.tvRecommend1.text = recommendList[0].title
            // Each tap starts another detail activity on top of this one, so browsing
            // recommendations stacks pages on the back stack.
            binding.layoutRecommend1.setOnClickListener {
                // 点击推荐项时跳转到对应梗的详情页
                start(this, recommendList[0])
            }

            // 第二个推荐
            Glide.with(this).load(recommendList[1].coverUrl).into(binding.ivRecommend2)
            binding.tvRecommend2.text = recommendList[1].title
            binding.layoutRecommend2.setOnClickListener {
                start(this, recommendList[1])
            }

            // 第三个推荐
            Glide.with(this).load(recommendList[2].coverUrl).into(binding.ivRecommend3)
            binding.tvRecommend3.text = recommendList[2].title
            binding.layoutRecommend3.setOnClickListener {
                start(this, recommendList[2])
            }
        }
    }

    /**
     * 获取推荐梗列表（随机但不重复当前梗）
     */
    private fun getRecommendGengList(currentGengId: String): List<GengBean> {
        // Rebuilt on every call; an entry whose id is not in this list filters nothing out, so all
        // eight stay candidates.
        val allGengList = listOf(
            GengBean(
                id = "1",
                title = "错的不是我，是世界",
                source = "叛逆的鲁鲁修",
                description = "鲁鲁修在经历了诸多不公与痛苦后，对这个世界产生了不满，说出了这句话。",
                coverUrl = "https://images.example/0003/57931753259732_b8fb70a1f011101570.png",
                likeCount = "2.3k"
            ),
            GengBean(
                id = "2",
                title = "要成为海贼王的男人",
                source = "海贼王",
                description = "路飞向艾斯承诺，原本是想说路飞要成为海贼王，因此被翻译成路飞要成为海贼王的男人。",
                coverUrl = "https://images.example/0003/70441753259729_b0b8dd15124f7da9db.png",
                likeCount = "1.8k"
            ),
            GengBean(
                id = "3",
                title = "前方高能",
                source = "机动战士高达",
                description = "原初专指在科学测量中有高能反应时，发出出警告，后来转变为视频中将要出现精彩内容的提醒。",
                coverUrl = "https://images.example/0003/65821753259733_a37cc0d5d33191b00b.png",
                likeCount = "5.4k"
            ),
            GengBean(
                id = "4",
                title = "你为什么这么熟练",
                source = "白色相簿",
                description = "动画第 11 集中男主春希为挽回和东马的感情与她接吻，结束后却被东马质问 你为什么这么熟练。",
                coverUrl = "https://images.example/0003/60731753259733_64bacfef9cb31b3dd6.png",
                likeCount = "1.3k"
            ),
            GengBean(
                id = "5",
                title = "灌篮高手",
                source = "教练，我想打篮球",
                description = "三井寿因伤病放弃篮球后，在安西教练面前崩溃哭喊出这句台词。",
                coverUrl = "https://images.example/0003/44181753259732_4437e642e8a4fee8b6.png",
                likeCount = "4.3k"
            ),
            GengBean(
                id = "6",
                title = "我秃了，也变强了",
                source = "一拳超人",
                description = "指通过付出一定代价，获得了强大的力量或能力",
                coverUrl = "https://images.example/0003/83931753259730_c3458e89097bc56f06.png",
                likeCount = "8.3k"
            ),
            GengBean(
                id = "7",
                title = "计划通",
                source = "死亡笔记",
                description = "计划成功，一切都在自己的预料和掌控中",
                coverUrl = "https://images.example/0003/70181753259727_5f6c2b7ab559b62666.png",
                likeCount = "6.4k"
            ),
            GengBean(
                id = "8",
                title = "都是时臣的错",
                source = "Fate",
                description = "将错误或不好的结果归咎于他人",
                coverUrl = "https://images.example/0003/47881753259694_890b28b1cbed63242b.png",
                likeCount = "1.8k"
            )
        )

        // 过滤掉当前梗，随机选择3个
        return allGengList.filter { it.id != currentGengId }.shuffled().take(3)
    }

    /**
     * 设置星级评分
     * @param stars 星级数量 (1-5)
     */
    private fun setStarRating(stars: Int) {
        // Index 0 is the first star, and each index is compared against stars below.
        val starViews = listOf(
            binding.ivStar1,
            binding.ivStar2,
            binding.ivStar3,
            binding.ivStar4,
            binding.ivStar5
        )

        // For stars = 3, indices 0–2 keep their alpha and indices 3 and 4 are dimmed to 0.3.
        starViews.forEachIndexed { index, imageView ->
            if (index < stars) {
                imageView.setImageResource(R.mipmap.geng_xing)
            } else {
                // Both branches set the same image, so only the alpha tells filled and empty stars
                // apart.
                imageView.setImageResource(R.mipmap.geng_xing) // 同一图片，通过透明度区分
                imageView.alpha = 0.3f // 未选中的星星降低透明度
            }
        }

        // 更新评分文字
        binding.tvRating.text = "${stars}.0"
    }

    private fun toggleFavorite() {
        // The flag flips first so the storage call and the UI update below both see the new state.
        isFavorite = !isFavorite
        // Keeps the in-memory bean in step with what gets saved, since saveCollectedGeng receives
        // the whole bean.
        gengBean?.isCollected = isFavorite
        
        // 保存或移除收藏
        gengBean?.let {
            if (isFavorite) {
                SharedPreferencesUtil.saveCollectedGeng(it)
            } else {
                // Removal needs only the id, unlike saving, which takes the full bean.
                SharedPreferencesUtil.removeCollectedGeng(it.id)
            }
        }
        
        updateFavoriteUI()
    }

    private fun updateFavoriteUI() {
        // Depends only on isFavorite, so it must run after any change to that field.
        if (isFavorite) {
            binding.tvCollect.text = "已收藏"
            binding.ivCollect.setImageResource(R.mipmap.collectet)
            binding.tvCollect.setTextColor(Color.parseColor("#00C853"))
        } else {
            binding.tvCollect.text = "收藏"
            binding.ivCollect.setImageResource(R.mipmap.collect)
            binding.tvCollect.setTextColor(Color.parseColor("#666666"))
        }
    }

    companion object {
        /**
         * Used both by start to put the bean and by initView to read it back, so the two must
         * agree.
         */
        private const val KEY_GENG = "key_geng"

        /**
         * Opens the page for the given bean; the recommendation taps above reuse it to open
         * further detail pages.
         */
        fun start(context: Context, geng: GengBean) {
            val intent = Intent(context, GengDetailActivity::class.java).apply {
                putExtra(KEY_GENG, geng)
            }
            context.startActivity(intent)
        }
    }
}
