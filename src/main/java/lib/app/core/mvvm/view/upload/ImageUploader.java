/*
 * Builds the URL from the api_base_url string resource and sends the file as an image/png body
 * through one OkHttpClient shared by all uploaders. The response is parsed on OkHttp's worker
 * thread, and the result is posted to the main looper. There a failure shows an error banner on
 * the current screen, and a success goes to callback, which is read only at that moment.
 */
package lib.app.core.mvvm.view.upload;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads.view.AppHelper;

import com.shulin.tool.bean.Bean;
import com.syvifen.comic.R;

import lib.tool.core.util.JsonUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

// Uploads a file under its key (PUT files/{key}) off the main thread; answers the stored path on it.
public class ImageUploader {
    public interface UploadCallback {
        void onUploaded(String path);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    public final Activity activity;
    public UploadCallback callback;

    public ImageUploader(Activity activity) {
        this.activity = activity;
    }

    public void upload(String key, String filePath) {
        // addPathSegments splits key on slashes, so the key avatars/42.png adds two segments and
        // gives .../files/avatars/42.png.
        HttpUrl url = HttpUrl.get(activity.getString(R.string.api_base_url)).newBuilder()
                .addPathSegment("files").addPathSegments(key).build();
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.get("image/png"), new File(filePath))).build();
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bean<?> answer;
                try (Response r = response) {
                    // JSON that Gson cannot read throws a RuntimeException and counts as a failed
                    // upload. An IOException while reading the body leaves onResponse instead of
                    // reaching this fallback.
                    answer = JsonUtil.gson.fromJson(r.body().string(), Bean.class);
                } catch (RuntimeException e) {
                    answer = null;   // not a Bean: the upload failed
                }
                Bean<?> bean = answer;
                main.post(() -> {
                    // A code other than 200 shows the server's msg, and a null bean shows the
                    // fixed failure text. On success, data is turned into text with
                    // String.valueOf, so a null data arrives as "null".
                    if (bean == null || bean.getCode() != 200) {
                        AppHelper.showErrorBannerOnCurrent(bean == null ? "头像上传失败" : bean.getMsg());
                    } else if (callback != null) {
                        callback.onUploaded(String.valueOf(bean.getData()));
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only shows the exception message; callback is not called.
                main.post(() -> AppHelper.showErrorBannerOnCurrent(e.getMessage()));
            }
        });
    }
}
