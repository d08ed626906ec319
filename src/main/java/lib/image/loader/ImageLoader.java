package lib.image.loader;

import android.content.Context;

// Entry to image loading: ImageLoader.with(context).load(url) gives a request to run.
public class ImageLoader {
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    /**
     * Each load gives a new request; set its options before calling into().
     */
    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
