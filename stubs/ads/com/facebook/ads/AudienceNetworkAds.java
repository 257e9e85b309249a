// Stand-in for the ad service's SDK (not rebuilt here): initialising it does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
