/*
 * Keeps the Context it was built with only to name that class in the log line written when an ad
 * fails to load; every other callback keeps AdListener's own behaviour.
 */
package naveen.mypdfscanner;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * The app's AdListener. MainActivity and PdfListActivity give it to their banners, and
 * InterstitialAdListener extends it for the interstitial. A failed load is only logged.
 */
class InterstitialAdBase extends AdListener {
    final Context context;

    InterstitialAdBase(Context context) {
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("InterstitialAdBase", context.getClass().getSimpleName() + " got no ad: " + errorCode);
    }
}
