/*
 * Shows a searchable list of AnimeBean rows in a RecyclerView, optionally with one feed ad row
 * inserted at adapter position 1. setData fills both the full list and the shown list, and filter
 * rebuilds the shown list from the full list by a case-insensitive title substring match.
 * getItemCount, getItemViewType and mapAdapterPositionToDataIndex share one condition: the flag is
 * on and at least two items are shown. That keeps the extra row, the view type and the index shift
 * consistent. Every mutator calls notifyDataSetChanged, so the whole list rebinds after each
 * change.
 */
package com.torlera.acbo.homepage.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torlera.acbo.R
import com.torlera.acbo.ad.AdUtil
import com.torlera.acbo.homepage.bean.AnimeBean
import java.util.Locale

class AnimeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Full data set as last given to setData; filter reads it but never changes it.
     */
    private val animeList = mutableListOf<AnimeBean>()
    /**
     * Rows actually shown; every position lookup indexes into this list, not animeList.
     */
    private val filteredList = mutableListOf<AnimeBean>()
    private var onItemClickListener: ((AnimeBean) -> Unit)? = null
    /**
     * Has effect only while filteredList holds at least two entries; with fewer, no ad row is
     * added.
     */
    private var showFeedBetweenFirstTwo: Boolean = false

    companion object {
        private const val VIEW_TYPE_ANIME = 0
        private const val VIEW_TYPE_FEED = 1
    }

    init {
        // 初始化时复制数据
        filteredList.addAll(animeList)
    }

    /**
     * Both lists get a full copy, so any active filter query is dropped and all items show until
     * filter is called again.
     */
    fun setData(list: List<AnimeBean>) {
        animeList.clear()
        animeList.addAll(list)
        // 更新过滤列表
        filteredList.clear()
        filteredList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (AnimeBean) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setShowFeedIfNeeded(showFeed: Boolean) {
        this.showFeedBetweenFirstTwo = showFeed
        notifyDataSetChanged()
    }

    /**
     * Both sides are lowercased with the default locale, so query "SEA" keeps a title "Deep Sea".
     * An empty query restores every item.
     */
    fun filter(query: String) {
        filteredList.clear()
        if (query.isEmpty()) {
            filteredList.addAll(animeList)
        } else {
            val filterText = query.lowercase(Locale.getDefault())
            for (anime in animeList) {
                if (anime.title.lowercase(Locale.getDefault()).contains(filterText)) {
                    filteredList.add(anime)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * viewType comes from getItemViewType, and any value other than VIEW_TYPE_FEED gets the anime
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_FEED) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_ad, parent, false)
            FeedViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_anime, parent, false)
            ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedViewHolder) {
            holder.bind()
        } else if (holder is ViewHolder) {
            // When the ad row sits at position 1, adapter positions after it are one ahead of
            // filteredList indices.
            val dataIndex = mapAdapterPositionToDataIndex(position)
            val anime = filteredList[dataIndex]
            holder.bind(anime)
            // The listener is set again on each bind so a recycled view's click reports the item
            // bound now. onItemClickListener is read at click time, so a later
            // setOnItemClickListener still takes effect.
            holder.itemView.setOnClickListener {
                onItemClickListener?.invoke(anime)
            }
        }
    }

    override fun getItemCount(): Int {
        // Example: 5 shown items with the flag on give 6 rows, while 1 item gives 1 row and no ad.
        return if (showFeedBetweenFirstTwo && filteredList.size >= 2) filteredList.size + 1 else filteredList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Must match getItemCount's condition; position 1 is the slot between the first and second
        // items.
        return if (showFeedBetweenFirstTwo && filteredList.size >= 2 && position == 1) VIEW_TYPE_FEED else VIEW_TYPE_ANIME
    }

    // 位置 1 是信息流条目时，其后的条目向前偏移一位
    private fun mapAdapterPositionToDataIndex(adapterPosition: Int): Int {
        // Example with 3 items and the flag on: positions 0, 2 and 3 map to indices 0, 1 and 2.
        // Position 1 binds as a FeedViewHolder and never reaches here.
        return if (showFeedBetweenFirstTwo && filteredList.size >= 2 && adapterPosition > 1) {
            adapterPosition - 1
        } else adapterPosition
    }

    /**
     * Holder for one anime row; its views are looked up once, when the holder is created.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        private val ivRank: ImageView = itemView.findViewById(R.id.iv_rank)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvDescription: TextView = itemView.findViewById(R.id.tv_description)
        private val tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        private val tvViews: TextView = itemView.findViewById(R.id.tv_views)
        private val tvTag1: TextView = itemView.findViewById(R.id.tv_tag1)
        private val tvTag2: TextView = itemView.findViewById(R.id.tv_tag2)

        fun bind(anime: AnimeBean) {
            // 设置图片（使用Glide加载）
            ivRank.visibility = View.VISIBLE

            // Ranks 1 to 3 load their own badge image, and any other rank hides it. The reset to
            // VISIBLE above is needed because a recycled holder may have been hidden before.
            when (anime.rank) {
                1 -> Glide.with(ivRank).load(R.mipmap.itme1).into(ivRank)
                2 -> Glide.with(ivRank).load(R.mipmap.itme2).into(ivRank)
                3 -> Glide.with(ivRank).load(R.mipmap.itme3).into(ivRank)
                else -> ivRank.visibility = View.GONE
            }

            Glide.with(ivCover).load(anime.coverUrl).into(ivCover)
            // 设置文字内容
            tvTitle.text = anime.title
            tvDescription.text = anime.description
            // Float text, e.g. 8.5f shows as "8.5".
            tvRating.text = anime.rating.toString()
            tvViews.text = anime.views

            // 设置标签
            if (anime.tags.isNotEmpty()) {
                tvTag1.text = anime.tags[0]
                tvTag1.visibility = View.VISIBLE
            } else {
                tvTag1.visibility = View.GONE
            }

            if (anime.tags.size > 1) {
                tvTag2.text = anime.tags[1]
                tvTag2.visibility = View.VISIBLE
            } else {
                tvTag2.visibility = View.GONE
            }
        }
    }

    /**
     * Holder for the ad row; its root view itself serves as the container.
     */
    inner class FeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast throws if the layout's root is not a ViewGroup.
         */
        private val container: ViewGroup = itemView as ViewGroup

        fun bind() {
            // 保证只请求一次信息流
            if (container.childCount == 0) {
                // A request is made only when the context is an Activity. Otherwise the container
                // stays empty and the check runs again on the next bind.
                val activity = itemView.context as? Activity
                if (activity != null) {
                    AdUtil.requestFeedsAd(activity, container)
                }
            }
        }
    }
}
