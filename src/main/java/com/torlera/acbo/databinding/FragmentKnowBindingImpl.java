/*
 * Concrete subclass of FragmentKnowBinding; its parent constructor does all the lookups.
 */
package com.torlera.acbo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentKnowBindingImpl extends FragmentKnowBinding {
    public FragmentKnowBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
