/*
 * Shows MainActivity's interstitial ad as soon as it finishes loading, but only while the
 * activity's exitCode is zero; a failed load is simply handed to the base class.
 */
package naveen.mypdfscanner;

import android.content.Context;

final class InterstitialAdListener extends InterstitialAdBase {
    final MainActivity activity;

    InterstitialAdListener(MainActivity mainActivity, Context context) {
        super(context);
        activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (activity.interstitialAd.isLoaded() && activity.exitCode == 0) {
            activity.interstitialAd.show();
        }
    }
}
