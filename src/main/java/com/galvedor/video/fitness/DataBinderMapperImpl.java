/*
 * Data-binding mapper for two layouts. layoutIds turns a layout resource id into index 1 or 2, and
 * getDataBinder checks the root view's tag against that layout's expected tag before building the
 * binding. An unmapped id yields null, a mapped id whose view has no tag throws RuntimeException,
 * and a wrong tag throws IllegalArgumentException. The array overload never builds a binding.
 */
package com.galvedor.video.fitness;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.databinding.ItemImageBinding;
import com.galvedor.video.fitness.databinding.ListItemFavoriteBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to internal binding indices
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        // The indices must stay above 0, because SparseIntArray.get returns 0 for unmapped ids,
        // which both getDataBinder overloads treat as "not handled".
        layoutIds.put(R.layout.list_item_category, 1);
        layoutIds.put(R.layout.list_item_favorite, 2);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch (localizedLayoutId) {
                    case 1: {
                        // The tag must name the layout with the suffix _0; any other tag on a
                        // mapped view is an error rather than a null result.
                        if ("layout/list_item_category_0".equals(tag)) {
                            return new ItemImageBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for list_item_category is invalid. Received: " + tag);
                    }
                    case 2: {
                        if ("layout/list_item_favorite_0".equals(tag)) {
                            return new ListItemFavoriteBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for list_item_favorite is invalid. Received: " + tag);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns null before the map is consulted, so no tag is read.
        if (view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Even for a mapped id whose first view has a tag, this overload only checks the tag and
        // still returns null; the other views in the array are not looked at.
        if (localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The list holds only the base-adapters mapper, created anew on each call.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
