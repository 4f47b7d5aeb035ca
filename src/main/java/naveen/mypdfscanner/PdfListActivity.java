/*
 * Screen that lists the files of the Pdf folder on external storage in a grid, below a banner ad.
 * onCreate creates both lists, loadPdfFiles fills them, and the name list goes to the grid
 * adapter. The click listener is set on the grid last. pdfPaths holds each full path at the same
 * index as its shown name. A toast is shown when no file was found.
 */
package naveen.mypdfscanner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class PdfListActivity extends Activity {
	/**
	 * Raw lists of Strings: pdfNames feeds the grid, and pdfPaths keeps the matching absolute
	 * paths.
	 */
	ArrayList pdfNames,pdfPaths;
	GridView pdfGrid;
	File pdfFiles[];
	 AdView adView;
	 private InterstitialAd interstitialAd = null;
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	     // Back finishes this screen and sets exitCode to 12; every key returns false.
	     if (keyCode == KeyEvent.KEYCODE_BACK) {
	        exitCode=12;
	        finish();
	     }
	     return false;
	     }
	 int exitCode=0;
	
  /**
   * Paths and names are added in the same order, so index i in pdfNames matches index i in
   * pdfPaths. Nothing is added unless the folder exists as a directory that can be listed.
   */
  private void loadPdfFiles() {
		File pdfFolder = new File(Environment.getExternalStorageDirectory(), "MyPdfScanner/Pdf");
		if (pdfFolder.isDirectory()){
			pdfFiles = pdfFolder.listFiles();
			if (pdfFiles != null)
			for(int i=0;i<pdfFiles.length;i++)
				try{
		       pdfPaths.add(pdfFiles[i].getAbsolutePath());
		       pdfNames.add(pdfFiles[i].getName());
				}
				catch(Exception e){
					// A failed add is only logged with the file name and index, and the loop goes
					// on with the next file.
					Log.v("=====",pdfFiles[i].getName()+"="+i);
				}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.pdflist);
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
		    
		    // Both lists must exist before loadPdfFiles, which adds to them.
		    pdfPaths=new ArrayList();
			pdfNames=new ArrayList();
			
			pdfGrid=(GridView)findViewById(R.id.pdflistgrid);

	     loadPdfFiles();
	     // The adapter gets only the names; the paths stay in pdfPaths.
	     PdfGridAdapter pdfAdapter=new PdfGridAdapter(this,pdfNames);
	     pdfGrid.setAdapter(pdfAdapter);
	   
	     // Zero names covers a missing folder, a folder that cannot be listed, and an empty
	     // folder.
	     if(pdfNames.size()==0)
	     {
	    		Toast.makeText(getApplicationContext(), "No PDF Files Available", Toast.LENGTH_LONG).show();
	     }
	     
	     pdfGrid.setOnItemClickListener(new PdfItemClickListener(this));
		
	}

}
