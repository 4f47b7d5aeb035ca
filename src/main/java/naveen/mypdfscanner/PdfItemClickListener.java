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
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Toast.makeText(activity.getApplicationContext(), "Grid Long" + i, Toast.LENGTH_SHORT).show();
        // Position i indexes pdfPaths directly, so pdfPaths must keep the adapter's order.
        String str = (String) activity.pdfPaths.get(i);
        Log.v("------", str);
        File file = new File(str);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The type is fixed to PDF whatever the file's extension.
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        // When no installed app handles this view intent, a toast says so.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), "No application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }
}
