/*
 * Builds the app's ads: a static helper loads a smart banner into a given layout, and each
 * instance wraps one interstitial whose unit id comes from a string resource. Both build requests
 * the same way, adding an "npa"="1" extras bundle for the AdMob adapter when GDPRChecker reports
 * NON_PERSONALIZED, which asks for non-personalized ads. initInterstitialAd must run before
 * showInterstitialAd, since it sets the unit id and installs the reload-on-close listener.
 */
package com.Melvalia.Jokesan.Adssense;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Melvalia.Jokesan.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    private InterstitialAd interstitialAd;
    private static int showingAdsCount;
    private String intersId;

    /**
     * Creates the interstitial unloaded; the unit id is only read here and applied later by
     * initInterstitialAd.
     */
    public AdManager(Context context) {
        interstitialAd = new InterstitialAd(context);
        intersId = context.getString(R.string.inters_id);
    }

    /**
     * Clears the banner layout's children, inserts a freshly loading AdView and returns it so the
     * caller can pause, resume and destroy it.
     */
    public static AdView initBanner(Context context, LinearLayout banner){
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(context.getString(R.string.banner_id));
        AdRequest.Builder builder = new AdRequest.Builder();
        if(GDPRChecker.getRequest() == GDPRChecker.Request.NON_PERSONALIZED){
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(builder.build());
        banner.removeAllViews();
        banner.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return adView;
    }

    /**
     * initializing the Interstitial Ad when this method is called.
     */
    public void initInterstitialAd() {

        interstitialAd.setAdUnitId(intersId);

        // Reloading on close keeps an ad ready for the next show, since each load can be shown
        // once.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                loadInters();
            }
        });
        loadInters();

    }

    public  void showInterstitialAd() {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // With no ad ready nothing is shown; a load starts only if none is in flight, so
                // repeated calls don't stack requests.
                if (!interstitialAd.isLoading()) {
                    loadInters();
                }
            }
        }
    }

    private void loadInters() {
        if (interstitialAd != null) {
            AdRequest.Builder builder = new AdRequest.Builder();
            if(GDPRChecker.getRequest() == GDPRChecker.Request.NON_PERSONALIZED){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            interstitialAd.loadAd(builder.build());
        }
    }
}
