/*
 * Typed binding for the list_item_favorite layout, with three variables: height, image and click
 * listener. The static inflate methods inflate the layout through DataBindingUtil and cast the
 * result to this type. The setters are abstract; ListItemFavoriteBindingImpl stores each value and
 * schedules the view update.
 */
package com.galvedor.video.fitness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvedor.challenge.squat.R;

public abstract class ListItemFavoriteBinding extends ViewDataBinding {
    protected View.OnClickListener clickListener;
    protected Integer height;
    protected String image;

    protected ListItemFavoriteBinding(DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public static ListItemFavoriteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Callers without their own component get DataBindingUtil's default component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemFavoriteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns a ListItemFavoriteBinding for this layout.
        return (ListItemFavoriteBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_item_favorite, viewGroup, attachToRoot, bindingComponent);
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setHeight(Integer height);

    public abstract void setImage(String image);
}
