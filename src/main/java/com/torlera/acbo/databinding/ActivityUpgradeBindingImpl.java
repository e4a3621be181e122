package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_upgrade, which no screen binds yet: it holds the root alone.
 */
public class ActivityUpgradeBindingImpl extends ViewDataBinding {
    public ActivityUpgradeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
