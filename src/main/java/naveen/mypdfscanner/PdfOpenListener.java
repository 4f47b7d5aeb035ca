/*
 * Item-click handler for the gallery activity that opens the image path at the clicked position of
 * imagePaths in an outside viewer through ACTION_VIEW.
 */
package naveen.mypdfscanner;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import java.io.File;

final class PdfOpenListener implements AdapterView.OnItemClickListener {
    final AndroidCustomGalleryActivity galleryActivity;

    PdfOpenListener(AndroidCustomGalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int pos, long id) {
        // imagePaths is a raw list, so the cast to String assumes only paths are stored in it.
        String imgPath = (String) galleryActivity.imagePaths.get(pos);
      	Log.v("------",""+imgPath);
    		File file = new File(imgPath);
    		MimeTypeMap myMime = MimeTypeMap.getSingleton();
    		Intent newIntent = new Intent(Intent.ACTION_VIEW);
    		String mimeType = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(".jpg"));
    		if (mimeType == null)
    			mimeType = "*/*";
    		newIntent.setDataAndType(Uri.fromFile(file), mimeType);
    		galleryActivity.startActivity(newIntent);
    	}
}
