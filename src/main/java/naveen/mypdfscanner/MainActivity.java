/*
 * Home screen that creates the app's folders on external storage, shows a banner ad, prepares an
 * interstitial ad, and wires the gallery and take_picture views to listeners. Its static helpers
 * carry a scan through three activity results: the picker (1) or the camera (2) puts an image into
 * the crop file, and the crop (3) returns a path whose image is copied under a new name into the
 * Images folder. The page gallery reuses the same helpers. onCreate assigns cropImageFile, and
 * both takePicture and onActivityResult read it.
 */
package naveen.mypdfscanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.foru.lib.CropImage;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity{

	InterstitialAd interstitialAd = null;
	private File cropImageFile; 			
	public static String appFolderName="MyPdfScanner";
	int exitCode=0;
	AdView adView;

	/**
	 * Copies in 1024-byte chunks until read returns -1; it closes neither stream, so copyToFile
	 * does that.
	 */
	private static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/** Copies input into file and closes both, also when the copy fails. */
	private static void copyToFile(InputStream input, File file) throws IOException {
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(file);
			copyStream(input, output);
		} finally {
			if (output != null) output.close();
			input.close();
		}
	}

	// Lets the user pick an image; the result is copied and cropped in onActivityResult
	static void openGallery(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 1 matches case 1 in onScanResult.
		activity.startActivityForResult(intent, 1);
	}
	
	private static void startCrop(Activity activity, File cropImageFile) {
		// Passes the crop file's path, scaling, and a 3:2 aspect as extras; the answer arrives as
		// request code 3.
		Intent cropIntent = new Intent(activity, CropImage.class);
		cropIntent.putExtra("image-path", cropImageFile.getPath());
		cropIntent.putExtra("scale", true);
		cropIntent.putExtra("aspectX", 3);
		cropIntent.putExtra("aspectY", 2);
		activity.startActivityForResult(cropIntent, 3 );
	}
	
	public final void takePicture() {
		takePicture(this, cropImageFile);
	}

	static void takePicture(Activity activity, File cropImageFile) {
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// With external storage mounted, the camera writes into cropImageFile; otherwise
				// it writes to the internal provider's URI.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Uri.fromFile(cropImageFile) : InternalStorageContentProvider.CONTENT_URI);
				intent.putExtra("return-data", true);
				
				activity.startActivityForResult(intent, 2);
			} catch (ActivityNotFoundException e) {
	        	// If no camera app is found, the failure is only logged and nothing starts.
	        	Log.d("MainActivity", "cannot take picture", e);
			}
	}
	
	/**
	 * The fixed name means each scan overwrites the previous temporary image on the chosen
	 * storage.
	 */
	static File cropFile(Context context) {
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return new File(Environment.getExternalStorageDirectory(), "docscan_crop.jpg");
		else
			return new File(context.getFilesDir(), "docscan_crop.jpg");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A saved page opens the page gallery, which shows it.
		if (onScanResult(this, cropImageFile, requestCode, resultCode, data) != null) {
			startActivity(new Intent(this, AndroidCustomGalleryActivity.class));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Takes the answers of the camera (2), the picker (1) and the crop (3) for MainActivity and the
	 * page gallery. Returns the path of the page saved after the crop, otherwise null.
	 */
	static String onScanResult(Activity activity, File cropImageFile, int requestCode, int resultCode, Intent data) {
		  // Cancelled or failed results are ignored for all request codes.
		  if (resultCode == Activity.RESULT_OK) {
		  	switch(requestCode) {
		  		case 1:
		  			try {
			      		// The picked content URI is copied into the crop file so that the crop can
			      		// work on a plain file path.
			      		InputStream in = activity.getContentResolver().openInputStream(data.getData());
						copyToFile(in, cropImageFile);
		  		      
						startCrop(activity, cropImageFile);

	  	    		} catch (Exception e) {
			          Log.e("MainActivity", "Error while creating temp file", e);
		      		}
		  			
		  			break;
		  		case 2:
					// Nothing is copied here, because the capture intent already told the camera
					// where to write.
					startCrop(activity, cropImageFile);
			  		break;
		  		case 3:
					// A crop result without "image-path" saves no page.
					String imagePath = data.getStringExtra("image-path");
					if(imagePath==null) {
						return null;
					}
					try {
						// Each page gets a new name, so pages never overwrite each other.
						File imagesFolder = new File(Environment.getExternalStorageDirectory(), appFolderName + "/Images");
						imagesFolder.mkdirs();
						// If the folder could not be made, createTempFile throws IOException,
						// which the catch below logs.
						File page = File.createTempFile("page", ".jpg", imagesFolder);
						copyToFile(new FileInputStream(imagePath), page);
						return page.getPath();
					} catch (IOException e) {
						Log.e("MainActivity", "Error while saving the page", e);
					}
					break;
					
		  	}
			}
		  return null;
		}
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		// Banner ad
  	    adView = new AdView(this);
  	    adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
  	    adView.setAdSize(AdSize.BANNER);
  	    adView.setAdListener(new InterstitialAdBase(this));
  	    LinearLayout layout = (LinearLayout)findViewById(R.id.rootViewGroup);
  	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
  		        RelativeLayout.LayoutParams.FILL_PARENT, 
  		        RelativeLayout.LayoutParams.WRAP_CONTENT);
  	    layout.addView(adView,params);
  	    
  	    // Initiate a generic request to load it with an ad
  	    AdRequest adRequest = new AdRequest.Builder().build();
  	    adView.loadAd(adRequest);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));

		// Set the AdListener.
		interstitialAd.setAdListener(new InterstitialAdListener(this, this));
		
		// Makes the root folder and then its Pdf subfolder; a failed mkdirs is only logged.
		File rootFile = new File(Environment.getExternalStorageDirectory(), appFolderName);
		if (!rootFile.exists()) {
			if (!rootFile.mkdirs()) {
				Log.e("TravellerLog :: ", "Problem creating Image folder");
			}
		}
		File pdfFile = new File(Environment.getExternalStorageDirectory(), "MyPdfScanner/Pdf");
		if (!pdfFile.exists()) {
			if (!pdfFile.mkdirs()) {
				Log.e("TravellerLog :: ", "Problem creating Image folder");
			}
		}
		findViewById(R.id.gallery).setOnClickListener(new ShowDialogClickListener(this));
		findViewById(R.id.take_picture).setOnClickListener(new OpenPdfListClickListener(this));
		
		// Chosen once here, so the storage state at creation decides where scans go.
		cropImageFile = cropFile(this);
		
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
       // The back key sets exitCode to 12 and finishes; the method returns false for every key.
       exitCode=12;
       finish();
    }
    return false;
    }

	
	
}
