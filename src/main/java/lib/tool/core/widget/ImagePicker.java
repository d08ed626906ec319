/*
 * The host starts a pick with startCamera, startAlbum or the chooser sheet. Because every request
 * is started on that activity, it must pass its onActivityResult arguments to handleResult.
 * handleResult copies each result into a new cache file. With cropEnabled, it starts the system
 * crop, whose own result comes back through handleResult before listener is told.
 */
package lib.tool.core.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;

import lib.app.core.databinding.BottomSheetPhotoBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

// Picks an image by camera or album, crops it square when cropEnabled, and hands on a cache file.
public class ImagePicker {
    public interface PickListener {
        void onPicked(File file);
    }

    /**
     * handleResult accepts every code from REQUEST_CAMERA through REQUEST_CROP, so these must stay
     * consecutive, camera lowest and crop highest.
     */
    public static final int REQUEST_CAMERA = 0x5101;
    public static final int REQUEST_ALBUM = 0x5102;
    public static final int REQUEST_CROP = 0x5103;
    public final Activity activity;
    public boolean cropEnabled;
    public PickListener listener;
    public DialogHelper chooserDialog;

    public ImagePicker(Activity activity) {
        this.activity = activity;
        BottomSheetPhotoBinding chooser = BottomSheetPhotoBinding.inflate(LayoutInflater.from(activity));
        chooserDialog = new DialogHelper(activity, chooser.getRoot(), Gravity.BOTTOM);
        chooserDialog.setup(true, true);
        chooserDialog.init();
        chooser.cameraOption.setOnClickListener(v -> {
            chooserDialog.dialog.dismiss();
            startCamera();
        });
        chooser.albumOption.setOnClickListener(v -> {
            chooserDialog.dialog.dismiss();
            startAlbum();
        });
        chooser.cancelOption.setOnClickListener(v -> chooserDialog.dialog.dismiss());
    }

    // the camera answers with its picture as the bitmap extra "data"
    public void startCamera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void startAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, a null intent and foreign request codes return without calling
        // listener.
        if (resultCode != Activity.RESULT_OK || data == null
                || requestCode < REQUEST_CAMERA || requestCode > REQUEST_CROP) return;
        File file = save(data);
        if (file == null) return;
        // A crop result is never cropped again. A camera shot without a URI is cropped from its
        // saved file through Uri.fromFile.
        if (cropEnabled && requestCode != REQUEST_CROP) {
            crop(data.getData() != null ? data.getData() : Uri.fromFile(file), file);
        } else if (listener != null) {
            listener.onPicked(file);
        }
    }

    private void crop(Uri source, File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Asks for a 1:1 crop scaled to 300 by 300 pixels and returned as the bitmap extra that
        // save reads.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (RuntimeException e) {
            // When no activity handles the crop intent, the uncropped file is delivered instead.
            if (listener != null) listener.onPicked(file);
        }
    }

    private File save(Intent data) {
        Bitmap bitmap = data.getParcelableExtra("data");
        // A bitmap extra, as from the camera or the crop, wins over a content URI; with neither,
        // nothing is saved.
        if (bitmap == null && data.getData() == null) return null;
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    // Album content is copied byte for byte in 8 KB chunks, so the file keeps the
                    // source format despite its png name.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            // A failure to write or open the content is logged and yields null, so handleResult
            // stops without calling listener.
            e.printStackTrace();
            return null;
        }
    }
}
