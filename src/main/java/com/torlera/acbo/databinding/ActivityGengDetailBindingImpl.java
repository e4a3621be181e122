/*
 * Concrete subclass of ActivityGengDetailBinding; every view lookup happens in the parent
 * constructor it calls.
 */
package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityGengDetailBindingImpl extends ActivityGengDetailBinding {
    public ActivityGengDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
