/*
 * Maps the result layout into eight slots: the root LinearLayout in slot 0, the included
 * view_title as a ToolbarBinding in slot 1, and six id views in slots 2 to 7. As parent of the
 * toolbar binding, it forwards invalidation and execution to it and counts the child's pending
 * state as its own. Its dirty word goes to 0x2 on invalidateAll and back to 0 in executeBindings.
 */
package com.talrenex.datarecovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;

public class ResultLayoutBindingImpl extends ResultLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    // 私有long变量  mDirtyFlags
    private long mDirtyFlags = -1L;
    static {
        // Eight matches the slot count passed to mapBindings. The include entry makes the root's
        // view_title child land in slot 1 as a binding, not a raw view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"view_title"},
            new int[]{1},
            new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_result, 2);
        sViewsWithIds.put(R.id.im_result, 3);
        sViewsWithIds.put(R.id.tv_result, 4);
        sViewsWithIds.put(R.id.cv_restored_photo, 5);
        // fl_ad_container is slot 6, which the constructor casts to FrameLayout and passes as
        // adContainer.
        sViewsWithIds.put(R.id.fl_ad_container, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
    }


    public ResultLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ResultLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 here, while the layouts without includes pass 0.
        super(bindingComponent, root, 1
            , (CardView) bindings[5]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (ToolbarBinding) bindings[1]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[7]
            );
        this.setContainedBinding(toolbarBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                this.mDirtyFlags = 0;
        }
        // The child executes after this binding's own flags are cleared, so a pending toolbar
        // change is applied in the same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }



    // 查询是否有变量在等待进行界面的绑定
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports true if the child has work, even when this binding's own flags are 0.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // 将全部绑定标记为待更新，并请求重新绑定
    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.mDirtyFlags = 0x2L;
        }
        // Invalidates the child first, so the single requestRebind that follows covers both
        // bindings.
        toolbarBinding.invalidateAll();

        requestRebind();
    }

}
