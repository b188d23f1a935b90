/*
 * Builds the main screen: a lockable view pager with three child pages switched by a bottom
 * navigation bar, plus a banner ad. A lazily created FragmentsPagerAdapter on the child fragment
 * manager holds the pages. setupViewPager fills it, attaches it to the pager and then wires the
 * navigation bar, whose selections map back to page indices through indexOfId. Views come from
 * findViewCached, whose cache is emptied in onDestroyView.
 */
package com.galvedor.video.fitness.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.AdManager;
import com.galvedor.video.fitness.App;
import com.galvedor.video.fitness.ViewIds;
import com.galvedor.video.fitness.adapter.FragmentsPagerAdapter;
import com.galvedor.video.fitness.customviews.LockableViewPager;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.util.PrefsHelper;
import com.galvedor.video.fitness.util.AppUtilsKt;
import com.galvedor.video.fitness.util.ViewUtilsKt;

import java.util.HashMap;

public final class MainFragment extends BaseFragment
  implements BottomNavigationView.OnNavigationItemSelectedListener
{
  static final KProperty[] $$delegatedProperties;
  /**
   * Built by PagerAdapterProvider on the first getPagerAdapter call; the same adapter is then
   * returned for this fragment instance's whole life, across view recreation.
   */
  private final Lazy pagerAdapter$delegate = LazyKt.lazy((Function0)new PagerAdapterProvider());
  private HashMap viewCache;

  static
  {
    KProperty[] arrayOfKProperty = new KProperty[1];
    arrayOfKProperty[0] = (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainFragment.class), "pagerAdapter", "getPagerAdapter()Lcom/galvedor/video/fitness/adapters/ViewPagerAdapter;"));
    $$delegatedProperties = arrayOfKProperty;
  }

  private final FragmentsPagerAdapter getPagerAdapter()
  {
    Lazy localLazy = this.pagerAdapter$delegate;
    KProperty localKProperty = $$delegatedProperties[0];
    return (FragmentsPagerAdapter)localLazy.getValue();
  }

  /**
   * Runs last in setupViewPager, after the adapter is attached, so a selection can be mapped to a
   * page at once.
   */
  private final void setupBottomNavigation()
  {
    BottomNavigationView localBottomNavigationView = (BottomNavigationView)findViewCached(ViewIds.Ids.bottomNavigationView);
    Intrinsics.checkExpressionValueIsNotNull(localBottomNavigationView,"bottomNavigationView");
    ViewUtilsKt.disableShiftMode(localBottomNavigationView);
    ((BottomNavigationView)findViewCached(ViewIds.Ids.bottomNavigationView)).setOnNavigationItemSelectedListener((BottomNavigationView.OnNavigationItemSelectedListener)this);
  }

  private final void setupViewPager()
  {
    FragmentsPagerAdapter adapter = getPagerAdapter();
    android.support.v4.app.FragmentManager childFragmentManager = getChildFragmentManager();
    Intrinsics.checkExpressionValueIsNotNull(childFragmentManager,"childFragmentManager");
    // A PlansFragment already held by the child fragment manager, such as one restored after
    // recreation, is reused instead of adding a second copy. A new one is made only when none is
    // found, and the next two pages follow the same pattern.
    android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment)ViewUtilsKt.findFragment(childFragmentManager,PlansFragment.class);
    if (fragment == null)
      fragment = (android.support.v4.app.Fragment) new PlansFragment();
    // Each page is keyed by its navigation menu item id, which onNavigationItemSelected turns back
    // into a pager index.
    adapter.addFragment(fragment,R.id.action_home);

    adapter = getPagerAdapter();
    childFragmentManager = getChildFragmentManager();
    Intrinsics.checkExpressionValueIsNotNull(childFragmentManager,"childFragmentManager");
    fragment = (android.support.v4.app.Fragment)ViewUtilsKt.findFragment(childFragmentManager,ExerciseListFragment.class);
    if (fragment == null)
      fragment = (android.support.v4.app.Fragment) new ExerciseListFragment();
    adapter.addFragment(fragment,R.id.action_exercise);

    adapter = getPagerAdapter();
    childFragmentManager = getChildFragmentManager();
    Intrinsics.checkExpressionValueIsNotNull(childFragmentManager,"childFragmentManager");
    fragment = (android.support.v4.app.Fragment)ViewUtilsKt.findFragment(childFragmentManager,SettingsFragment.class);
    if (fragment == null)
      fragment = (android.support.v4.app.Fragment) new SettingsFragment();
    adapter.addFragment(fragment,R.id.action_settings);

    LockableViewPager lockableViewPager = (LockableViewPager)findViewCached(ViewIds.Ids.viewPager);
    Intrinsics.checkExpressionValueIsNotNull(lockableViewPager,"viewPager");
    lockableViewPager.setAdapter((android.support.v4.view.PagerAdapter)getPagerAdapter());

    lockableViewPager = (LockableViewPager)findViewCached(ViewIds.Ids.viewPager);
    Intrinsics.checkExpressionValueIsNotNull(lockableViewPager,"viewPager");
    // With the limit equal to the page count, no page is ever far enough away to be torn down.
    // With three pages, a limit of 3 covers the two on either side.
    lockableViewPager.setOffscreenPageLimit(getPagerAdapter().getCount());
    setupBottomNavigation();
  }

  private final void showRateDialog()
  {
    // Without an attached context nothing is shown.
    Context context = getContext();
    if (context != null)
    {
      new AlertDialog.Builder(context).setTitle((CharSequence)getString(R.string.rate_this_app)).setMessage((CharSequence)getString(R.string.msg_rate_now))
              .setNeutralButton((CharSequence)getString(R.string.maybe_later),(DialogInterface.OnClickListener)null)
              .setNegativeButton((CharSequence)getString(R.string.never),(DialogInterface.OnClickListener)NeverRateListener.INSTANCE)
              .setPositiveButton((CharSequence)getString(R.string.rate),(DialogInterface.OnClickListener)new DialogInterface.OnClickListener()
              {
                public final void onClick(DialogInterface dialog, int which)
                {
                // The preference is saved first, and the store opens only if the fragment still
                // has a context at click time.
                PrefsHelper.INSTANCE.saveBoolean("rated",true);
                Context context = MainFragment.this.getContext();
                if (context != null)
                AppUtilsKt.openPlayStore(context,"com.galvedor.challenge.squat");
                }
              }).create().show();
    }
  }

  public void clearViewCache()
  {
    if (this.viewCache != null)
      this.viewCache.clear();
  }

  /**
   * Returns the cached view for an id, or finds it under getView() and caches it. With no view
   * present it returns null and caches nothing. A null found by findViewById is stored, but it is
   * looked up again next time because get returns null.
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
    return R.layout.fragment_main;
  }

  protected void onContentViewCreated(View rootView)
  {
    Intrinsics.checkParameterIsNotNull(rootView,"rootView");
    AdManager localAdManager = App.Companion.getAdManager();
    FrameLayout vfr_ads = (FrameLayout)rootView.findViewById(ViewIds.Ids.fr_ads);
    Intrinsics.checkExpressionValueIsNotNull(vfr_ads,"rootView.fr_ads");
    localAdManager.showBanner(vfr_ads);
    App.Companion.getAdManager().onAction();
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing here stops findViewCached from returning widgets of the destroyed hierarchy once
    // the view is created again.
    clearViewCache();
  }

  public boolean onNavigationItemSelected(MenuItem paramMenuItem)
  {
    Intrinsics.checkParameterIsNotNull(paramMenuItem,"item");

    // For an item id the adapter does not know, indexOfId gives null, so false is returned and the
    // bar does not mark the item selected.
    Integer index = getPagerAdapter().indexOfId(paramMenuItem.getItemId());
    boolean bool = false;
    if (index != null)
    {
      int i = ((Number)index).intValue();
      ((LockableViewPager)findViewCached(ViewIds.Ids.viewPager)).setCurrentItem(i,false);
      // Example: tapping the item at index 1 while WorkoutManager reports not rated sets that flag
      // first, so the dialog shows once and that tap skips onAction. Every other tap, including
      // later taps of index 1, reports an ad action.
      if ((i == 1) && (!WorkoutManager.INSTANCE.isRated()))
      {
        WorkoutManager.INSTANCE.setRated(true);
        showRateDialog();
      }
      else
        App.Companion.getAdManager().onAction();
      bool = true;
    }
    return bool;
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    Intrinsics.checkParameterIsNotNull(view,"view");
    super.onViewCreated(view,savedInstanceState);
    // Called after super.onViewCreated so that getView() is set, since setupViewPager finds the
    // pager through findViewCached.
    setupViewPager();
  }

  protected boolean shouldShowToolbar()
  {
    return false;
  }

  /**
   * Gives the Lazy its value, an adapter on this fragment's child fragment manager, so the pages
   * are nested under MainFragment.
   */
  private final class PagerAdapterProvider extends Lambda
          implements Function0 {
    PagerAdapterProvider() {
      super(0);
    }

    public final FragmentsPagerAdapter createAdapter() {
      FragmentsPagerAdapter localFragmentsPagerAdapter = new FragmentsPagerAdapter(MainFragment.this.getChildFragmentManager());
      return localFragmentsPagerAdapter;
    }

    public Object invoke() {
      return createAdapter();
    }
  }
}
