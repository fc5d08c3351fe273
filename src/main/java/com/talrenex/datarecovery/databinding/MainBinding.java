/*
 * Declares the typed binding for the main layout: the DrawerLayout at its root, a NavigationView,
 * a TabLayout, a ViewPager and the nested toolbar binding. The drawer field doubles as the
 * reference to the root view. All five fields are final and are set once by the subclass
 * constructor.
 */
package com.talrenex.datarecovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class MainBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final ViewPager viewPager;

    protected MainBinding(Object bindingComponent, View root, int localFieldCount
        , DrawerLayout drawerLayout
        , NavigationView navigationView
        , TabLayout tabLayout
        , ToolbarBinding toolbarLayout
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.viewPager = viewPager;
    }

}
