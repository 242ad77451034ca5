/*
 * Stand-in for the data binding runtime's DataBindingComponent: the bindings here use no
 * component-supplied adapters, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
