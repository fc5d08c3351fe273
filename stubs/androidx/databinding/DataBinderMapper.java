// Stand-in for the data-binding runtime library, which no registry serves here.
// Maps a layout resource id and its inflated root view to the binding built for that layout.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
