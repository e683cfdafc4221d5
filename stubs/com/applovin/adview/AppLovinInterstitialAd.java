// Stand-in for the AppLovin ad SDK: it shows no ads.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialAd {
	public static void show(Activity activity) {
	}
}
