/*
 * Long-press handler for gallery items that opens a DeleteConfirmDialog for the pressed position.
 * Returning true consumes the press, so no normal item click follows it.
 */
package naveen.mypdfscanner;

import android.view.View;
import android.widget.AdapterView;

final class DeleteDialogOpener implements AdapterView.OnItemLongClickListener {
    final AndroidCustomGalleryActivity galleryActivity;

    DeleteDialogOpener(AndroidCustomGalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }

    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
          new DeleteConfirmDialog(galleryActivity,galleryActivity,position).show();
          return true;
      }
}
