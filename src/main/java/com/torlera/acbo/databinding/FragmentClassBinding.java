/*
 * Holds the views of fragment_class: the category tabs, the search box, the collection list and an
 * included empty view. CollectionTest shows layout_empty whenever the list has nothing to display.
 */
package com.torlera.acbo.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.torlera.acbo.R;

public abstract class FragmentClassBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final EditText etSearch;
    public final RecyclerView rvCollections;
    public final LayoutEmptyCollectBinding layoutEmpty;

    protected FragmentClassBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.etSearch = root.findViewById(R.id.et_search);
        this.rvCollections = root.findViewById(R.id.rv_collections);
        // layout_empty is an included layout, so DataBindingUtil.bind on its root gives a nested
        // LayoutEmptyCollectBinding with typed access to the empty title, the description and the
        // explore button.
        this.layoutEmpty = DataBindingUtil.bind(root.findViewById(R.id.layout_empty));
    }
}
