/*
 * Shows GengBean entries as cards with a rounded cover, text and a collect toggle; ListAdapter
 * diffs each submitted list, and onBindViewHolder passes each item to ViewHolder.bind. Click
 * handlers are set once per holder and find their item by the holder's position when clicked, so a
 * recycled holder acts on the row it now shows. A collect tap flips isCollected on the list's own
 * GengBean, redraws the icon and label, then reports the new state to onCollectClickListener.
 */
package com.torlera.acbo.know

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.torlera.acbo.R
import com.torlera.acbo.databinding.ItemGengBinding

class GengAdapter : ListAdapter<GengBean, GengAdapter.ViewHolder>(DIFF_CALLBACK) {

    // 暴露给外部的收藏点击监听
    var onCollectClickListener: ((GengBean, Boolean) -> Unit)? = null

    // 暴露给外部的Item点击监听
    var onItemClickListener: ((GengBean) -> Unit)? = null

    companion object {
        /**
         * Rows match by id; the data-class equality, isCollected included, decides whether a
         * matched row is rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GengBean>() {
            override fun areItemsTheSame(oldItem: GengBean, newItem: GengBean): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GengBean, newItem: GengBean): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGengBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemGengBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // 收藏图标点击逻辑（使用传统 setOnClickListener）
            binding.ivCollect.setOnClickListener {
                // Read at click time because holders are reused; NO_POSITION means the row is
                // leaving or the list is mid-update, so the tap is ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    // Mutates the list's own object, so a later rebind of this row shows the new
                    // state without a new list.
                    item.isCollected = !item.isCollected
                    updateCollectStatus(item)
                    onCollectClickListener?.invoke(item, item.isCollected)
                }
            }

            // 收藏文字点击逻辑（触发图标点击）
            binding.tvCollect.setOnClickListener {
                // Sends label taps through the icon's handler so both share one toggle path.
                binding.ivCollect.performClick()
            }

            // Item整体点击监听
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    getItem(position)?.let { item ->
                        onItemClickListener?.invoke(item)
                    }
                }
            }
        }

        fun bind(item: GengBean) {
            // 加载圆角封面
            Glide.with(binding.ivCover)
                .load(item.coverUrl)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(8)))
                .into(binding.ivCover)

            // 绑定文本
            binding.tvTitle.text = item.title
            // A source of "X" shows as "来源：X".
            binding.tvSource.text = "来源：${item.source}"
            binding.tvDesc.text = item.description
            binding.tvLikeCount.text = item.likeCount

            // 更新收藏状态
            updateCollectStatus(item)
        }

        /**
         * Runs from bind and after each toggle, so the icon, colour and label always follow
         * isCollected.
         */
        private fun updateCollectStatus(item: GengBean) {
            if (item.isCollected) {
                binding.ivCollect.setImageResource(R.mipmap.collectet)
                binding.tvCollect.setTextColor(Color.parseColor("#00C853"))
                binding.tvCollect.text = "已收藏"
            } else {
                binding.ivCollect.setImageResource(R.mipmap.collect)
                binding.tvCollect.setTextColor(Color.parseColor("#999999"))
                binding.tvCollect.text = "收藏"
            }
        }
    }
}
