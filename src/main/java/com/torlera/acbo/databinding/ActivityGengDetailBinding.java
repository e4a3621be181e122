/*
 * Holds typed references to the views of activity_geng_detail: the cover and text fields, five
 * star icons, three recommendation slots and the favorite group with its collect and like icons.
 * The constructor finds each view once by id under the root. Unlike ActivityAnimeDetailBinding, it
 * declares no inflate helper.
 */
package com.torlera.acbo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlera.acbo.R;

public abstract class ActivityGengDetailBinding extends ViewDataBinding {
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvSource;
    public final TextView tvLikeCount;
    /**
     * ivStar1 to ivStar5 are separate fields rather than an array, so any loop over the stars has
     * to name all five.
     */
    public final ImageView ivStar1;
    public final ImageView ivStar2;
    public final ImageView ivStar3;
    public final ImageView ivStar4;
    public final ImageView ivStar5;
    public final TextView tvRating;
    public final TextView tvDefinition;
    public final TextView tvSourceDetail;
    public final TextView tvUsage;
    /**
     * Each recommendation slot is a LinearLayout plus its own image and text. The slots are fixed
     * fields, so the binding offers exactly three.
     */
    public final LinearLayout layoutRecommend1;
    public final ImageView ivRecommend1;
    public final TextView tvRecommend1;
    public final LinearLayout layoutRecommend2;
    public final ImageView ivRecommend2;
    public final TextView tvRecommend2;
    public final LinearLayout layoutRecommend3;
    public final ImageView ivRecommend3;
    public final TextView tvRecommend3;
    /**
     * btnFavorite is typed LinearLayout here, unlike the Button of the same name in
     * ActivityAnimeDetailBinding; code that uses it as a Button will not compile.
     */
    public final LinearLayout btnFavorite;
    public final ImageView ivCollect;
    public final TextView tvCollect;
    public final ImageView ivLike;

    /**
     * Each lookup searches only under root; an id missing from the layout leaves that final field
     * null for good.
     */
    protected ActivityGengDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvSource = root.findViewById(R.id.tv_source);
        this.tvLikeCount = root.findViewById(R.id.tv_like_count);
        this.ivStar1 = root.findViewById(R.id.iv_star1);
        this.ivStar2 = root.findViewById(R.id.iv_star2);
        this.ivStar3 = root.findViewById(R.id.iv_star3);
        this.ivStar4 = root.findViewById(R.id.iv_star4);
        this.ivStar5 = root.findViewById(R.id.iv_star5);
        this.tvRating = root.findViewById(R.id.tv_rating);
        this.tvDefinition = root.findViewById(R.id.tv_definition);
        this.tvSourceDetail = root.findViewById(R.id.tv_source_detail);
        this.tvUsage = root.findViewById(R.id.tv_usage);
        this.layoutRecommend1 = root.findViewById(R.id.layout_recommend1);
        this.ivRecommend1 = root.findViewById(R.id.iv_recommend1);
        this.tvRecommend1 = root.findViewById(R.id.tv_recommend1);
        this.layoutRecommend2 = root.findViewById(R.id.layout_recommend2);
        this.ivRecommend2 = root.findViewById(R.id.iv_recommend2);
        this.tvRecommend2 = root.findViewById(R.id.tv_recommend2);
        this.layoutRecommend3 = root.findViewById(R.id.layout_recommend3);
        this.ivRecommend3 = root.findViewById(R.id.iv_recommend3);
        this.tvRecommend3 = root.findViewById(R.id.tv_recommend3);
        this.btnFavorite = root.findViewById(R.id.btn_favorite);
        this.ivCollect = root.findViewById(R.id.iv_collect);
        this.tvCollect = root.findViewById(R.id.tv_collect);
        this.ivLike = root.findViewById(R.id.iv_like);
    }
}
