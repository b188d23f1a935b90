/*
 * Feeds a ViewPager with one page per image path in the list. Each page inflates the image item
 * layout, loads the asset named by its path into the page's ImageView, and is added to the
 * container, which later removes it. The page view is itself the key object returned to the pager.
 */
package com.galvedor.video.fitness.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.util.ViewUtilsKt;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
    private final List<String> images;

    public ImagePagerAdapter(final List<String> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object any) {
        // A page matches only the exact view that instantiateItem returned for it.
        return view == any;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_image,
            container, false);
        ViewUtilsKt.loadAssetImage((ImageView) view.findViewById(R.id.imageView), images.get(position));
        container.addView(view);
        return view;
    }

    public String getImage(final int index) {
        return images.get(index);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object view) {
        container.removeView((View) view);
    }
}
