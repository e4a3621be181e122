/*
 * Holds the toolbar and the content frame of the shared toolbar layout. EngineToolbarActivity
 * makes toolbar the action bar and inflates each page layout into container.
 */
package com.torlera.acbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.acbo.R;

public abstract class LayoutEngineToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final FrameLayout container;

    protected LayoutEngineToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.container = root.findViewById(R.id.container);
    }

    /**
     * Creates the binding with no parent and without attaching; EngineToolbarActivity sets its
     * root as the content view.
     */
    public static LayoutEngineToolbarBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_engine_toolbar, null, false);
    }
}
