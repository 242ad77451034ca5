/*
 * Keeps the pic-games header in step with the bound slide. The constructor collects the views into
 * slots, clears their tags and schedules a first pass. setSlide stores the slide, sets a dirty bit
 * and asks for a rebind. executeBindings takes and clears the bits under the lock and pushes the
 * slide's picture and name into the header; any pass with a bit set redraws both header views.
 */
package com.pelsalio.gamebox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.domain.HomepageBean;
import com.pelsalio.gamebox.view.Navigation;

/**
 * Shows the slide's picture and name in the header whenever setSlide gives a new slide.
 */
public class ActivityPicGamesBindingImpl extends ActivityPicGamesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 and 2 are the header picture and name, found by tag; navigation and rv follow
        // by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView slideImage;
    @NonNull
    private final TextView slideName;
    /**
     * Starts as all ones; the constructor's invalidateAll narrows it to 0x2, and every setSlide
     * adds 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPicGamesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root (0), the header picture (1), the name (2), navigation (3) and rv
        // (4), which mapBindings fills from tags and the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityPicGamesBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                        @NonNull Object[] bindings) {
        // Zero local fields means no observable object is watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (Navigation) bindings[3]
                , (RecyclerView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags are cleared once the views are collected; setRootTag then marks the root as
        // belonging to this binding.
        this.rootLayout.setTag(null);
        this.slideImage = (ImageView) bindings[1];
        this.slideImage.setTag(null);
        this.slideName = (TextView) bindings[2];
        this.slideName.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the header shows no_png and an empty name even before any
        // slide is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means a full rebind, 0x1 only a new slide.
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
        // Variable id 3 is slide.
        if (3 == variableId) {
            // A value of another type throws ClassCastException here instead of returning false.
            setSlide((HomepageBean.SlideBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSlide(@Nullable HomepageBean.SlideBean slide) {
        this.mSlide = slide;
        synchronized (this) {
            // Or-ing keeps a pending full rebind; e.g. flags of 0x2 become 0x3 when a slide
            // arrives before the pass runs.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 3 hear about the new slide.
        notifyPropertyChanged(3);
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
            // Reading and clearing together under the lock means a setSlide during the pass sets
            // 0x1 again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomepageBean.SlideBean slide = mSlide;
        String slidePic = null;
        String slideSlideName = null;

        // 0x3 covers both the slide bit and the full-rebind bit, so either one redraws the header.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null slide leaves both values null, which empties the name and leaves the picture
            // on no_png.
            if (slide != null) {
                slidePic = slide.getSlide_pic();
                slideSlideName = slide.getSlide_name();
            }
            Glide.with(this.slideImage).load(slidePic)
                    .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                    .into(this.slideImage);
            TextViewBindingAdapter.setText(this.slideName, slideSlideName);
        }
    }

}
