/*
 * Turns a layout resource id and an inflated view of that layout into the typed binding object for
 * it, which the data binding library uses when an activity or included view is bound. Each case
 * hands the component and root view unchanged to one binding class's public constructor, which
 * maps the view tree itself. The mapper holds no state and covers twelve layouts. Binding names do
 * not always echo layout names: activity_success yields ResultLayoutBindingImpl and view_video
 * yields PhotoBindingImpl.
 */
package com.talrenex.datarecovery;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.datarecovery.databinding.ActivityFolderBindingImpl;
import com.talrenex.datarecovery.databinding.ActivityRecoveryItemsBindingImpl;
import com.talrenex.datarecovery.databinding.ActivityScanningBindingImpl;
import com.talrenex.datarecovery.databinding.IntroBindingImpl;
import com.talrenex.datarecovery.databinding.LangSelectBindingImpl;
import com.talrenex.datarecovery.databinding.LauncherLayoutBindingImpl;
import com.talrenex.datarecovery.databinding.MainBindingImpl;
import com.talrenex.datarecovery.databinding.MainLayoutBindingImpl;
import com.talrenex.datarecovery.databinding.PhotoBindingImpl;
import com.talrenex.datarecovery.databinding.RestoredBindingImpl;
import com.talrenex.datarecovery.databinding.ResultLayoutBindingImpl;
import com.talrenex.datarecovery.databinding.ToolbarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    // 根据布局Id创建对应的绑定类，未知布局返回null
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The view passed in must be an inflated copy of the case's layout. In the binding classes
        // shown, the constructor casts fixed slots of that view's tree to widget types, so a view
        // of another layout fails inside the constructor.
        switch (layoutId) {
            case R.layout.activity_select_lang:
                return new LangSelectBindingImpl(bindingComponent, view);
            case R.layout.activity_launcher:
                return new LauncherLayoutBindingImpl(bindingComponent, view);
            case R.layout.activity_help_intro:
                return new IntroBindingImpl(bindingComponent, view);
            case R.layout.activity_main:
                return new MainBindingImpl(bindingComponent, view);
            case R.layout.fragment_home:
                return new MainLayoutBindingImpl(bindingComponent, view);
            case R.layout.activity_folder:
                return new ActivityFolderBindingImpl(bindingComponent, view);
            case R.layout.activity_restored:
                return new RestoredBindingImpl(bindingComponent, view);
            case R.layout.activity_recovery_items:
                return new ActivityRecoveryItemsBindingImpl(bindingComponent, view);
            case R.layout.activity_scanning:
                return new ActivityScanningBindingImpl(bindingComponent, view);
            case R.layout.activity_success:
                return new ResultLayoutBindingImpl(bindingComponent, view);
            case R.layout.view_title:
                return new ToolbarBindingImpl(bindingComponent, view);
            case R.layout.view_video:
                return new PhotoBindingImpl(bindingComponent, view);
            // Any id not listed, such as a layout that has no binding, yields null, which callers
            // must handle.
            default:
                return null;
        }
    }

}
