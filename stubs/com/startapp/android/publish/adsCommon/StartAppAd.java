// Stand-in for the StartApp ad SDK, which is not served: an ad service is not rebuilt, so there is
// no splash ad to turn off.
package com.startapp.android.publish.adsCommon;

public class StartAppAd
{
    public static void disableSplash()
    {
    }
}
