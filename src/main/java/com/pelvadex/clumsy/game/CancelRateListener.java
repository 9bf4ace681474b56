/*
 * Click handler for the rating prompt's "No" button. It does nothing and leaves hasRated unset.
 */
package com.pelvadex.clumsy.game;

import android.content.DialogInterface;

final class CancelRateListener
  implements DialogInterface.OnClickListener
{
  final ClumsyWingsActivity activity;

  CancelRateListener(ClumsyWingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
