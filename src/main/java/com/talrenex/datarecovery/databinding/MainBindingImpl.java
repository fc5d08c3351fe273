/*
 * Fills the main binding from an inflated view. mapBindings collects five slots from the include
 * and id tables, and the private constructor casts them into the base fields, using slot 0, the
 * root, as the DrawerLayout. No layout variables exist, so executeBindings only clears the dirty
 * flags and runs the toolbar's bindings. hasPendingBindings and invalidateAll cover both this
 * binding and the toolbar.
 */
package com.talrenex.datarecovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class MainBindingImpl extends MainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 私有long变量  mDirtyFlags
    private long mDirtyFlags = -1L;

    static {
        // There are five slots: 0 the DrawerLayout root, 1 the view_title include, 2 tab_layout, 3
        // view_pager and 4 navigation_view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_title"},
            new int[]{1},
            new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.navigation_view, 4);
    }


    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[4]
            , (TabLayout) bindings[2]
            , (ToolbarBinding) bindings[1]
            , (ViewPager) bindings[3]
            );
        // Makes this binding the toolbar's container, so toolbar rebind requests are handled here.
        this.setContainedBinding(toolbarLayout);
        // Clears the tag that mapBindings read on the root; setRootTag then marks the root with
        // this binding so the binding can be looked up from the view.
        this.drawerLayout.setTag(null);
        this.setRootTag(root);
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
