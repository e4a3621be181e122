/*
 * Concrete subclass of FragmentHomepageBinding; every view lookup happens in the parent
 * constructor it calls.
 */
package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentHomepageBindingImpl extends FragmentHomepageBinding {
    public FragmentHomepageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
