// Stand-in for the billing service interface.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Only getPurchases and getBuyIntent; the real interface also has isBillingSupported,
 * getSkuDetails and consumePurchase.
 */
public interface IInAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    Bundle a(int api, String pkg, String type, String token) throws RemoteException;
    Bundle a(int api, String pkg, String sku, String type, String payload) throws RemoteException;
}
