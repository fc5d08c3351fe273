/*
 * Declares the typed binding for the scanning layout. It holds two LinearLayout sections, one for
 * scanning and one for completion, two TextViews for the scan status and the found count, and the
 * nested toolbar binding. All five are final and are set once by the subclass constructor, which
 * passes the root and the local field count to ViewDataBinding.
 */
package com.talrenex.datarecovery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityScanningBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutCompleted;
    @NonNull
    public final LinearLayout layoutScanning;
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final TextView tvFoundCount;
    @NonNull
    public final TextView tvScanStatus;

    protected ActivityScanningBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout layoutCompleted
        , LinearLayout layoutScanning
        , ToolbarBinding toolbarLayout
        , TextView tvFoundCount
        , TextView tvScanStatus
        ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutCompleted = layoutCompleted;
        this.layoutScanning = layoutScanning;
        this.toolbarLayout = toolbarLayout;
        this.tvFoundCount = tvFoundCount;
        this.tvScanStatus = tvScanStatus;
    }

}
