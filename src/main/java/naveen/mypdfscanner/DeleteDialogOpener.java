package naveen.mypdfscanner;

import android.view.View;
import android.widget.AdapterView;

final class DeleteDialogOpener implements AdapterView.OnItemLongClickListener {
    final AndroidCustomGalleryActivity galleryActivity;

    DeleteDialogOpener(AndroidCustomGalleryActivity androidcustomgalleryactivity) {
        galleryActivity = androidcustomgalleryactivity;
    }

    /**
     * Returning true consumes the long press, so no ordinary item click follows it.
     */
    public final boolean onItemLongClick(AdapterView adapterview, View view, int position, long l) {
          new DeleteConfirmDialog(galleryActivity,galleryActivity,position).show();
          return true;
      }
}
