/*
 * Lists the plan levels of WorkoutManager's current category, titled with that category's name.
 * Picking a level makes PlanSelectedHandler store it in WorkoutManager, add a PlanDetailFragment
 * through addFragment and report an ad action, in that order.
 */
package com.galvedor.video.fitness.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.App;
import com.galvedor.video.fitness.ViewIds;
import com.galvedor.video.fitness.adapter.PlanSelectorAdapter;
import com.galvedor.video.fitness.data.WorkoutManager;

import java.util.HashMap;

public final class PlansFragment extends BaseFragment
{
  private HashMap viewCache;

  public void clearViewCache()
  {
    if (this.viewCache != null)
      this.viewCache.clear();
  }

  /**
   * Caches views by id for the current view, and returns null without caching when there is no
   * view.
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
    return R.layout.fragment_plans;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    clearViewCache();
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    Intrinsics.checkParameterIsNotNull(view,"view");
    super.onViewCreated(view,savedInstanceState);
    setTitle(WorkoutManager.INSTANCE.getCurrentCategory().getName());

    RecyclerView localRecyclerView = (RecyclerView)findViewCached(ViewIds.Ids.rcvPlans);
    Intrinsics.checkExpressionValueIsNotNull(localRecyclerView,"rcvPlans");
    localRecyclerView.setAdapter((RecyclerView.Adapter)new PlanSelectorAdapter((Function1)new PlanSelectedHandler()));
  }

  private final class PlanSelectedHandler extends Lambda
          implements Function1 {
    PlanSelectedHandler() {
      super(1);
    }

    /**
     * The level is stored before PlanDetailFragment is added, so it is already in WorkoutManager
     * when that screen is created.
     */
    public final void onLevelSelected(int level) {
      WorkoutManager.INSTANCE.setLevel(level);
      PlansFragment.this.addFragment((BaseFragment) new PlanDetailFragment());
      App.Companion.getAdManager().onAction();
    }

    public Object invoke(Object p1) {
      // The adapter hands the level over boxed, and a non-Number argument would fail this cast
      // with ClassCastException.
      onLevelSelected(((Number)p1).intValue());
      return Unit.INSTANCE;
    }
  }
}
