// Stand-in for the data-binding runtime library, which no registry serves here.
// The binding component handed through the bindings; they always pass null, so it carries nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
