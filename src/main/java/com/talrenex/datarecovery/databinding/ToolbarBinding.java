/*
 * Holds the Toolbar widget of the shared title-bar layout; bindings that include that layout keep
 * an instance of this as a child binding.
 */
package com.talrenex.datarecovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

}
