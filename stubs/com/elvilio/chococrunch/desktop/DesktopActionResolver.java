// Stand-in for the ad network: no network, ads are only marked cached, "shown" and used up.
package com.elvilio.chococrunch.desktop;

import com.elvilio.chococrunch.Helper.ActionResolver;
import com.elvilio.chococrunch.Helper.Variables;

/**
 * The platform's ActionResolver for the desktop. A cached ad is a flag; showing a cached ad prints a
 * line and uses it up, and a shown video reports itself watched to the end, as the network's
 * callback would. An ad that is not cached is not shown.
 */
public class DesktopActionResolver implements ActionResolver {

	private boolean videoAdCached;
	private boolean interstitialAdCached;

	@Override
	public void cacheVideoAd() {
		videoAdCached = true;
	}

	@Override
	public void cacheInterstitialAd() {
		interstitialAdCached = true;
	}

	@Override
	public void showVideoAd() {
		if (videoAdCached) {
			System.out.println("Ad stand-in: played the cached video ad");
			videoAdCached = false;
			Variables.hasVideoAd = false;
			Variables.playerDidWatchVideoAd = true;
		}
	}

	@Override
	public void showInterstitialAd() {
		if (interstitialAdCached) {
			System.out.println("Ad stand-in: showed the cached interstitial ad");
			interstitialAdCached = false;
		}
	}

	@Override
	public void checkIfVideoAdIsCached() {
		if (!videoAdCached) {
			cacheVideoAd();
		}
		Variables.hasVideoAd = videoAdCached;
	}

	@Override
	public void checkIfInterstitialAdIsCached() {
		if (!interstitialAdCached) {
			cacheInterstitialAd();
		}
	}
}
