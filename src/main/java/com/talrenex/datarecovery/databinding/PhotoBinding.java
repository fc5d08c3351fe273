/*
 * Holds the single ImageView of a photo layout, assigned once through the protected constructor
 * and exposed as a final field.
 */
package com.talrenex.datarecovery.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imPhoto;

    protected PhotoBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imPhoto
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imPhoto = imPhoto;
    }

}
