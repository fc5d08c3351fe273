/*
 * Holds final references to the result screen's views, assigned once by the protected constructor.
 * These include a nested ToolbarBinding for the included title bar.
 */
package com.talrenex.datarecovery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ResultLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvRestoredPhoto;
    /**
     * The field name adContainer differs from the view id it is mapped from, fl_ad_container, so a
     * search by id finds it only in the subclass's table.
     */
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ImageView imResult;
    @NonNull
    public final LinearLayout lvResult;
    /**
     * A binding rather than a view: callers reach the actual widget through its toolbar field.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final ProgressBar loadingView;

    protected ResultLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cvRestoredPhoto
        , FrameLayout adContainer
        , ImageView imResult
        , LinearLayout lvResult
        , ToolbarBinding toolbarBinding
        , TextView tvResult
        , ProgressBar loadingView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cvRestoredPhoto = cvRestoredPhoto;
        this.adContainer = adContainer;
        this.imResult = imResult;
        this.lvResult = lvResult;
        this.toolbarBinding = toolbarBinding;
        this.tvResult = tvResult;
        this.loadingView = loadingView;
    }

}
