/*
 * Opens one fixed file in the app's files folder for whatever Uri and mode it is asked, which lets
 * another app write camera output there through CONTENT_URI. Every other provider operation
 * answers with null or zero and changes nothing.
 */
package naveen.mypdfscanner;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the crop file in app storage (docscan_crop.jpg in the files folder), which MainActivity
 * uses when external storage is not mounted, so the camera can write the page there.
 */
public class InternalStorageContentProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://naveen.mypdfscanner.provider/docscan_crop.jpg");

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded; there is nothing to set up beforehand.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The Uri is not looked at: every Uri this provider serves opens the same file.
        File cropFile = new File(getContext().getFilesDir(), "docscan_crop.jpg");
        // parseMode turns the caller's string into flags; "w" includes create and truncate, so the
        // first write succeeds even before the file exists and a later write replaces the old
        // page.
        return ParcelFileDescriptor.open(cropFile, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
