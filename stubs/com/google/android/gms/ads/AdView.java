package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Stand-in for the Google Mobile Ads SDK's banner: a solid box with the word "Ad". */
public class AdView extends TextView {
    private String unitId;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setBackgroundColor(Color.rgb(255, 193, 7));
        setTextColor(Color.BLACK);
    }

    /**
     * The size is ignored here; the SDK's banner lays itself out from it.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * It only logs; unlike the SDK, it fetches nothing.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
        request.log("banner load", unitId);
    }

    public void resume() {
        request.log("banner resume", unitId);
    }

    public void pause() {
        request.log("banner pause", unitId);
    }

    public void destroy() {
    }
}
