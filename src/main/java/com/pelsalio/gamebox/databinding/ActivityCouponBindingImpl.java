/*
 * Concrete binding for activity_coupon that keeps the game string and the game EditText in sync in
 * both directions. setGame sets dirty bit 0x1 and requests a rebind, and executeBindings later
 * copies the value into the EditText. A text watcher installed on each full refresh sends every
 * edit back through setGame. Dirty bits are read and cleared under the instance lock, so a change
 * made after that read sets its bit again for the next pass.
 */
package com.pelsalio.gamebox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.view.Navigation;

public class ActivityCouponBindingImpl extends ActivityCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the bindings array. Slots 0 and 1 hold the root LinearLayout
        // and the EditText, which are not in this map.
        sViewsWithIds.put(R.id.navigation, 2);
        sViewsWithIds.put(R.id.rv_game, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.rv_coupon, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText gameEdit;
    @NonNull
    private InverseBindingListener gameEditTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into game
            setGame(TextViewBindingAdapter.getTextString(gameEdit));
        }
    };
    /**
     * All bits start set, until the constructor's invalidateAll narrows them to the full-refresh
     * bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    private ActivityCouponBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                      @NonNull Object[] bindings) {
        // Slots 2 to 5 hold the id-mapped views. They are read in the order of the parent
        // constructor's parameters (2, 4, 5, 3), not in slot order.
        super(bindingComponent, root, 0
                , (Navigation) bindings[2]
                , (SwipeRefreshLayout) bindings[4]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gameEdit = (EditText) bindings[1];
        this.gameEdit.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public ActivityCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the EditText and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and replaces any pending bits. executeBindings' mask 0x3
            // includes it, so the text is set and the watcher is installed as well.
            mDirtyFlags = 0x2L;
        }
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
        boolean variableSet = true;
        // Id 1 is the game variable, the same id passed to notifyPropertyChanged; any other id is
        // reported as not set.
        if (1 == variableId) {
            setGame((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGame(@Nullable String game) {
        this.mGame = game;
        synchronized (this) {
            // Bit 0x1 means only the text needs rebinding. It is OR-ed in, so a pending full
            // refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that game changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so executeBindings works on a stable
            // set of bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String game = mGame;

        // Runs when game changed (0x1) or on a full refresh (0x2). For example, after only setGame
        // the flags are 0x1, so the text is set but the watcher is not reinstalled.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.gameEdit, game);
        }
        // Only a full refresh installs the watcher, so it is attached on the first bind and after
        // invalidateAll, not on every setGame.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.gameEdit, null, null, null, gameEditTextChanged);
        }
    }

}
