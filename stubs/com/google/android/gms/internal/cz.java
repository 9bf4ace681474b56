// Stand-in for the ads SDK's test device id (MD5 of ANDROID_ID).
package com.google.android.gms.internal;

import android.content.Context;
import android.provider.Settings.Secure;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class cz {
    public static String a(Context context) {
        String id = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
        if (id == null) id = "emulator";
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(id.getBytes());
            return String.format("%032X", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
