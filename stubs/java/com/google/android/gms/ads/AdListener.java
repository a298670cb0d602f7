package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener: the callbacks an ad view reports to.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
