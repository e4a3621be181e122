package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_contact, which no screen binds yet: it holds the root alone.
 */
public class ActivityContactBindingImpl extends ViewDataBinding {
    public ActivityContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
