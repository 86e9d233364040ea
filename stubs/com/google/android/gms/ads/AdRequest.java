package com.google.android.gms.ads;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for the Google Mobile Ads SDK's ad request; it keeps the network extras. */
public class AdRequest {
    static final String TAG = "Ads";
    private final Bundle extras;

    private AdRequest(Bundle extras) {
        this.extras = extras;
    }

    void log(String what, String unitId) {
        Log.i(TAG, what + " " + unitId + " npa=" + extras.getString("npa"));
    }

    public static class Builder {
        private final Bundle extras = new Bundle();

        /**
         * This ignores the adapter class and merges all bundles, while the SDK keeps extras per
         * adapter.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
