package com.velmevia.indiadashboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a network of one of the given ConnectivityManager types, such as TYPE_MOBILE or
 * TYPE_WIFI, is connected.
 */
public class Check_Connection {

    public static boolean isNetworkAvailable(Context context, int[] networkTypes) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int networkType : networkTypes) {
            NetworkInfo networkInfo = cm.getNetworkInfo(networkType);
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }
}
