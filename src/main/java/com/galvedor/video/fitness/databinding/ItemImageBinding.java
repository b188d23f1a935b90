/*
 * Binds a single ImageView, the root of its layout, to the height, click listener and image
 * resource held in ItemBindingBase. Each pending change is a bit in mDirtyFlags. executeBindings
 * takes and clears those bits under the lock, then applies only the values whose own bit, or the
 * catch-all bit 8, is set. invalidateAll sets bit 8 and requests a rebind, so the first pass
 * applies all three values.
 */
package com.galvedor.video.fitness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.galvedor.video.fitness.adapter.BindingAdaptersKt;

public class ItemImageBinding extends ItemBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ImageView imageView;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemImageBinding(DataBindingComponent bindingComponent, View view) {
        // The argument 1 asks mapBindings for one view; the private constructor reads it from
        // bindings[0].
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    private ItemImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    // Dirty bits: 1 height, 2 click listener, 4 image resource, 8 everything.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int heightValue;
        int imageResValue;
        // Reading and clearing the bits under the lock means that a change arriving during this
        // pass sets a fresh bit for the next pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer heightBox = this.height;
        View.OnClickListener onClickListener = this.clickListener;
        Integer imageResBox = this.imageRes;
        // 9 is the height bit 1 plus the catch-all bit 8. After invalidateAll the flags are 8, and
        // 8 & 9 is non-zero, so the height is applied. After only a click change the flags are 2,
        // and 2 & 9 is 0, so the height is skipped.
        long heightDirty = dirtyFlags & 9;
        if (heightDirty != 0) {
            // safeUnbox turns a null height into 0.
            heightValue = safeUnbox(heightBox);
        } else {
            heightValue = 0;
        }
        long clickDirty = dirtyFlags & 10;
        long imageResDirty = dirtyFlags & 12;
        if (imageResDirty != 0) {
            imageResValue = safeUnbox(imageResBox);
        } else {
            imageResValue = 0;
        }
        if (heightDirty != 0) {
            BindingAdaptersKt.setHeight(this.imageView, heightValue);
        }
        if (clickDirty != 0) {
            this.imageView.setOnClickListener(onClickListener);
        }
        if (imageResDirty != 0) {
            BindingAdaptersKt.setImageRes(this.imageView, imageResValue);
        }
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
            // This assignment replaces every pending bit with the single catch-all bit.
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
