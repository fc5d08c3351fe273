/*
 * Abstract binding for the intro layout; it exposes no views and only forwards its arguments to
 * ViewDataBinding.
 */
package com.talrenex.datarecovery.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IntroBinding extends ViewDataBinding {

    protected IntroBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
