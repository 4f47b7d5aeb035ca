/*
 * A click starts loading MainActivity's interstitial ad and opens PdfListActivity, and the list
 * opens without waiting for the ad to load.
 */
package naveen.mypdfscanner;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

final class OpenPdfListClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenPdfListClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        Intent intent = new Intent(activity, PdfListActivity.class);
        activity.startActivity(intent);
    }
}
