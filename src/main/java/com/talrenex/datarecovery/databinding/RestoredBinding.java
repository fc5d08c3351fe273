/*
 * Declares the typed binding for the restored layout: a RecyclerView plus the nested toolbar
 * binding. Both are final and are set once through the protected constructor, which hands the root
 * and the local field count to ViewDataBinding.
 */
package com.talrenex.datarecovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RestoredBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarBinding toolbarLayout;

    protected RestoredBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , ToolbarBinding toolbarLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }

}
