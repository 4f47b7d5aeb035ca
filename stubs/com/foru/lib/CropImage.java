// A small working replacement for the crop screen, which no registry serves: it crops the image at
// "image-path" to the largest centred area of the "aspectX":"aspectY" shape, writes it back to that
// path and answers RESULT_OK with "image-path". An image that can't be read or written is answered
// with RESULT_CANCELED.
package com.foru.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String imagePath = getIntent().getStringExtra("image-path");
        Bitmap image = BitmapFactory.decodeFile(imagePath);
        setResult(RESULT_CANCELED);
        if (image != null) {
            int aspectX = getIntent().getIntExtra("aspectX", image.getWidth());
            int aspectY = getIntent().getIntExtra("aspectY", image.getHeight());
            int width = Math.min(image.getWidth(), image.getHeight() * aspectX / aspectY);
            int height = width * aspectY / aspectX;
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
                    (image.getHeight() - height) / 2, width, height);
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
            } catch (IOException e) {
                Log.e("CropImage", "cannot write the cropped image", e);
            }
        }
        finish();
    }
}
