/*
 * Keeps the activity's billingService field in step with the billing connection. It is set from
 * the binder when the connection comes up and set to null when it drops. Every billing path in the
 * activity checks this field before use.
 */
package com.pelvadex.clumsy.game;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService$Stub;

final class BillingServiceConnection
  implements ServiceConnection
{
  final ClumsyWingsActivity activity;

  BillingServiceConnection(ClumsyWingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    this.activity.billingService = IInAppBillingService$Stub.a(binder);
  }

  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    this.activity.billingService = null;
  }
}
