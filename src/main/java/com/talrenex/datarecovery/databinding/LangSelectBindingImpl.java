/*
 * Binds a language-selection layout to typed view references. The static tables decide which slot
 * of the bindings array each view lands in, and the constructor casts those slots into the
 * parent's fields. Slot 0 is the root LinearLayout, slot 1 is the nested toolbar binding built
 * from the included view_title layout, and slots 2 to 8 are the seven language cards. Because the
 * toolbar is a child binding, pending checks, invalidation and execution all forward to it after
 * handling this binding's own dirty-flag word.
 */
package com.talrenex.datarecovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;

public class LangSelectBindingImpl extends LangSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    // 私有long变量  mDirtyFlags
    private long mDirtyFlags = -1L;

    static {
        // Sized to the nine slots passed to mapBindings. The include entry tells the mapper that
        // the root (slot 0) contains view_title, and that its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"view_title"},
            new int[]{1},
            new int[]{R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_indonesian, 2);
        sViewsWithIds.put(R.id.cv_french, 3);
        sViewsWithIds.put(R.id.cv_arabic, 4);
        sViewsWithIds.put(R.id.cv_spanish, 5);
        sViewsWithIds.put(R.id.cv_portuguese, 6);
        sViewsWithIds.put(R.id.cv_russian, 7);
        sViewsWithIds.put(R.id.cv_english, 8);
    }


    public LangSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LangSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds assigned, so slot 4 is the cv_arabic card
        // and slot 8 the cv_english card. Changing a slot number in the static block without
        // changing the matching cast here puts the wrong card in a field or fails the cast.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (ToolbarBinding) bindings[1]
            );
        // Registers the toolbar as a child before invalidateAll runs, so the first rebind also
        // reaches it.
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
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // 将全部绑定标记为待更新，并请求重新绑定
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Stores 0x2 rather than 0 so hasPendingBindings reports true until
                // executeBindings clears the word.
                this.mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();

        requestRebind();
    }

}
