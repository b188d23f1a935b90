/*
 * Provides small static helpers that take a view and a value, check the view is non-null, and then
 * set the view's height, image resource or asset image.
 */
package com.galvedor.video.fitness.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import com.galvedor.video.fitness.util.ViewUtilsKt;

public final class BindingAdaptersKt {
    /**
     * Writes the new height into the LayoutParams object the view already holds, rather than
     * installing a new one.
     */
    public static final void setHeight(View view, int height) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
    }

    public static final void setImageRes(ImageView imageView, int imageRes) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        imageView.setImageResource(imageRes);
    }

    /**
     * Both arguments are checked before loading, so a null asset name throws before
     * ViewUtilsKt.loadAssetImage is ever reached.
     */
    public static final void setImage(ImageView imageView, String imageAsset) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(imageAsset, "imageAsset");
        ViewUtilsKt.loadAssetImage(imageView, imageAsset);
    }
}
