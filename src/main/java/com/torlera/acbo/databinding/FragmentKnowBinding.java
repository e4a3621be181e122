/*
 * Holds the search box, the rv_geng list and the feed frame of fragment_know, each found once by
 * id under the root. CollectionTest clicks iv_collect in row 6 of rv_geng to add an item to the
 * collection.
 */
package com.torlera.acbo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.acbo.R;

public abstract class FragmentKnowBinding extends ViewDataBinding {
    public final EditText etSearch;
    public final RecyclerView rvGeng;
    public final FrameLayout feedContainer;

    protected FragmentKnowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.etSearch = root.findViewById(R.id.et_search);
        this.rvGeng = root.findViewById(R.id.rv_geng);
        this.feedContainer = root.findViewById(R.id.feed_container);
    }
}
