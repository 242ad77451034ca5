/*
 * Wires the homepage menu entries to the bound HomepageBean. The constructor sorts 23 slots into
 * the root, the public views and the 14 menu entries. setData stores the bean, sets a dirty bit
 * and requests a rebind. executeBindings then puts one shared listener on all 14 entries, or
 * clears them when the data is null. That listener holds the bean and passes every tap, with the
 * tapped view, to the bean's onClick.
 */
package com.pelsalio.gamebox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.domain.HomepageBean;

/**
 * Routes the clicks of every menu entry (slots 1 to 14, found by tag) to the bound data's
 * onClick.
 */
public class FragmentHomepageBindingImpl extends FragmentHomepageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id take slots 15 to 22, after the root (0) and the 14 menu entries found
        // by tag (1 to 14).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 15);
        sViewsWithIds.put(R.id.ll_top, 16);
        sViewsWithIds.put(R.id.refresh, 17);
        sViewsWithIds.put(R.id.cb_tab, 18);
        sViewsWithIds.put(R.id.ll_rebate, 19);
        sViewsWithIds.put(R.id.rv_recommend, 20);
        sViewsWithIds.put(R.id.tab_game, 21);
        sViewsWithIds.put(R.id.rv_game, 22);
    }

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * tv_search, iv_download, iv_message, iv_game_hall, tv_game_new, tv_rank, tv_coupon, tv_rebate,
     * tv_complain, tv_game1, tv_game2, iv_task, tv_invite and tv_coin, in slot order.
     */
    @NonNull
    private final View[] boundViews = new View[14];
    /**
     * Created on the first pass that has data and reused after that; only the bean inside it is
     * swapped.
     */
    private OnClickListenerImpl mDataOnClickAndroidViewViewOnClickListener;
    /**
     * Starts as all ones; invalidateAll sets 0x2 for a full pass and setData adds 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomepageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: 0 is the root, 1 to 14 are the menu entries and 15 to 22 are the views in the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentHomepageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                        @NonNull Object[] bindings) {
        // ivMessage is slot 3, which is also boundViews[2], so the message icon is both a public
        // field and a menu entry that gets the click listener.
        super(bindingComponent, root, 0
                , (View) bindings[15]
                , (ConvenientBanner) bindings[18]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[16]
                , (SwipeRefreshLayout) bindings[17]
                , (RecyclerView) bindings[22]
                , (RecyclerView) bindings[20]
                , (TabLayout) bindings[21]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        for (int i = 0; i < boundViews.length; i++) {
            // Slot i + 1 fills boundViews[i]; e.g. i = 0 takes slot 1, tv_search, and i = 13 takes
            // slot 14, tv_coin.
            boundViews[i] = (View) bindings[i + 1];
            // This clears the tag that mapBindings used to find the entry.
            boundViews[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Variable id 2 is data.
        if (2 == variableId) {
            setData((HomepageBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable HomepageBean data) {
        this.mData = data;
        synchronized (this) {
            // Or-ing keeps a pending full pass; e.g. flags of 0x2 plus a new bean become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 2 hear about the new bean.
        notifyPropertyChanged(2);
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
            // Reading and clearing under the lock means a setData during the pass marks a fresh
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomepageBean data = mData;
        View.OnClickListener dataOnClickAndroidViewViewOnClickListener = null;

        // Either bit rebuilds the listener on all 14 entries.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no data the entries get no listener, so taps do nothing.
            if (data != null) {
                if (mDataOnClickAndroidViewViewOnClickListener == null) {
                    mDataOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // For non-null data, setValue returns the same listener object, so one instance
                // serves every entry and always forwards to the latest bean.
                dataOnClickAndroidViewViewOnClickListener = mDataOnClickAndroidViewViewOnClickListener.setValue(data);
            }
            for (View view : boundViews) {
                // Passing null here also removes any listener an earlier pass installed.
                view.setOnClickListener(dataOnClickAndroidViewViewOnClickListener);
            }
        }
    }

    /**
     * The shared listener forwards each tap to the bean it holds; setValue returns null for a null
     * bean, so the caller then installs no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private HomepageBean value;

        public OnClickListenerImpl setValue(HomepageBean value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
