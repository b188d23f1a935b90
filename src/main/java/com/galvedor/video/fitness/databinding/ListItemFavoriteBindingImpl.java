/*
 * Implements the favorite item binding over three views: the root RelativeLayout and two
 * ImageViews. Each setter stores its value, sets one dirty bit, notifies property observers and
 * requests a rebind. executeBindings then applies only what changed. The first image view receives
 * the height and the image, and the second receives the click listener.
 */
package com.galvedor.video.fitness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvedor.video.fitness.adapter.BindingAdaptersKt;

public class ListItemFavoriteBindingImpl extends ListItemFavoriteBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts with all bits set; the constructor then narrows the flags to the catch-all bit 8
     * through invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final ImageView mboundView1;
    private final ImageView mboundView2;
    private final RelativeLayout mboundView3;

    public ListItemFavoriteBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    /**
     * bindings holds the three views mapBindings found. Index 0 is the root layout, and indexes 1
     * and 2 are the two image views.
     */
    private ListItemFavoriteBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.mboundView3 = (RelativeLayout) bindings[0];
        this.mboundView3.setTag((Object) null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            // Bit 2 marks the click listener, so the next executeBindings pass reapplies only the
            // listener, unless bit 8 is also set.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setImage(String image) {
        this.image = image;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    // Dirty bits: 1 height, 2 click listener, 4 image, 8 everything.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared together under the lock, so a setter running during the
        // pass queues its change for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer heightBox = this.height;
        View.OnClickListener onClickListener = this.clickListener;
        String imageValue = this.image;
        int heightValue = 0;
        // The masks add the catch-all bit 8 to each variable's own bit: 9 for height, 10 for the
        // click listener and 12 for the image. For example, after setImage alone the flags are 4,
        // so only 4 & 12 is non-zero.
        long heightDirty = dirtyFlags & 9;
        if (heightDirty != 0) {
            // A null height is unboxed to 0 before it is passed to setHeight.
            heightValue = safeUnbox(heightBox);
        }
        long clickDirty = dirtyFlags & 10;
        long imageDirty = dirtyFlags & 12;
        if (heightDirty != 0) {
            BindingAdaptersKt.setHeight(this.mboundView1, heightValue);
        }
        if (imageDirty != 0) {
            // The image string is passed through unchanged, null included; setImage in
            // BindingAdaptersKt decides how to load or show it.
            BindingAdaptersKt.setImage(this.mboundView1, imageValue);
        }
        if (clickDirty != 0) {
            // The listener goes on the second image view, not the root, so only that view reacts
            // to taps.
            this.mboundView2.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setHeight(Integer height) {
        // Bit 1 marks the height, so the next pass resizes only the first image view.
        this.height = height;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces any pending bits with the catch-all bit 8, which makes the
            // next pass apply all three values.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
