/*
 * Fills the scanning binding from an inflated view. The static tables give mapBindings six slots,
 * and the private constructor casts them into the five base fields in declaration order, not slot
 * order. Because the layout has no variables, executeBindings just zeroes the flags and runs the
 * included toolbar. Pending state covers both these flags and the toolbar's, and invalidateAll
 * resets both and requests a rebind.
 */
package com.talrenex.datarecovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;

public class ActivityScanningBindingImpl extends ActivityScanningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    // 私有long变量  mDirtyFlags
    private long mDirtyFlags = -1L;

    static {
        // There are six slots: 0 the root, 1 the view_title include, 2 layout_scanning, 3
        // tv_scan_status, 4 layout_completed and 5 tv_found_count. Adding a view id means growing
        // this count and the count passed to mapBindings together.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"view_title"},
            new int[]{1},
            new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_scanning, 2);
        sViewsWithIds.put(R.id.tv_scan_status, 3);
        sViewsWithIds.put(R.id.layout_completed, 4);
        sViewsWithIds.put(R.id.tv_found_count, 5);
    }


    public ActivityScanningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityScanningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base field order, so layoutCompleted comes first, from
        // bindings[4], and tvScanStatus comes last, from bindings[3].
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (ToolbarBinding) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.setContainedBinding(toolbarLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // This call must come after every field is set, because invalidateAll reaches into
        // toolbarLayout.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarLayout);
    }



    // 查询是否有变量在等待进行界面的绑定
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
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
        toolbarLayout.invalidateAll();

        requestRebind();
    }

}
