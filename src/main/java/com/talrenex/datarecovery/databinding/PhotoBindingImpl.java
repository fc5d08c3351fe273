/*
 * Maps a photo layout whose root is a CardView into two slots. Slot 0 is the card, kept privately
 * as cvPhoto, and slot 1 is the ImageView passed up as imPhoto. There are no includes or
 * variables, so the dirty word only moves between 0x1 after invalidateAll and 0 after
 * executeBindings.
 */
package com.talrenex.datarecovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;

public class PhotoBindingImpl extends PhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.cardview.widget.CardView cvPhoto;
    // 私有long变量  mDirtyFlags
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_photo, 1);
    }


    public PhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the one id listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // The parent class does not expose the root card, so this private field is the only typed
        // reference to it.
        this.cvPhoto = (androidx.cardview.widget.CardView) bindings[0];
        this.cvPhoto.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                this.mDirtyFlags = 0;
        }
    }



    // 查询是否有变量在等待进行界面的绑定
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 将全部绑定标记为待更新，并请求重新绑定
    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
