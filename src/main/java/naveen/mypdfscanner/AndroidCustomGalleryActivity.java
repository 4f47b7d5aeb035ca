/*
 * Lists the page images of the app folder's Images directory, shows them in a grid and routes
 * taps, long presses and the two buttons to listener classes that take this activity. Adding a
 * page goes through MainActivity's static camera, gallery and crop helpers with cropImageFile, and
 * onActivityResult reloads the grid once a page is saved. imagePaths and the grid's adapter are
 * always rebuilt together in loadImages, so a grid position and an index into imagePaths name the
 * same file.
 */
package naveen.mypdfscanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * The page gallery: a grid of the pages in MyPdfScanner/Images, with a button that adds a page and
 * one that makes the PDF of them.
 */
public class AndroidCustomGalleryActivity extends Activity {

	public static String folderName = MainActivity.appFolderName;
	/**
	 * Raw list of absolute path strings; deleteImage and the tests index it by grid position and
	 * cast entries back to String.
	 */
	ArrayList imagePaths;
	GridView imageGrid;
	/**
	 * Set in onCreate from MainActivity.cropFile before any capture can start, so capturePhoto and
	 * onActivityResult work on the same file.
	 */
	private File cropImageFile;

	public void capturePhoto() {
		MainActivity.takePicture(this, cropImageFile);
	}

	static void pickFromGallery(AndroidCustomGalleryActivity activity) {
		MainActivity.openGallery(activity);
	}

	static void deleteImage(AndroidCustomGalleryActivity activity, int position) {
		// Whether or not the delete succeeds, the folder is listed again, so the grid shows what
		// is actually on disk.
		new File((String) activity.imagePaths.get(position)).delete();
		activity.loadImages();
	}

	/**
	 * Lists MyPdfScanner/Images into imagePaths and shows them as thumbnails in the same order, so
	 * a grid position indexes imagePaths.
	 */
	private void loadImages() {
		imagePaths = new ArrayList();
		// listFiles gives null when the folder is missing or unreadable, which leaves an empty
		// grid; the order is whatever the file system returns, as nothing sorts it here.
		File[] imageFiles = new File(Environment.getExternalStorageDirectory(), folderName + "/Images").listFiles();
		if (imageFiles != null) {
			for (File imageFile : imageFiles) {
				imagePaths.add(imageFile.getAbsolutePath());
			}
		}
		imageGrid.setAdapter(new ArrayAdapter(this, 0, imagePaths) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = new ImageView(getContext());
				imageView.setLayoutParams(new GridView.LayoutParams(200, 200));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of each side, a sixteenth of the pixels: a 3000 by 4000
				// page becomes 750 by 1000 before it is cropped into the 200 by 200 cell.
				options.inSampleSize = 4;
				imageView.setImageBitmap(BitmapFactory.decodeFile((String) getItem(position), options));
				return imageView;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A page saved after the crop is shown by listing the folder again.
		if (MainActivity.onScanResult(this, cropImageFile, requestCode, resultCode, data) != null) {
			loadImages();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.gallery);
		imageGrid = (GridView) findViewById(R.id.image_grid);
		imageGrid.setOnItemClickListener(new PdfOpenListener(this));
		imageGrid.setOnItemLongClickListener(new DeleteDialogOpener(this));
		findViewById(R.id.add_page).setOnClickListener(new SourceDialogOpener(this));
		findViewById(R.id.create_pdf).setOnClickListener(new ActionDialogOpener(this));
		cropImageFile = MainActivity.cropFile(this);
		loadImages();
	}
}
