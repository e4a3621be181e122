package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_about_us, which no screen binds yet: it holds the root alone.
 */
public class ActivityAboutUsBindingImpl extends ViewDataBinding {
    public ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
