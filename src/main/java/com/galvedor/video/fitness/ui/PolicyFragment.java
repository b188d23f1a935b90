/*
 * Shows the bundled asset policy.txt as text under the our_policy title with a back button. The
 * file is read again each time the view is created.
 */
package com.galvedor.video.fitness.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.ViewIds;
import com.galvedor.video.fitness.util.AssetReader;

import java.util.HashMap;

public final class PolicyFragment extends BaseFragment
{
  private HashMap viewCache;

  public void clearViewCache()
  {
    if (this.viewCache != null)
      this.viewCache.clear();
  }

  /**
   * Returns the cached view for an id, or finds and caches it under getView(), and returns null
   * when the fragment has no view.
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
    return R.layout.fragment_info;
  }

  protected boolean showBackButton()
  {
    return true;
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

    String str = getString(R.string.our_policy);
    Intrinsics.checkExpressionValueIsNotNull(str,"getString(R.string.our_policy)");
    setTitle(str);

    TextView localTextView = (TextView)findViewCached(ViewIds.Ids.textView);
    Intrinsics.checkExpressionValueIsNotNull(localTextView,"textView");
    // readAssetText returns the text directly, so the whole file is loaded on the thread running
    // onViewCreated before the text is set.
    localTextView.setText((CharSequence)AssetReader.readAssetText(getContext(),"policy.txt"));
  }
}
