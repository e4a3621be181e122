/*
 * Shows collected items in a RecyclerView, each row with a rounded, center-cropped cover, a title
 * and a progress text. Submitted lists are diffed first by id, then by full equality, so only
 * changed rows rebind. A row tap looks up that row's current item and passes it to
 * onItemClickListener.
 */
package com.torlera.acbo.collect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.torlera.acbo.databinding.ItemAnimeCollectBinding

class CollectAdapter : ListAdapter<CollectAnimeBean, CollectAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Read at click time, so it can be set after rows are bound; while null, taps do nothing.
     */
    var onItemClickListener: ((CollectAnimeBean) -> Unit)? = null

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CollectAnimeBean>() {
            override fun areItemsTheSame(oldItem: CollectAnimeBean, newItem: CollectAnimeBean): Boolean {
                // A matching id marks the same row, so it is moved or updated in place rather than
                // replaced.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CollectAnimeBean, newItem: CollectAnimeBean): Boolean {
                // Data class equality compares all five fields, so a change in progress alone
                // still rebinds.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAnimeCollectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val anime = getItem(position)
        holder.bind(anime)
    }

    inner class ViewHolder(private val binding: ItemAnimeCollectBinding) : RecyclerView.ViewHolder(binding.root) {
        
        init {
            binding.root.setOnClickListener {
                // Read at click time because rows shift as lists change; NO_POSITION appears while
                // a row is being removed.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.invoke(getItem(position))
                }
            }
        }

        fun bind(anime: CollectAnimeBean) {
            // 加载封面图片
            Glide.with(binding.ivCover)
                .load(anime.coverUrl)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(8)))
                .into(binding.ivCover)
            
            // 设置标题
            binding.tvTitle.text = anime.title
            
            // Every branch sets the text, so a recycled view never keeps an earlier row's
            // progress.
            if (anime.type == CollectType.ANIME){
                // 设置进度
                binding.tvProgress.text = anime.progress
            }else{
                binding.tvProgress.text = ""
            }

            // A GENG row with empty progress keeps the text cleared above.
            if (anime.type == CollectType.GENG && anime.progress.isNotEmpty()) {
                binding.tvProgress.text = anime.progress
            }
        }
    }
}
