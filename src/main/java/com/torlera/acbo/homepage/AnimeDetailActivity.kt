/*
 * Shows a detail screen for one AnimeBean that arrives as a parcelable intent extra, which the
 * companion start method packs. onCreate draws the layout under a transparent status bar and reads
 * the extra, closing the screen if it is missing. Otherwise it loads the saved favorite flag from
 * SharedPreferencesUtil and fills the base fields from the bean. It then fills staff and metadata
 * fields from hard-coded text picked by matching a substring of the title. Both favorite controls
 * lead to toggleFavorite, which flips isFavorite, saves or removes the bean, and redraws. When
 * SerialConfig.adFlag is 1, the toggle waits for a reward ad to succeed, and a feed ad is loaded
 * into its container.
 */
package com.torlera.acbo.homepage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.torlera.acbo.R
import com.torlera.acbo.ad.AdUtil
import com.torlera.acbo.base.throttleClick
import com.torlera.acbo.databinding.ActivityAnimeDetailBinding
import com.torlera.acbo.homepage.bean.AnimeBean
import com.torlera.acbo.splash.SerialConfig
import com.torlera.acbo.utils.SharedPreferencesUtil

/**
 * Owns the bound views and the favorite state for the one anime that was passed in. Every view
 * update goes through binding, so it must be inflated in onCreate before any other method runs.
 */
class AnimeDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAnimeDetailBinding
    /**
     * Stays null until onCreate reads the extra, and remains null if the extra is absent;
     * toggleFavorite then only flips the flag and saves nothing.
     */
    private var animeBean: AnimeBean? = null
    /**
     * Holds the flag that updateFavoriteUI draws from. It is seeded from storage in onCreate and
     * inverted by toggleFavorite before anything is saved.
     */
    private var isFavorite = false

    companion object {
        private const val KEY_ANIME = "key_anime"

        /**
         * The key used here must match the one that onCreate reads with getParcelableExtra, so
         * AnimeBean has to be Parcelable for the round trip to work.
         */
        fun start(context: Context, anime: AnimeBean) {
            val intent = Intent(context, AnimeDetailActivity::class.java)
            intent.putExtra(KEY_ANIME, anime)
            context.startActivity(intent)
        }
    }

    /**
     * The window flags are set before setContentView so the first layout pass already extends
     * under the transparent status bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 由窗口绘制状态栏背景（半透明标志会使第 3 步的透明色失效）
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 2. 布局延伸到状态栏下方
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    // LAYOUT_FULLSCREEN lets content be drawn behind the status bar, and
                    // LAYOUT_STABLE keeps the reported insets fixed when system bars change.
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // 3. 取消半透明遮罩
        window.statusBarColor = Color.TRANSPARENT

        // binding is assigned here and read by every later method, so no helper may be called
        // before this line.
        binding = ActivityAnimeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The toolbar's up arrow closes the screen directly instead of going through parent
        // navigation.
        binding.toolbar.setNavigationOnClickListener { finish() }

        // 接收数据
        animeBean = intent.getParcelableExtra(KEY_ANIME)

        // The flag must be read before updateFavoriteUI runs, or the button would show the default
        // unfavorited look for a collected anime. When the bean is null, finish() does not leave
        // onCreate, so the listener setup and ad request below still run.
        animeBean?.let { anime -> // 安全处理空值
            // 是否收藏
            isFavorite = SharedPreferencesUtil.isAnimeCollected(anime.id)
            // Base fields come straight from the bean, while the call below overwrites only the
            // staff and metadata views, so the order does not matter for correctness.
            displayAnimeData(anime)
            // 加载额外信息
            loadExtraAnimeData(anime)
            updateFavoriteUI()
        } ?: finish() // 无数据则关闭页面

        // With adFlag equal to 1, the state changes only in onSuccess. A failed or dismissed ad
        // leaves both isFavorite and the stored collection as they were.
        binding.btnFavorite.throttleClick {
            if (SerialConfig.adFlag == 1) {
                AdUtil.requestRewardAd(
                    this@AnimeDetailActivity,
                    object : AdUtil.AdListener {
                        override fun onSuccess() {
                            toggleFavorite()
                        }

                        // Failure is ignored on purpose in effect: no toggle and no user message.
                        override fun onFailure() {}
                    })
            } else {
                toggleFavorite()
            }
        }
        // The icon gets a plain click listener rather than throttleClick, but it runs the same
        // ad-gated toggle as the button.
        binding.ivFavorite.setOnClickListener {
            if (SerialConfig.adFlag == 1) {
                AdUtil.requestRewardAd(this@AnimeDetailActivity, object : AdUtil.AdListener {
                    override fun onSuccess() {
                        toggleFavorite()
                    }

                    override fun onFailure() {}
                })
            } else {
                toggleFavorite()
            }
        }

        // The feed ad is requested only under the same flag that gates the reward ad, and it is
        // placed into feedContainer.
        if (SerialConfig.adFlag == 1) {
            AdUtil.requestFeedsAd(this, binding.feedContainer)
        }

    }

    /**
     * 加载详情页面数据
     */
    private fun loadExtraAnimeData(anime: AnimeBean) {
        // Branches are tried in order and the first title that contains the substring wins, so a
        // title holding two keys takes the earlier branch. Matching is an exact, case-sensitive
        // substring test. Every branch, the fallback included, sets the same twelve fields, so no
        // view is left with text from the layout.
        when {
            // 天气之子
            anime.title.contains("天气之子") -> {
                binding.tvDirector.text = "新海诚"
                binding.tvWriter.text = "新海诚"
                binding.tvProducer.text = "川村元气"
                binding.tvMusic.text = "RADWIMPS"
                binding.tvVa1.text = "醒肺沐朗"
                binding.tvVa2.text = "森七菜"
                binding.tvVa3.text = "小栗旬"
                binding.tvVa4.text = "本田翼"
                binding.tvReleaseDate.text = "2019年7月19日"
                binding.tvDuration.text = "112分钟"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 鬼灭之刃
            anime.title.contains("鬼灭之刃") -> {
                binding.tvDirector.text = "外崎春雄"
                binding.tvWriter.text = "吾峠呼世晴"
                binding.tvProducer.text = "ufotable"
                binding.tvMusic.text = "梶浦由记"
                binding.tvVa1.text = "花江夏树"
                binding.tvVa2.text = "鬼头明里"
                binding.tvVa3.text = "下野纮"
                binding.tvVa4.text = "松冈祯丞"
                binding.tvReleaseDate.text = "2020年10月16日"
                binding.tvDuration.text = "117分钟"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 咒术回战
            anime.title.contains("咒术回战")-> {
                binding.tvDirector.text = "朴性厚"
                binding.tvWriter.text = "芥见下々"
                binding.tvProducer.text = "MAPPA"
                binding.tvMusic.text = "Hiroaki Tsutsumi"
                binding.tvVa1.text = "榎木淳弥"
                binding.tvVa2.text = "内田雄马"
                binding.tvVa3.text = "濑户麻沙美"
                binding.tvVa4.text = "中村悠一"
                binding.tvReleaseDate.text = "2020年10月3日"
                binding.tvDuration.text = "24集"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 间谍过家家
            anime.title.contains("间谍过家家")-> {
                binding.tvDirector.text = "古桥一浩"
                binding.tvWriter.text = "远藤达哉"
                binding.tvProducer.text = "WIT STUDIO × CloverWorks"
                binding.tvMusic.text = "菅野祐悟"
                binding.tvVa1.text = "江口拓也"
                binding.tvVa2.text = "种崎敦美"
                binding.tvVa3.text = "早见沙织"
                binding.tvVa4.text = "市之濑加那"
                binding.tvReleaseDate.text = "2022年4月9日"
                binding.tvDuration.text = "25集"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 进击的巨人
            anime.title.contains("进击的巨人")-> {
                binding.tvDirector.text = "林祐一郎"
                binding.tvWriter.text = "谏山创"
                binding.tvProducer.text = "MAPPA"
                binding.tvMusic.text = "泽野弘之"
                binding.tvVa1.text = "梶裕贵"
                binding.tvVa2.text = "石川由依"
                binding.tvVa3.text = "井上麻里奈"
                binding.tvVa4.text = "谷山纪章"
                binding.tvReleaseDate.text = "2013年4月7日"
                binding.tvDuration.text = "86集"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 蓝色监狱
            anime.title.contains("蓝色监狱")-> {
                binding.tvDirector.text = "渡边彻明"
                binding.tvWriter.text = "金城宗幸"
                binding.tvProducer.text = "八田阳子"
                binding.tvMusic.text = "村山☆润"
                binding.tvVa1.text = "浦和希"
                binding.tvVa2.text = "海渡翼"
                binding.tvVa3.text = "小野友树"
                binding.tvVa4.text = "齐藤壮马"
                binding.tvReleaseDate.text = "2022年10月8日"
                binding.tvDuration.text = "24集"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 死神千年血战篇
            anime.title.contains("死神千年血战篇")-> {
                binding.tvDirector.text = "田口智久"
                binding.tvWriter.text = "久保带人"
                binding.tvProducer.text = "Studio Pierrot"
                binding.tvMusic.text = "鹭巢诗郎"
                binding.tvVa1.text = "森田成一"
                binding.tvVa2.text = "折笠富美子"
                binding.tvVa3.text = "杉山纪彰"
                binding.tvVa4.text = "松冈由贵"
                binding.tvReleaseDate.text = "2022年10月11日"
                binding.tvDuration.text = "52集（分四季）"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 海贼王
            anime.title.contains("海贼王") -> {
                binding.tvDirector.text = "宇田钢之助"
                binding.tvWriter.text = "尾田荣一郎"
                binding.tvProducer.text = "东映动画"
                binding.tvMusic.text = "田中公平"
                binding.tvVa1.text = "田中真弓"
                binding.tvVa2.text = "中井和哉"
                binding.tvVa3.text = "冈村明美"
                binding.tvVa4.text = "山口胜平"
                binding.tvReleaseDate.text = "1999年10月20日"
                binding.tvDuration.text = "1000+集"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 葬送的芙莉莲
            anime.title.contains("葬送的芙莉莲") -> {
                binding.tvDirector.text = "斋藤圭一郎"
                binding.tvWriter.text = "山田由香"
                binding.tvProducer.text = "MADHOUSE"
                binding.tvMusic.text = "Evan Call"
                binding.tvVa1.text = "种崎敦美"
                binding.tvVa2.text = "市之濑加那"
                binding.tvVa3.text = "小林千晃"
                binding.tvVa4.text = "东地宏树"
                binding.tvReleaseDate.text = "2023年9月29日"
                binding.tvDuration.text = "28集"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 魔法少女小圆
            anime.title.contains("魔法少女小圆")-> {
                binding.tvDirector.text = "新房昭之"
                binding.tvWriter.text = "虚渊玄"
                binding.tvProducer.text = "SHAFT"
                binding.tvMusic.text = "梶浦由记"
                binding.tvVa1.text = "悠木碧"
                binding.tvVa2.text = "斋藤千和"
                binding.tvVa3.text = "喜多村英梨"
                binding.tvVa4.text = "野中蓝"
                binding.tvReleaseDate.text = "2011年1月7日"
                binding.tvDuration.text = "12集"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 火影忍者
            anime.title.contains("火影忍者")-> {
                binding.tvDirector.text = "伊达勇登"
                binding.tvWriter.text = "岸本齐史"
                binding.tvProducer.text = "Studio Pierrot"
                binding.tvMusic.text = "增田俊郎"
                binding.tvVa1.text = "竹内顺子"
                binding.tvVa2.text = "杉山纪彰"
                binding.tvVa3.text = "中村千绘"
                binding.tvVa4.text = "井上和彦"
                binding.tvReleaseDate.text = "2002年10月3日"
                binding.tvDuration.text = "220集+500集（疾风传）"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 轻音少女
            anime.title.contains("轻音少女") -> {
                binding.tvDirector.text = "山田尚子"
                binding.tvWriter.text = "吉田玲子"
                binding.tvProducer.text = "京都动画"
                binding.tvMusic.text = "百石元"
                binding.tvVa1.text = "丰崎爱生"
                binding.tvVa2.text = "日笠阳子"
                binding.tvVa3.text = "佐藤聪美"
                binding.tvVa4.text = "寿美菜子"
                binding.tvReleaseDate.text = "2009年4月2日"
                binding.tvDuration.text = "14集+27集（第二季）"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }

            anime.title.contains("新世纪福音战士") -> {
                binding.tvDirector.text = "庵野秀明"
                binding.tvWriter.text = "庵野秀明"
                binding.tvProducer.text = "GAINAX"
                binding.tvMusic.text = "鹭巢诗郎"
                binding.tvVa1.text = "绪方惠美"
                binding.tvVa2.text = "林原惠美"
                binding.tvVa3.text = "宫村优子"
                binding.tvVa4.text = "三石琴乃"
                binding.tvReleaseDate.text = "1995年10月4日"
                binding.tvDuration.text = "26集"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            anime.title.contains("灌篮高手") -> {
                binding.tvDirector.text = "西泽信孝"
                binding.tvWriter.text = "井上井恵"
                binding.tvProducer.text = "东映动画"
                binding.tvMusic.text = "增田隆宣"
                binding.tvVa1.text = "草尾毅"
                binding.tvVa2.text = "绿川光"
                binding.tvVa3.text = "梁田清之"
                binding.tvVa4.text = "置鲇龙太郎"
                binding.tvReleaseDate.text = "1993年10月16日"
                binding.tvDuration.text = "101集"
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
            // 默认
            else -> {
                // Fallback for any title that matches no key: every person and date field shows
                // the unknown label.
                binding.tvDirector.text = "未知"
                binding.tvWriter.text = "未知"
                binding.tvProducer.text = "未知"
                binding.tvMusic.text = "未知"
                binding.tvVa1.text = "未知"
                binding.tvVa2.text = "未知"
                binding.tvVa3.text = "未知"
                binding.tvVa4.text = "未知"
                binding.tvReleaseDate.text = "未知"
                // 解析播放量得到集数（最简版）
                val displayEpisodes = anime.views.replace("更新至 ", "").replace("播放量：", "")
                binding.tvDuration.text = displayEpisodes
                // Region and language are hard-coded the same as in every named branch, even for
                // unmatched titles.
                binding.tvRegion.text = "日本"
                binding.tvLanguage.text = "日语"
            }
        }
    }

    /**
     * 显示动漫基础数据（Glide 加载封面）
     */
    private fun displayAnimeData(anime: AnimeBean) {
        // 封面 + 基础信息
        Glide.with(this)
            .load(anime.coverUrl)
            .into(binding.ivCover)

        // Glide loads the cover asynchronously and is bound to this activity's lifecycle, while
        // these text fields are set at once.
        binding.tvTitle.text = anime.title
        binding.tvRating.text = anime.rating.toString()
        binding.tvViews.text = anime.views
        binding.tvDescription.text = anime.description
    }

    // 切换收藏状态
    fun toggleFavorite() {
        // The flag is flipped before saving, so the branch below saves when the new state is
        // favorite and removes by id when it is not. This method is public because the anonymous
        // ad callbacks call it.
        isFavorite = !isFavorite
        if (isFavorite) {
            animeBean?.let { SharedPreferencesUtil.saveCollectedAnime(it) }
        } else {
            animeBean?.let { SharedPreferencesUtil.removeCollectedAnime(it.id) }
        }
        // The UI is redrawn from the flag, not from storage, so it reflects the new state even
        // when animeBean is null and nothing was saved.
        updateFavoriteUI()
    }


    // 更新收藏UI
    private fun updateFavoriteUI() {
        // The two states differ in background, label and icon. A favorite gets the rounded
        // drawable and the other state gets a flat color.
        if (isFavorite) {
            binding.btnFavorite.background = ContextCompat.getDrawable(this, R.drawable.shape_upgrade)
            binding.btnFavorite.text = "已追番"
            binding.ivFavorite.setImageResource(R.mipmap.ic_app)
        } else {
            // setBackgroundColor replaces the drawable set in the favorite branch, so toggling
            // back and forth alternates cleanly between the two looks.
            binding.btnFavorite.setBackgroundColor(Color.parseColor("#CCCCCC"))
            binding.btnFavorite.text = "追番"
            binding.ivFavorite.setImageResource(R.mipmap.ic_back)
        }
    }
}
