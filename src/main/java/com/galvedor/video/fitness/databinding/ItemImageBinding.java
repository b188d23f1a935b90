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
    private long mDirtyFlags = -1;

    public ItemImageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    private ItemImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    // Dirty bits: 1 visibility, 2 click listener, 4 tint, 8 everything.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int visibilityValue;
        int tintValue;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer visibilityBox = this.visibility;
        View.OnClickListener onClickListener = this.clickListener;
        Integer tintBox = this.tint;
        long visibilityDirty = dirtyFlags & 9;
        if (visibilityDirty != 0) {
            visibilityValue = safeUnbox(visibilityBox);
        } else {
            visibilityValue = 0;
        }
        long clickDirty = dirtyFlags & 10;
        long tintDirty = dirtyFlags & 12;
        if (tintDirty != 0) {
            tintValue = safeUnbox(tintBox);
        } else {
            tintValue = 0;
        }
        if (visibilityDirty != 0) {
            BindingAdaptersKt.setHeight(this.imageView, visibilityValue);
        }
        if (clickDirty != 0) {
            this.imageView.setOnClickListener(onClickListener);
        }
        if (tintDirty != 0) {
            BindingAdaptersKt.setImageRes(this.imageView, tintValue);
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
