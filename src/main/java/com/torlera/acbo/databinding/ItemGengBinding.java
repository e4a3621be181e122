/*
 * Holds the views of one item_geng row: the cover, title, source, description and like count, plus
 * a collect icon and its label. The constructor looks up each view once by id under the row root,
 * and inflate builds a new row for a list adapter.
 */
package com.torlera.acbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.acbo.R;

public abstract class ItemGengBinding extends ViewDataBinding {
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvSource;
    public final TextView tvDesc;
    public final TextView tvLikeCount;
    /**
     * ivCollect and tvCollect are separate views; in CollectionTest the click that collects an
     * item lands on ivCollect.
     */
    public final ImageView ivCollect;
    public final TextView tvCollect;

    protected ItemGengBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvSource = root.findViewById(R.id.tv_source);
        this.tvDesc = root.findViewById(R.id.tv_desc);
        this.tvLikeCount = root.findViewById(R.id.tv_like_count);
        this.ivCollect = root.findViewById(R.id.iv_collect);
        this.tvCollect = root.findViewById(R.id.tv_collect);
    }

    /**
     * The parent gives the row its layout params; attachToParent should be false inside a
     * RecyclerView, which attaches rows on its own.
     */
    public static ItemGengBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_geng, parent, attachToParent);
    }
}
