package com.Melvalia.Jokesan;

/**
 * SMSActivity implements this and requests an interstitial only when pos is a multiple of 5.
 */
public interface ShowAdListener {
    // called with the current position so the listener can decide whether to show an ad

    void showAd(int pos);
}
