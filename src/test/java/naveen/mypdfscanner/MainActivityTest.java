/*
 * Robolectric tests of the start screen and of MainActivity's scan path, with shared helpers that
 * GalleryTest reuses: writeJpeg makes real page files, images names the pages folder, mountedMain
 * mounts storage and registers a media provider, answer taps a button in the newest dialog, and
 * crop runs the crop screen and returns its result. The scan tests follow a page from the camera
 * or gallery request, through the crop request, to the saved file and the gallery screen.
 */
package naveen.mypdfscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.Button;

import com.foru.lib.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Writes a real JPEG of the given size, one plain colour. */
    static File writeJpeg(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returned so a caller can write and keep the file in one expression, as the pick test
        // does.
        return file;
    }

    static File images() {
        // The same folder the gallery lists, reached through the same external storage root.
        return new File(Environment.getExternalStorageDirectory(), "MyPdfScanner/Images");
    }

    /** Runs the crop screen on the request the activity started and hands its answer back. */
    static void crop(Activity activity, IntentForResult request) {
        // create() alone runs CropImage's onCreate, which crops, writes and finishes, so its
        // result is already set when the shadow is read.
        Activity cropImage = Robolectric.buildActivity(CropImage.class, request.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropImage).getResultCode());
        // The answer is delivered with the original request intent, which is how Robolectric
        // matches it to the request code the activity gave.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(cropImage).getResultIntent());
    }

    /**
     * Mounts external storage and stands in for the device's media scanner, which Android asks
     * about a file:// EXTRA_OUTPUT of an app that targets SDK 23: it keeps the file's Uri.
     */
    static MainActivity mountedMain() {
        // Set before the activity starts, so the camera output points at a file in external
        // storage rather than at InternalStorageContentProvider, as the unmounted test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Subclassing InternalStorageContentProvider only borrows a ContentProvider whose other
        // methods do nothing; call is the one method this provider answers, ignoring its method
        // name and extras.
        ContentProvider mediaScanner = new InternalStorageContentProvider() {
            @Override
            public Bundle call(String method, String path, Bundle extras) {
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                return out;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        mediaScanner.attachInfo(RuntimeEnvironment.getApplication(), info);
        // Registered under "media", the authority of the platform's media store.
        ShadowContentResolver.registerProviderInternal("media", mediaScanner);
        return Robolectric.setupActivity(MainActivity.class);
    }

    static void answer(int buttonId) {
        // Works on whichever dialog was shown last, so it must follow the click that opened that
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    @Test
    public void startShowsButtonsMakesFoldersAndBackFinishes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Scan a page", ((Button) activity.findViewById(R.id.gallery)).getText().toString());
        // The ids and labels cross over: R.id.gallery reads Scan a page and R.id.take_picture
        // reads My PDFs; the other tests rely on this pairing.
        assertEquals("My PDFs", ((Button) activity.findViewById(R.id.take_picture)).getText().toString());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MyPdfScanner/Pdf").isDirectory());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPageIsCroppedSavedAndShownInTheGallery() throws IOException {
        MainActivity activity = mountedMain();
        activity.findViewById(R.id.gallery).performClick();
        answer(R.id.btn_yes);
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Request code 2 is the camera, 1 the gallery pick and 3 the crop, as these tests show.
        assertEquals(2, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(output.getPath()), 600, 600);

        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult cropRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, cropRequest.requestCode);
        // The crop request, code 3, is the one started by the camera's answer.
        crop(activity, cropRequest);

        File[] pages = images().listFiles();
        assertEquals(1, pages.length);
        Bitmap page = BitmapFactory.decodeFile(pages[0].getPath());
        assertEquals(600, page.getWidth());
        // A 600 by 600 photo saved as 600 by 400 shows the crop was asked for a width-to-height
        // ratio of 3 to 2: width = min(600, 600 * 3 / 2) = 600, height = 600 * 2 / 3 = 400.
        assertEquals(400, page.getHeight());
        // Once the page is saved, MainActivity opens the gallery.
        assertEquals(AndroidCustomGalleryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unmountedCameraWritesThroughTheProviderIntoAppStorage() throws IOException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Without mountedMain, storage is left unmounted here, so the output Uri is the
        // provider's.
        activity.takePicture();
        Uri output = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(InternalStorageContentProvider.CONTENT_URI, output);
        // openOutputStream goes through InternalStorageContentProvider.openFile, so the bytes land
        // in the files-folder file.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(new byte[] {1, 2, 3});
        }
        assertEquals(3, new File(activity.getFilesDir(), "docscan_crop.jpg").length());
    }

    @Test
    public void pickedImageIsCopiedIntoTheCropFileBeforeTheCrop() throws IOException {
        MainActivity activity = mountedMain();
        activity.findViewById(R.id.gallery).performClick();
        answer(R.id.btn_no);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // The picked image sits in the cache folder, outside Images, so its copy can be told from
        // the original.
        File picked = writeJpeg(new File(activity.getCacheDir(), "picked.jpg"), 300, 100);

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult cropRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), cropRequest.intent.getComponent().getClassName());
        // Equal lengths are taken as the sign that the file at image-path holds a copy of the
        // picked image.
        assertEquals(picked.length(), new File(cropRequest.intent.getStringExtra("image-path")).length());
    }

    @Test
    public void cancelledOrPathlessCropAnswersSaveNothing() {
        MainActivity activity = mountedMain();
        activity.onActivityResult(3, Activity.RESULT_CANCELED, new Intent().putExtra("image-path", "x"));
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent());
        assertFalse(images().exists());
        // A cancelled crop and an OK crop with no image-path must neither create Images nor start
        // the gallery.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
