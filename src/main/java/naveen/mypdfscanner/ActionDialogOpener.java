/*
 * Click listener that opens a new ActionDialog, passing the gallery activity both as the dialog's
 * target and as its context.
 */
package naveen.mypdfscanner;

import android.view.View;

final class ActionDialogOpener implements View.OnClickListener {
    final AndroidCustomGalleryActivity galleryActivity;

    ActionDialogOpener(AndroidCustomGalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }

    public final void onClick(View view) {
       new ActionDialog(galleryActivity,galleryActivity).show();
    }
}
