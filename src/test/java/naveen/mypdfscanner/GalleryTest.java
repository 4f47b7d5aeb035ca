/*
 * Robolectric tests of the gallery screen, each starting from two 300 by 200 JPEG pages written
 * into the Images folder with storage mounted. They drive the screen through its views and
 * dialogs: tapping a cell, adding a page by camera and crop, deleting by long press and making a
 * PDF, then check the grid, the files on disk, the started intents and the toast. makePdf waits
 * for the background task by idling the main looper until a toast appears.
 */
package naveen.mypdfscanner;

import static naveen.mypdfscanner.MainActivityTest.answer;
import static naveen.mypdfscanner.MainActivityTest.images;
import static naveen.mypdfscanner.MainActivityTest.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

// Native graphics, so that CreatePdfTask's rotated pages keep their pixels.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    AndroidCustomGalleryActivity gallery;
    GridView grid;

    @Before
    public void twoPages() throws Exception {
        // Mounts storage and registers the media provider that the camera path needs; the
        // MainActivity it starts is not used further.
        MainActivityTest.mountedMain();
        images().mkdirs();
        writeJpeg(new File(images(), "a.jpg"), 300, 200);
        writeJpeg(new File(images(), "b.jpg"), 300, 200);
        gallery = Robolectric.setupActivity(AndroidCustomGalleryActivity.class);
        grid = (GridView) gallery.findViewById(R.id.image_grid);
    }

    @Test
    public void gridListsThePagesAndATapViewsThatImage() {
        assertEquals(2, grid.getAdapter().getCount());
        // Grid positions must index imagePaths, which the tap and delete listeners rely on.
        assertEquals(gallery.imagePaths.get(1), grid.getAdapter().getItem(1));
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File((String) gallery.imagePaths.get(1))), view.getData());
        assertEquals("image/jpeg", view.getType());
    }

    @Test
    public void addedPageGoesThroughTheCropIntoTheGrid() throws Exception {
        gallery.findViewById(R.id.add_page).performClick();
        answer(R.id.btn_no);
        // This first pass only checks that a gallery pick was started; reading the request also
        // removes it, so the next read sees the camera request.
        assertEquals(Intent.ACTION_PICK, shadowOf(gallery).getNextStartedActivityForResult().intent.getAction());

        gallery.findViewById(R.id.add_page).performClick();
        answer(R.id.btn_yes);
        IntentForResult camera = shadowOf(gallery).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera by writing a square page to the Uri that the gallery put in
        // EXTRA_OUTPUT.
        writeJpeg(new File(output.getPath()), 300, 300);
        shadowOf(gallery).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // CropImage turns the 300 by 300 page into 300 by 200 and returns its result to the
        // gallery, whose onActivityResult saves the page and reloads the grid: two pages become
        // three.
        MainActivityTest.crop(gallery, shadowOf(gallery).getNextStartedActivityForResult());
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(3, images().list().length);
    }

    @Test
    public void longPressDeletesThePageOnYesOnly() {
        // Position 0 is the first entry of imagePaths, remembered so its file can be checked after
        // the delete.
        String first = (String) gallery.imagePaths.get(0);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        answer(R.id.btn_no);
        // Answering no leaves both files on disk.
        assertEquals(2, images().list().length);

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        answer(R.id.btn_yes);
        assertFalse(new File(first).exists());
        assertEquals(1, grid.getAdapter().getCount());
        // The page is gone from the folder, the adapter and imagePaths alike, because deleteImage
        // lists the folder again.
        assertFalse(gallery.imagePaths.contains(first));
    }

    void makePdf(String name) throws InterruptedException {
        gallery.findViewById(R.id.create_pdf).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pdf_name)).setText(name);
        answer(R.id.btn_yes);
        // Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each round so
        // whatever the task posts to the main thread can run; it stops at the first toast.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void namedPdfHasAStampedPagePerImage() throws Exception {
        makePdf("scan");
        assertTrue(gallery.isFinishing());
        assertEquals("Please find the Pdf Document in MyPdfScanner folder", ShadowToast.getTextOfLatestToast());
        // Success finishes the gallery and empties Images, so the pages are used up by the PDF.
        assertEquals(0, images().list().length);

        PdfReader reader = new PdfReader(new File(Environment.getExternalStorageDirectory(), "MyPdfScanner/Pdf/scan.pdf").getPath());
        assertEquals(2, reader.getNumberOfPages());
        for (int page = 1; page <= 2; page++) {
            // Each page is 595 points wide, the width of A4 in portrait, give or take one,
            // whatever the size of its image.
            assertEquals(595, reader.getPageSize(page).getWidth(), 1);
            assertTrue(PdfTextExtractor.getTextFromPage(reader, page).contains("MY Pdf Scanner by Demo Studio"));
        }
        reader.close();
    }

    @Test
    public void failedPdfKeepsThePages() throws Exception {
        // A page that doesn't decode, then a name whose folder doesn't exist.
        new File(images(), "c.jpg").createNewFile();
        makePdf("scan");
        // An empty c.jpg does not decode, and that alone fails the whole PDF.
        assertEquals("Pdf Document could not be created", ShadowToast.getTextOfLatestToast());
        new File(images(), "c.jpg").delete();
        // Clears the first toast, so makePdf's loop waits for the second attempt's toast instead
        // of stopping at once.
        ShadowToast.reset();
        makePdf("2026/12");
        assertEquals("Pdf Document could not be created", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.isFinishing());
        // After either failure the gallery stays open and the two good pages remain.
        assertEquals(2, images().list().length);
    }
}
