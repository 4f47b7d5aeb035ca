/*
 * Shows each entry of the given list as the text of one simple_list_item_1 row, using
 * ArrayAdapter's own view.
 */
package naveen.mypdfscanner;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One cell a PDF name, in the list's order, so PdfItemClickListener finds the path at the same
 * position in pdfPaths.
 */
final class PdfGridAdapter extends ArrayAdapter {

    PdfGridAdapter(Context context, ArrayList pdfNames) {
        super(context, android.R.layout.simple_list_item_1, pdfNames);
    }
}
