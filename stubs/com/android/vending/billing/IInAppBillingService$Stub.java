// Stand-in for the billing binder stub: bound IBinder to service.
package com.android.vending.billing;

import android.os.IBinder;

public final class IInAppBillingService$Stub {
    public static IInAppBillingService a(IBinder binder) {
        // A remote binder gives null here, whereas the AIDL-generated asInterface wraps it in a
        // proxy.
        return binder == null ? null : (IInAppBillingService) binder.queryLocalInterface(IInAppBillingService.DESCRIPTOR);
    }
}
