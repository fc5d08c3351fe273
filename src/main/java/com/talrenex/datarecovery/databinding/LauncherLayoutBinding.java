/*
 * Declares the typed binding for the launcher layout: the start button (a TextView, not a Button),
 * the logo image, the bottom container and the title text. These are stored as final fields that
 * the subclass constructor fills, and the layout has no nested bindings.
 */
package com.talrenex.datarecovery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LauncherLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnStart;
    @NonNull
    public final ImageView imLogo;
    @NonNull
    public final LinearLayout lvBottom;
    @NonNull
    public final TextView tvTitle;

    protected LauncherLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , TextView btnStart
        , ImageView imLogo
        , LinearLayout lvBottom
        , TextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnStart = btnStart;
        this.imLogo = imLogo;
        this.lvBottom = lvBottom;
        this.tvTitle = tvTitle;
    }

}
