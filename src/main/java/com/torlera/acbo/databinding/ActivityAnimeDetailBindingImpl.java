/*
 * Concrete subclass of ActivityAnimeDetailBinding; every view lookup happens in the parent
 * constructor that it calls.
 */
package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityAnimeDetailBindingImpl extends ActivityAnimeDetailBinding {
    public ActivityAnimeDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
