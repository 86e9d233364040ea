package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK's interstitial: loads and shown ads end at once. */
public class InterstitialAd {
    private String unitId;
    private AdListener listener;
    private AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        request.log("interstitial load", unitId);
    }

    /**
     * This is true right after loadAd, whereas the SDK waits for the load to finish.
     */
    public boolean isLoaded() {
        return request != null;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
        AdRequest shown = request;
        request = null;
        shown.log("interstitial show", unitId);
        // The ad closes at once, whereas the SDK waits for the user to dismiss it.
        listener.onAdClosed();
    }
}
