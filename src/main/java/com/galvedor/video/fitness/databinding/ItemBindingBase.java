/*
 * Holds three values that image item bindings read when they rebind: a click listener, an image
 * resource id and a height. Subclasses store these values and apply them.
 */
package com.galvedor.video.fitness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemBindingBase extends ViewDataBinding {
    protected View.OnClickListener clickListener;
    protected Integer imageRes;
    protected Integer height;

    protected ItemBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
