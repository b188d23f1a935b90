/*
 * Handles the rate dialog's never button through one shared static instance, only storing the
 * rated preference as true.
 */
package com.galvedor.video.fitness.ui;

import android.content.DialogInterface;

import com.galvedor.video.fitness.util.PrefsHelper;

final class NeverRateListener
  implements DialogInterface.OnClickListener
{
  public static final NeverRateListener INSTANCE;

  static
  {
    NeverRateListener localNeverRateListener = new NeverRateListener();
    INSTANCE = localNeverRateListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    PrefsHelper.INSTANCE.saveBoolean("rated",true);
  }
}
