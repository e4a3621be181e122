/*
 * Concrete subclass of LayoutEmptyCollectBinding; every view lookup happens in the parent
 * constructor it calls.
 */
package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutEmptyCollectBindingImpl extends LayoutEmptyCollectBinding {
    public LayoutEmptyCollectBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
