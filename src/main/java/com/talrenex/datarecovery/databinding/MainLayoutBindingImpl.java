/*
 * Maps the main screen layout into sixteen slots and hands fifteen of them to the parent's view
 * fields; slot 0 is the root LinearLayout, kept privately. The layout has no includes and no bound
 * variables, so localFieldCount is 0. invalidateAll, hasPendingBindings and executeBindings cycle
 * one dirty word between 0x1 and 0.
 */
package com.talrenex.datarecovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;

public class MainLayoutBindingImpl extends MainLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    // 私有long变量  mDirtyFlags
    private long mDirtyFlags = -1L;
    static {
        // Null tells mapBindings that no layout is included, so no slot holds a child binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 15, with 0 reserved for the root; mapBindings is called with
        // 16 to cover them all.
        sViewsWithIds.put(R.id.lv_speed_status, 1);
        sViewsWithIds.put(R.id.lv_center_logo, 2);
        sViewsWithIds.put(R.id.im_main_logo, 3);
        sViewsWithIds.put(R.id.tv_main_tip, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
        sViewsWithIds.put(R.id.cv_video_recovery, 6);
        sViewsWithIds.put(R.id.tv_app_ad, 7);
        sViewsWithIds.put(R.id.im_arrow, 8);
        sViewsWithIds.put(R.id.cv_video_audio, 9);
        sViewsWithIds.put(R.id.lv_scan_videos, 10);
        sViewsWithIds.put(R.id.lv_scan_audios, 11);
        sViewsWithIds.put(R.id.view_options_divider, 12);
        sViewsWithIds.put(R.id.cv_restored, 13);
        sViewsWithIds.put(R.id.lv_restored_videos, 14);
        sViewsWithIds.put(R.id.lv_restored_audios, 15);
    }


    public MainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slots above. For example, R.id.cv_restored was given slot 13, so
        // bindings[13] becomes the first argument, cvRestored.
        super(bindingComponent, root, 0
            , (CardView) bindings[13]
            , (CardView) bindings[9]
            , (CardView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (View) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then links the root view back to this
        // binding instance.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Only clears the flags: no expressions are bound, so there is nothing to push
                // into views.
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
                // Any non-zero value marks the binding dirty; 0x1 is the only flag this binding
                // sets.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
