package com.talrenex.datarecovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class MainBindingImpl extends MainBinding  {

    @Nullable
    private static final ViewDataBinding.j sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 私有long变量  mDirtyFlags
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.j(5);
        sIncludes.a(0, new String[]{"view_title"},
            new int[]{1},
            new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.navigation_view, 4);
    }


    public MainBindingImpl(@Nullable d_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.s(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[4]
            , (TabLayout) bindings[2]
            , (ToolbarBinding) bindings[1]
            , (ViewPager) bindings[3]
            );
        this.w(toolbarLayout);
        this.drawerLayout.setTag(null);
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
