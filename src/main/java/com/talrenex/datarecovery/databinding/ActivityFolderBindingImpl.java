package com.talrenex.datarecovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;
import androidx.recyclerview.widget.RecyclerView;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;

public class ActivityFolderBindingImpl extends ActivityFolderBinding  {

    @Nullable
    private static final ViewDataBinding.j sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    // 私有long变量  mDirtyFlags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.j(3);
        sIncludes.a(0, new String[]{"view_title"},
            new int[]{1},
            new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }


    public ActivityFolderBindingImpl(@Nullable d_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.s(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFolderBindingImpl(d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (ToolbarBinding) bindings[1]
            );
        this.w(toolbarLayout);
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
        ViewDataBinding.i(toolbarLayout);
    }



    // 查询是否有变量在等待进行界面的绑定
    @Override
    public boolean o() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.o()) {
            return true;
        }
        return false;
    }

    // 将全部绑定标记为待更新，并请求重新绑定
    @Override
    public void p() {
        synchronized (this) {
                this.mDirtyFlags = 0x2L;
        }
        toolbarLayout.p();

        v();
    }

}
