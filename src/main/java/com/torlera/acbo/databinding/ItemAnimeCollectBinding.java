/*
 * Holds the cover, title and progress views of one row in the collection list; CollectionTest
 * reads tv_title and tv_progress from the first row. The constructor looks up each view once by id
 * under the row root.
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

public abstract class ItemAnimeCollectBinding extends ViewDataBinding {
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvProgress;

    protected ItemAnimeCollectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvProgress = root.findViewById(R.id.tv_progress);
    }

    /**
     * Takes a parent and an attach flag so that a RecyclerView adapter can pass the list as
     * parent, which supplies layout params, and false, because RecyclerView attaches rows itself.
     */
    public static ItemAnimeCollectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_anime_collect, parent, attachToParent);
    }
}
