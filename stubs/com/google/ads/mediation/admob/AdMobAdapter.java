package com.google.ads.mediation.admob;

/**
 * Stand-in for the Google Mobile Ads SDK's AdMob adapter, which is not served: the app only names
 * its class for the request's extras.
 */
public class AdMobAdapter {
}
