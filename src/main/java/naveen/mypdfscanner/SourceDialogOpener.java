/*
 * Click listener that opens a new SourceDialog, passing the gallery activity as both its target
 * and its context.
 */
package naveen.mypdfscanner;

import android.view.View;

final class SourceDialogOpener implements View.OnClickListener {
    final AndroidCustomGalleryActivity galleryActivity;

    SourceDialogOpener(AndroidCustomGalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }

    public final void onClick(View view) {
       new SourceDialog(galleryActivity,galleryActivity).show();
    }
}
