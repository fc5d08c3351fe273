// Stand-in for the data-binding runtime library, which no registry serves here.
// Inflates a layout or sets it as an activity's content, then builds its binding through the
// app's own mapper (com.talrenex.datarecovery.DataBinderMapperImpl).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final DataBinderMapper mapper =
            new com.talrenex.datarecovery.DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Sets the layout as the activity's content; the layout's root is the last child of the
     * content frame.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(content.getChildCount() - 1);
        return bind(null, root, layoutId);
    }

    /**
     * Inflates the layout; when attached, the layout's root is the parent's last child.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        boolean attached = parent != null && attachToParent;
        View view = inflater.inflate(layoutId, parent, attached);
        View root = attached ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return bind(null, root, layoutId);
    }

    /**
     * Builds the binding for a root view of the given layout; null when the mapper knows no
     * binding for that layout.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        return (T) mapper.getDataBinder(component, root, layoutId);
    }
}
