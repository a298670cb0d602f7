package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad type (the 4.x SDK is not served here).
 */
public interface Ad {
}
