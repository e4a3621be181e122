/*
 * Concrete subclass of ItemGengBinding; its parent constructor does all the lookups.
 */
package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemGengBindingImpl extends ItemGengBinding {
    public ItemGengBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
