/*
 * Handles the exit dialog's "Yes" button. It saves the game preferences first, so scores and flags
 * are kept, and then ends the process with System.exit(0).
 */
package com.pelvadex.clumsy.game;

import android.content.DialogInterface;

final class ExitConfirmListener
  implements DialogInterface.OnClickListener
{
  final ClumsyWingsActivity activity;

 ExitConfirmListener(ClumsyWingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    GameUtils.savePreferences();
    try
    {
      System.exit(0);
    }
    catch (Exception e)
    {
      System.out.println("Error!");
    }
  }
}
