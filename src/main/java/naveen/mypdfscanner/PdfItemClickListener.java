/*
 * When a grid item is tapped, the PDF path at that position is handed to an external viewer app
 * through an ACTION_VIEW intent with a file URI and the application/pdf type.
 */
package naveen.mypdfscanner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

final class PdfItemClickListener implements AdapterView.OnItemClickListener {
    final PdfListActivity activity;

    PdfItemClickListener(PdfListActivity pdfListActivity) {
        activity = pdfListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // This debug toast appends the raw position, so tapping the third item shows "Grid Long2".
        Toast.makeText(activity.getApplicationContext(), "Grid Long" + position, Toast.LENGTH_SHORT).show();
        // position indexes pdfPaths directly, so pdfPaths must keep the adapter's order.
        String pdfPath = (String) activity.pdfPaths.get(position);
        Log.v("------", pdfPath);
        File file = new File(pdfPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Data and type are set together because setData alone clears the MIME type, and then
        // viewers that filter on application/pdf would not match.
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        // When no installed app handles this view intent, a toast says so.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), "No application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }
}
