/*
 * Stand-in for the data binding runtime's DataBinderMapper: the app's generated lookup from a
 * layout id to its binding class extends it.
 */
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
