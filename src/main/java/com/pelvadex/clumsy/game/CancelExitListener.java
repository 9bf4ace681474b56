/*
 * Click handler for the exit dialog's "No" button. It does nothing, so the dialog simply closes
 * and play continues.
 */
package com.pelvadex.clumsy.game;

import android.content.DialogInterface;

final class CancelExitListener
  implements DialogInterface.OnClickListener
{
  final ClumsyWingsActivity activity;

  CancelExitListener(ClumsyWingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
