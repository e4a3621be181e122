/*
 * Holds typed references to the views of activity_anime_detail, so screen code reaches them
 * without repeated lookups. The constructor finds each view once by id under the given root, and
 * the static inflate creates an unattached instance. Every field is final, so the references stay
 * fixed for the life of the binding.
 */
package com.torlera.acbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.acbo.R;

public abstract class ActivityAnimeDetailBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvRating;
    public final TextView tvViews;
    public final TextView tvDescription;
    public final TextView tvDirector;
    public final TextView tvWriter;
    public final TextView tvProducer;
    public final TextView tvMusic;
    public final TextView tvVa1;
    public final TextView tvVa2;
    public final TextView tvVa3;
    public final TextView tvVa4;
    public final TextView tvReleaseDate;
    public final TextView tvDuration;
    public final TextView tvRegion;
    public final TextView tvLanguage;
    /**
     * btnFavorite and ivFavorite are two separate views; AnimeDetailTest clicks each one and
     * expects both to toggle the same stored follow state.
     */
    public final Button btnFavorite;
    public final ImageView ivFavorite;
    /**
     * AnimeDetailTest expects this frame to hold a child whose text is 广告 when SerialConfig.adFlag
     * is 1.
     */
    public final FrameLayout feedContainer;

    /**
     * Every lookup searches only under root. A view missing from the layout leaves its field null,
     * and since the fields are final it cannot be filled in later.
     */
    protected ActivityAnimeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvRating = root.findViewById(R.id.tv_rating);
        this.tvViews = root.findViewById(R.id.tv_views);
        this.tvDescription = root.findViewById(R.id.tv_description);
        this.tvDirector = root.findViewById(R.id.tv_director);
        this.tvWriter = root.findViewById(R.id.tv_writer);
        this.tvProducer = root.findViewById(R.id.tv_producer);
        this.tvMusic = root.findViewById(R.id.tv_music);
        this.tvVa1 = root.findViewById(R.id.tv_va1);
        this.tvVa2 = root.findViewById(R.id.tv_va2);
        this.tvVa3 = root.findViewById(R.id.tv_va3);
        this.tvVa4 = root.findViewById(R.id.tv_va4);
        this.tvReleaseDate = root.findViewById(R.id.tv_release_date);
        this.tvDuration = root.findViewById(R.id.tv_duration);
        this.tvRegion = root.findViewById(R.id.tv_region);
        this.tvLanguage = root.findViewById(R.id.tv_language);
        this.btnFavorite = root.findViewById(R.id.btn_favorite);
        this.ivFavorite = root.findViewById(R.id.iv_favorite);
        this.feedContainer = root.findViewById(R.id.feed_container);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must put binding.root on screen
     * itself, for example through setContentView.
     */
    public static ActivityAnimeDetailBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_anime_detail, null, false);
    }
}
