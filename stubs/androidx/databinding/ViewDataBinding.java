// Stand-in for the data-binding runtime library, which no registry serves here.
// Base of the app's bindings: finds the views of an inflated layout for the binding slots,
// builds the bindings of included layouts, and runs a binding's executeBindings at once when
// asked to rebind (the app's bindings have no variables).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewDataBinding {

    private final View root;
    private ViewDataBinding containingBinding;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /**
     * Table of the layouts included in a layout. An included layout's root view carries the tag
     * "layout/NAME_0".
     */
    public static class IncludedLayouts {

        private final List<String> tags = new ArrayList<>();
        private final List<Integer> slots = new ArrayList<>();
        private final List<Integer> layoutIds = new ArrayList<>();

        public IncludedLayouts(int bindingCount) {
        }

        /**
         * Inside the view at binding index {@code index}, layouts[k] is included; its binding goes
         * to slot indexes[k] and its layout resource id is layoutIds[k].
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            for (int k = 0; k < layouts.length; k++) {
                this.tags.add("layout/" + layouts[k] + "_0");
                this.slots.add(indexes[k]);
                this.layoutIds.add(layoutIds[k]);
            }
        }

        /** The entry whose included root carries this tag, or -1. */
        int find(Object tag) {
            return tag instanceof String ? tags.indexOf(tag) : -1;
        }
    }

    /**
     * Maps the inflated tree to binding slots: slot 0 is the root, a view whose id is listed in
     * viewsWithIds goes to that slot, and an included layout's root is replaced by its own
     * binding (its views are left to that binding).
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren(bindingComponent, (ViewGroup) root, bindings, includes, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(DataBindingComponent bindingComponent, ViewGroup group,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = includes == null ? -1 : includes.find(child.getTag());
            if (k >= 0) {
                bindings[includes.slots.get(k)] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds.get(k));
                continue;
            }
            if (viewsWithIds != null && child.getId() != View.NO_ID) {
                int slot = viewsWithIds.get(child.getId(), -1);
                if (slot > 0 && slot < bindings.length) {
                    bindings[slot] = child;
                }
            }
            if (child instanceof ViewGroup) {
                mapChildren(bindingComponent, (ViewGroup) child, bindings, includes, viewsWithIds);
            }
        }
    }

    /** Executes the pending bindings of a contained binding. */
    protected static void executeBindingsOn(ViewDataBinding binding) {
        if (binding != null) {
            binding.executeBindings();
        }
    }

    /** Records this binding as the one containing {@code binding}. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.containingBinding = this;
        }
    }

    /** Records this binding on its root view. */
    protected void setRootTag(View root) {
        root.setTag(this);
    }

    /** Requests a rebind; with no variables to wait for, the bindings run at once. */
    protected void requestRebind() {
        executeBindings();
    }
}
