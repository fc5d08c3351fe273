package com.talrenex.datarecovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

public class IntroBindingImpl extends IntroBinding  {

    @Nullable
    private static final ViewDataBinding.j sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    // 私有long变量  mDirtyFlags
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public IntroBindingImpl(@Nullable d_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.s(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IntroBindingImpl(d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.x(root);
        this.p();
    }

    @Override
    protected void g() {
        synchronized (this) {
                this.mDirtyFlags = 0;
        }
    }



    // 查询是否有变量在等待进行界面的绑定
    @Override
    public boolean o() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 将全部绑定标记为待更新，并请求重新绑定
    @Override
    public void p() {
        synchronized (this) {
                this.mDirtyFlags = 0x1L;
        }
        v();
    }

}
