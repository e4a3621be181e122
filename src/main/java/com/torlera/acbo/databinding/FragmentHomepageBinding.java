/*
 * Holds the search box and the anime list of fragment_homepage, each found once by id under the
 * root. It declares no inflate helper, and an id missing from the layout leaves its field null.
 */
package com.torlera.acbo.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.acbo.R;

public abstract class FragmentHomepageBinding extends ViewDataBinding {
    public final EditText etSearch;
    public final RecyclerView rvAnime;

    protected FragmentHomepageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.etSearch = root.findViewById(R.id.et_search);
        this.rvAnime = root.findViewById(R.id.rv_anime);
    }
}
