/*
 * Background task that builds a PDF from the files in the images folder, with one rotated,
 * centered picture on each A4 page, and then copies that PDF with a half-transparent line of text
 * stamped near the bottom right of every page. createPdf first writes the plain pages to a fixed
 * sample file. addWatermark then reads that file back and writes the named output file.
 * onPreExecute shows a progress dialog and onPostExecute dismisses it; the returned path, or null,
 * decides whether the images are deleted and the activity is finished. createPdf sets both path
 * fields before addWatermark reads them.
 */
package naveen.mypdfscanner;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

final class CreatePdfTask extends AsyncTask
{
  final AndroidCustomGalleryActivity galleryActivity;
  private ProgressDialog progressDialog;
  /**
   * Holds the unstamped intermediate PDF; its name is fixed, so each run overwrites it.
   */
  String samplePdfPath;
  String outputPdfPath;

  CreatePdfTask(AndroidCustomGalleryActivity galleryActivity)
  {
    this.galleryActivity = galleryActivity;
  }

  /**
   * The first argument is the PDF name without an extension; the result is the output path or
   * null.
   */
  protected final Object doInBackground(Object[] objects)
  {
    return createPdf((String[])objects);
  }

  private String createPdf(String[] strings) {
	  String pdfName=strings[0];
	  
	  Document document;
	  FileOutputStream sampleOut = null;
	  // For the name "notes" this gives <external storage>/<folderName>/Pdf/notes.pdf, in the same
	  // folder as Sample.pdf.
	  outputPdfPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+AndroidCustomGalleryActivity.folderName+"/Pdf/"+pdfName+".pdf";
	  samplePdfPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+AndroidCustomGalleryActivity.folderName+"/Pdf/Sample.pdf";
	  try {
		  // A4 page with 10-point margins; the later setMargins call narrows them to 0.1 point.
		  document=new Document(PageSize.A4,10,10,10,10);

          document.addAuthor("Demo Author");
          document.addTitle("Sample Book");
          PdfWriter.getInstance(document, sampleOut = new FileOutputStream(samplePdfPath));
          document.open();
          document.newPage();

      document.setMargins(0.1f, 0.1f, 0.1f, 0.1f);
      
		File folder = new File(Environment.getExternalStorageDirectory().toString()+"/MyPdfScanner/Images");
		Log.d("Files", "Path: " + folder);
		// Pages follow the order listFiles returns, which the platform does not sort.
		File[] listOfFiles = folder.listFiles();
		Log.d("Files", "Size: "+ listOfFiles.length);
		for (int i = 0; i < listOfFiles.length; i++) {
		Log.d("Files", "FileName:" + listOfFiles[i].getAbsolutePath());
		    Bitmap bitmap= BitmapFactory.decodeFile(listOfFiles[i].getAbsolutePath());
		
		    Matrix matrix = new Matrix();
		    // A positive angle in an Android Matrix turns the picture clockwise, so every page is
		    // rotated a quarter turn.
		    matrix.postRotate(90);

		    bitmap = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth(),bitmap.getHeight(), matrix, true);

	       
	        Image image = null;
			try
			{
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
		        // Re-encoding as JPEG at quality 100 gives iText bytes it can parse into an Image.
		        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		        image = Image.getInstance(stream.toByteArray());
		        image.setBorder(Image.BOX);
	            image.setBorderColor(BaseColor.WHITE);
	            image.setBorderWidth(5f);
		        // Scales down with the aspect ratio kept so the image fits inside the margins;
		        // with 0.1 margins on A4 (595 x 842) the box is 594.8 x 841.8.
		        image.scaleToFit(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin(), document.getPageSize().getHeight() - document.topMargin() - document.bottomMargin());
				Log.e("Document - Image  = Height", document.getPageSize().getHeight()+" - "+image.getScaledHeight());
	            // Centers on the full page: an image 400 wide gets x = (595 - 400) / 2 = 97.5, and
	            // y is worked out the same way from the heights.
	            image.setAbsolutePosition((document.getPageSize().getWidth() - image.getScaledWidth())/2, (document.getPageSize().getHeight() - image.getScaledHeight())/2);
				
	        }
			catch (BadElementException e1) {
				e1.printStackTrace();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

	          try {
				document.add(image);
			} catch (DocumentException e1) {
				e1.printStackTrace();
			}
	          // A new page after each image keeps one picture per page.
	          document.newPage();
		}
	          
          // Closing finishes the sample file so that addWatermark can read it.
          document.close();
          // Only a successful stamp returns a path; otherwise control falls through to the null
          // return.
          if (addWatermark())
              return outputPdfPath;
	
		} catch (Exception e) {
				Log.v("----",""+e);
				try {
					if (sampleOut != null) sampleOut.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
		}
		// Null tells onPostExecute that no PDF was made.
		return null;
}
  /** Returns false when the stamped copy could not be written. */
  private boolean addWatermark() {
		PdfReader reader = null;
		FileOutputStream out = null;
		try{

			
			   reader = new PdfReader(samplePdfPath);
			   // PdfReader numbers pages from 1, so the loop runs from 1 to n inclusive.
			   int n = reader.getNumberOfPages();
			   PdfStamper stamp = new PdfStamper(reader, out = new FileOutputStream( outputPdfPath));
			    // text watermark
			    Font font = new Font(Font.FontFamily.HELVETICA, 20);
			    Phrase watermark = new Phrase("MY Pdf Scanner by Demo Studio...........", font);
			    PdfContentByte over;
			    PdfGState gState = new PdfGState();
				gState.setFillOpacity(0.5f);
			    Rectangle pageSize=null;
			    float x,  y;
			    for (int i = 1; i <= n; i++) {
			        // Uses the page size with rotation applied; on an unrotated A4 page the text
			        // is centered at x = 595 - 100 = 495, y = 0 + 30 = 30.
			        pageSize = reader.getPageSizeWithRotation(i);
			        x = (pageSize.getRight() - 100);
			        y = (pageSize.getBottom() + 30);
			        over = stamp.getOverContent(i);
			        // saveState and restoreState keep the 0.5 fill opacity limited to the stamped
			        // text.
			        over.saveState();
				    over.setGState(gState);
			        Log.v("waa","="+x+"="+y);
			        ColumnText.showTextAligned(over, Element.ALIGN_CENTER,watermark, x, y, 0);
			        over.restoreState();
			    }
			    // Closing the stamper writes the stamped copy to outputPdfPath.
			    stamp.close();
			    reader.close();
			    return true;
		
		} catch (Exception e) {
			Log.v("Whatermark",""+e);
			if (reader != null) reader.close();
			try {
				if (out != null) out.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return false;
		}
	}
  /**
   * Runs on the UI thread. When no PDF was made, the images stay. Otherwise they are deleted and
   * the activity finished, if the folder is a directory.
   */
  protected final void onPostExecute(Object obj)
  {
    super.onPostExecute(obj);
    // progressDialog was created in onPreExecute, which runs before this method.
    if(progressDialog.isShowing())
    {
       progressDialog.dismiss();
    }
    if (obj == null) {
      Toast.makeText(galleryActivity.getApplicationContext(), "Pdf Document could not be created", Toast.LENGTH_LONG).show();
      return;
    }
    Toast.makeText(galleryActivity.getApplicationContext(), "Please find the Pdf Document in MyPdfScanner folder", Toast.LENGTH_LONG).show();
    File dir = new File(Environment.getExternalStorageDirectory()+"/"+"MyPdfScanner/Images");
    if (dir.isDirectory()) {
        // Only direct children are deleted; each delete result is ignored.
        String[] children = dir.list();
        for (int i = 0; i < children.length; i++) {
            new File(dir, children[i]).delete();
        }
        galleryActivity.finish();
    }
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
    progressDialog = new ProgressDialog(galleryActivity);
    progressDialog.setMessage("Creating PDF please wait...");
    progressDialog.show();
  }
}
