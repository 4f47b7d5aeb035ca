/*
 * Gives each wallpaper engine one that paints the whole surface in a single fixed blue each time
 * the surface changes size or format, and draws nothing else.
 */
package naveen.mypdfscanner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper that KissWallpaperSettings previews. Its art is missing, so the engine fills
 * the surface with one plain colour as a placeholder.
 */
public class KissWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new PlainEngine();
    }

    final class PlainEngine extends Engine {

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null when the surface is not ready, and then nothing is drawn and
            // nothing may be posted.
            if (canvas != null) {
                canvas.drawColor(Color.rgb(25, 118, 210));
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
