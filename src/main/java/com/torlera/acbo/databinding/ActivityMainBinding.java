/*
 * Holds the two views of activity_main: the bottom tab bar and the frame that hosts the page
 * fragments. MainActivity uses the id of fragmentContainer as the target when it adds its pages.
 */
package com.torlera.acbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import com.torlera.acbo.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final TabLayout tabBar;
    public final FrameLayout fragmentContainer;

    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.tabBar = root.findViewById(R.id.tab_bar);
        this.fragmentContainer = root.findViewById(R.id.fragment_container);
    }

    /**
     * Creates the binding without a parent; MainActivity then passes binding.root to
     * setContentView.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }
}
