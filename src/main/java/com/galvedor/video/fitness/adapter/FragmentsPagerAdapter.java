/*
 * Keeps the fragments shown by a view pager, each added once under a caller-chosen integer id, so
 * a caller can find a tab's position from its id. addFragment fills two lists in step, fragments
 * and ids, so that index i in both refers to the same tab. getItem and getCount read the fragments
 * list, and indexOfId scans the ids list.
 */
package com.galvedor.video.fitness.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FragmentsPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    /**
     * Parallel to fragments: ids.get(i) is the id of fragments.get(i), and no id appears twice.
     */
    private final List<Integer> ids;
    private final List<String> titles;

    public FragmentsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
        this.ids = new ArrayList();
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 to getCount() - 1 are valid, as the list throws for any other index.
        return this.fragments.get(position);
    }

    public final void addFragment(Fragment fragment, int id) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // MainFragment sets its pager up again each time its view is made; a tab is kept once.
        if (this.ids.contains(Integer.valueOf(id))) {
            return;
        }
        // Both lists are appended together; adding to only one would break the index match that
        // indexOfId relies on.
        this.fragments.add(fragment);
        this.ids.add(Integer.valueOf(id));
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    // Position of the fragment added with the given id, or null if there is none.
    public final Integer indexOfId(int id) {
        // Linear scan returning the first match. Because addFragment refuses duplicate ids, the
        // first match is the only one. For example, with ids [7, 3], indexOfId(3) returns 1.
        Object found;
        int index = 0;
        Iterator it = this.ids.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Object element = it.next();
            int nextIndex = index + 1;
            // The counter turns negative only after wrapping past Integer.MAX_VALUE; the scan then
            // throws instead of returning a wrong position.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }
            if (((Number) element).intValue() == id) {
                found = index;
                break;
            }
            index = nextIndex;
        }
        return (Integer) found;
    }
}
