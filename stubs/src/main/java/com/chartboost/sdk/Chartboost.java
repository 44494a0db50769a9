/*
 * Stand-in for the Chartboost ad SDK, an ad service that is not rebuilt here: only the members
 * the app calls, doing nothing. No ad is ever ready, and it never takes a back press.
 */
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    /**
     * Ignores the delegate, so none of its callbacks ever runs, unlike the SDK, which reports ad
     * events to it.
     */
    public static void setDelegate(ChartboostDelegate delegate) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean onBackPressed() {
        return false;
    }

    public static boolean hasRewardedVideo(String location) {
        return false;
    }

    public static void cacheRewardedVideo(String location) {
    }

    public static void showRewardedVideo(String location) {
    }

    public static void cacheInterstitial(String location) {
    }

    public static void showInterstitial(String location) {
    }
}
