/*
 * Fills the screen in onViewCreated. It sets the title, adds a divider decoration and attaches a
 * SummaryAdapter over WorkoutManager's days. Views come from a per-view id cache that is emptied
 * in onDestroyView.
 */
package com.galvedor.video.fitness.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.ViewIds;
import com.galvedor.video.fitness.adapter.SummaryAdapter;
import com.galvedor.video.fitness.customviews.DividerItemDecoration;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.util.ResourceUtils;

import java.util.HashMap;

/**
 * Read-only list of every day of the current plan, with a back button and dividers between rows.
 */
public final class PlanSummaryFragment extends BaseFragment
{
  private HashMap viewCache;

  public void clearViewCache()
  {
    if (this.viewCache != null)
      this.viewCache.clear();
  }

  /**
   * Finds an id in the cache, or else looks it up under getView() and stores it. With no view
   * present it returns null and caches nothing.
   */
  public View findViewCached(int id)
  {
    if (this.viewCache == null)
      this.viewCache = new HashMap();
    View view = (View)this.viewCache.get(id);
    if (view == null)
    {
      View root = getView();
      if (root == null)
        return null;
      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  protected int getLayoutId()
  {
    return R.layout.fragment_plan_summary;
  }

  protected boolean showBackButton()
  {
    return true;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // Emptied after the view goes, so a later view never gets the old hierarchy's widgets.
    clearViewCache();
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    Intrinsics.checkParameterIsNotNull(view,"view");
    super.onViewCreated(view,savedInstanceState);

    String str = getString(R.string.all_30_days);
    Intrinsics.checkExpressionValueIsNotNull(str,"getString(R.string.all_30_days)");
    setTitle(str);

    ((RecyclerView)findViewCached(ViewIds.Ids.recyclerView)).addItemDecoration((RecyclerView.ItemDecoration)new DividerItemDecoration(getContext(),ResourceUtils.getColor(R.color.athens_gray)));
    RecyclerView localRecyclerView = (RecyclerView)findViewCached(ViewIds.Ids.recyclerView);
    Intrinsics.checkExpressionValueIsNotNull(localRecyclerView,"recyclerView");
    localRecyclerView.setAdapter((RecyclerView.Adapter)new SummaryAdapter(WorkoutManager.INSTANCE.getDays()));
  }
}
