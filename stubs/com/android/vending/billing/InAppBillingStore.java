// Stand-in for the Play Store billing service: unpaid until markOwned().
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import java.util.ArrayList;

public class InAppBillingStore extends Binder implements IInAppBillingService {
    final Context context;
    final ArrayList<String> owned = new ArrayList<>();

    public InAppBillingStore(Context context) {
        this.context = context;
        attachInterface(this, DESCRIPTOR);
    }

    public void markOwned(String productId) { owned.add(productId); }
    public IBinder asBinder() { return this; }

    private static Bundle ok() { Bundle b = new Bundle(); b.putInt("RESPONSE_CODE", 0); return b; }

    /**
     * Product ids only, always response code 0; the real service also returns purchase data and
     * signatures.
     */
    public Bundle a(int api, String pkg, String type, String token) {
        Bundle b = ok();
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned));
        return b;
    }

    /**
     * Never answers ITEM_ALREADY_OWNED as the real service can.
     */
    public Bundle a(int api, String pkg, String sku, String type, String payload) {
        Intent buy = new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", sku);
        Bundle b = ok();
        b.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
        return b;
    }
}
