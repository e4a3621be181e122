/*
 * Concrete subclass of ItemAnimeCollectBinding; every view lookup happens in the parent
 * constructor it calls.
 */
package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemAnimeCollectBindingImpl extends ItemAnimeCollectBinding {
    public ItemAnimeCollectBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
