/*
 * Concrete subclass of LayoutEngineToolbarBinding; every view lookup happens in the parent
 * constructor it calls.
 */
package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutEngineToolbarBindingImpl extends LayoutEngineToolbarBinding {
    public LayoutEngineToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
