package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request (the SDK is not served here): an empty request, and the
 * error code a load reports when no ad network can be reached.
 */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
