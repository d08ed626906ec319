/*
 * A click handler that keeps the edit screen and its sheet's DialogHelper; each click opens the
 * camera through the screen's imagePicker field, then dismisses the sheet's dialog.
 */
package lib.app.core.mvvm.view.activity;

import android.view.View;

import com.syvifen.comic.mvvm.view.activity.SetUpEditActivity;

import lib.tool.core.widget.DialogHelper;

// Photo sheet option: takes a photo and closes the sheet.
public class CameraOptionListener implements View.OnClickListener {
    private final SetUpEditActivity activity;
    private final DialogHelper dialog;

    public CameraOptionListener(SetUpEditActivity activity, DialogHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.imagePicker.startCamera();
        dialog.dialog.dismiss();
    }
}
