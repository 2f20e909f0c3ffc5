// Stand-in for the StartApp ad SDK, which is not served: an ad service is not rebuilt, so nothing
// is loaded or shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK
{
    public static void init(Context context, String applicationId, boolean returnAdsEnabled)
    {
    }
}
