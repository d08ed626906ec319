/*
 * Set placeholderRes and call circleCrop before into, which reads both. Downloads share a pool of
 * two threads, so at most two images decode at once and the rest wait in its queue.
 */
package lib.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Loads an image URL off the main thread into an ImageView after its placeholder; circle-cropped if asked.
public class ImageRequest {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    public final String url;
    public int placeholderRes;
    public boolean circle;

    public ImageRequest(String url) {
        this.url = url;
    }

    public void circleCrop() {
        circle = true;
    }

    public void into(ImageView view) {
        // A zero placeholderRes leaves the view's current image in place.
        if (placeholderRes != 0) view.setImageResource(placeholderRes);
        // The tag is set before the empty-URL return. An older load still running for this view
        // then finds a different tag and does not overwrite the image, even when the new URL is
        // null or empty.
        view.setTag(url);
        if (url == null || url.isEmpty()) return;
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // A stream that does not decode to a bitmap is dropped silently, leaving the
                // placeholder.
                if (bitmap == null) return;
                Bitmap shown = circle ? crop(bitmap) : bitmap;
                // the view may have been given another URL meanwhile
                main.post(() -> {
                    if (url.equals(view.getTag())) view.setImageBitmap(shown);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static Bitmap crop(Bitmap source) {
        // The diameter is the shorter side. A 400x300 bitmap gives a 300x300 result, and since the
        // shader starts at the source's top-left, it shows the left 300 columns rather than the
        // centre.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
