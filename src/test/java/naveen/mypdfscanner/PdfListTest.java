/*
 * Robolectric tests of the list of saved PDFs and of the interstitial ad shown on the way to it.
 * mainWithRecordedAd swaps MainActivity's interstitialAd field for a subclass that counts show()
 * calls and gives it an InterstitialAdListener built on the activity, so a test can tell whether
 * the list button showed the ad.
 */
package naveen.mypdfscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.GridView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PdfListTest {

    /** The ad stand-in with its show() recorded. */
    static class RecordingInterstitialAd extends InterstitialAd {
        /**
         * Counts calls only; the superclass's show() is never run.
         */
        int shown;

        RecordingInterstitialAd(Context context) {
            super(context);
        }

        @Override
        public void show() {
            shown++;
        }
    }

    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    static MainActivity mainWithRecordedAd() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Replaces the ad the activity made while being set up, so setupActivity must come first.
        main.interstitialAd = new RecordingInterstitialAd(main);
        main.interstitialAd.setAdListener(new InterstitialAdListener(main, main));
        return main;
    }

    @Test
    public void listButtonShowsTheAdAndOpensTheListOfPdfs() throws Exception {
        MainActivity main = mainWithRecordedAd();
        File pdfFolder = new File(Environment.getExternalStorageDirectory(), "MyPdfScanner/Pdf");
        // Empty files are enough: the list is built from the folder's names and a tap only starts
        // an intent.
        new File(pdfFolder, "one.pdf").createNewFile();
        new File(pdfFolder, "two.pdf").createNewFile();
        main.findViewById(R.id.take_picture).performClick();
        // One click shows the ad once and still starts the list activity.
        assertEquals(1, ((RecordingInterstitialAd) main.interstitialAd).shown);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfListActivity.class.getName(), open.getComponent().getClassName());

        // The recorded intent starts the list, so any extras MainActivity put in it reach
        // PdfListActivity.
        PdfListActivity list = Robolectric.buildActivity(PdfListActivity.class, open).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.pdflistgrid);
        assertEquals(2, grid.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            // Each cell shows only the file name of the path at the same index of pdfPaths.
            assertEquals(new File((String) list.pdfPaths.get(i)).getName(), grid.getAdapter().getItem(i));
        }
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File((String) list.pdfPaths.get(1))), view.getData());
        assertEquals("application/pdf", view.getType());
        // With no PDF viewer installed, a toast says so.
        shadowOf(list.getApplication()).checkActivities(true);
        grid.performItemClick(null, 1, 1);
        assertEquals("No application available to view PDF", ShadowToast.getTextOfLatestToast());

        list.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptyListSaysSo() {
        PdfListActivity list = Robolectric.setupActivity(PdfListActivity.class);
        assertEquals(0, ((GridView) list.findViewById(R.id.pdflistgrid)).getAdapter().getCount());
        // With no PDF files the grid is empty and a toast says so.
        assertEquals("No PDF Files Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAdIsShownAfterBack() {
        MainActivity main = mainWithRecordedAd();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        main.findViewById(R.id.take_picture).performClick();
        assertTrue(main.interstitialAd.isLoaded());
        // isLoaded is asserted so the zero count comes from the earlier back press, not from an ad
        // that never loaded.
        assertEquals(0, ((RecordingInterstitialAd) main.interstitialAd).shown);
    }
}
