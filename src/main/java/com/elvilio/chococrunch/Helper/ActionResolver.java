/*
 * Declares six methods that cache, show and check the cache state of video and interstitial ads;
 * none returns a value.
 */
package com.elvilio.chococrunch.Helper;

public interface ActionResolver {

    public void cacheVideoAd();

    public void cacheInterstitialAd();

    public void showVideoAd();

    public void showInterstitialAd();

    public void checkIfVideoAdIsCached();

    public void checkIfInterstitialAdIsCached();

}
