/*
 * Backs the video-games screen binding, which holds views but no variables. The constructor
 * collects the root, navigation and rv into slots, clears the root's tag and schedules a pass.
 * That pass only clears the dirty flag, after which hasPendingBindings reports nothing pending.
 */
package com.pelsalio.gamebox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.view.Navigation;

public class ActivityVideoGameBindingImpl extends ActivityVideoGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, found by its
        // tag, which the constructor then clears.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits start set, so the binding reports pending work until invalidateAll resets the flags
     * in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVideoGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, navigation and rv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityVideoGameBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                             @NonNull Object[] bindings) {
        // Zero local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0
                , (Navigation) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links this binding to its root. invalidateAll comes last so the pass it
        // schedules sees every field already set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one bit marks a full rebind.
            mDirtyFlags = 0x1L;
        }
        // Asks the framework to run executeBindings; the flag set above is what makes
        // hasPendingBindings report work until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is tracked, so nothing can ask for a rebind this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is no data to bind, so a pass only clears the flags and hasPendingBindings then
        // returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
