/*
 * Holds the empty-state title, description and explore button. FragmentClassBinding binds it from
 * its included layout_empty view. CollectionTest expects the texts to change with the selected
 * category tab and the button to switch pages.
 */
package com.torlera.acbo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlera.acbo.R;

public abstract class LayoutEmptyCollectBinding extends ViewDataBinding {
    public final TextView tvEmptyTitle;
    public final TextView tvEmptyDesc;
    public final Button btnExplore;

    protected LayoutEmptyCollectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.tvEmptyTitle = root.findViewById(R.id.tv_empty_title);
        this.tvEmptyDesc = root.findViewById(R.id.tv_empty_desc);
        this.btnExplore = root.findViewById(R.id.btn_explore);
    }
}
