/*
 * Concrete subclass of FragmentClassBinding; its parent constructor does all the lookups.
 */
package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentClassBindingImpl extends FragmentClassBinding {
    public FragmentClassBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
