package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_splash_ad, which no screen binds yet: it holds the root alone.
 */
public class ActivitySplashAdBindingImpl extends ViewDataBinding {
    public ActivitySplashAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
