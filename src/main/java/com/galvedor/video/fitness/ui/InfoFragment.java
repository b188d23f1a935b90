/*
 * Shows a screen titled with the info string whose body text is read from the asset file info.txt
 * by AssetReader when the view is created. Views are found through findViewCached, which caches
 * them by id until onDestroyView empties the cache.
 */
package com.galvedor.video.fitness.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.util.AssetReader;

import java.util.HashMap;

public final class InfoFragment extends BaseFragment {
    private HashMap<Integer, View> viewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same string serves as the toolbar title.
        String infoText = getString(com.galvedor.challenge.squat.R.string.info);

        setTitle(infoText);
        TextView textView = (TextView) findViewCached(R.id.textView);
        // The asset is read synchronously while the view is being set up, before the text is
        // shown.
        String text = AssetReader.readAssetText(getContext(), "info.txt");
        textView.setText(text);
    }

    @Override
    public void clearViewCache() {
        HashMap<Integer, View> viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.galvedor.challenge.squat.R.layout.fragment_info;
    }

    /**
     * Lazily creates the map and caches each id's view after its first lookup; before the view
     * exists it returns null and stores nothing.
     */
    @Override
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // The cache is emptied after super.onDestroyView(), so views are looked up fresh the next time.
        super.onDestroyView();
        clearViewCache();
    }
}
