/*
 * Declares the typed binding for the recovery items layout: a RecyclerView, a TextView for
 * selection info and the nested toolbar binding. All three are final and are set once by the
 * subclass constructor, which passes the root and the local field count on to ViewDataBinding.
 */
package com.talrenex.datarecovery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityRecoveryItemsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView selectedInfoText;
    @NonNull
    public final ToolbarBinding toolbarLayout;

    protected ActivityRecoveryItemsBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView selectedInfoText
        , ToolbarBinding toolbarLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.selectedInfoText = selectedInfoText;
        this.toolbarLayout = toolbarLayout;
    }

}
