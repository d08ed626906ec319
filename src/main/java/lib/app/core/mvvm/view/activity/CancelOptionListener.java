/*
 * A click handler that keeps only the sheet's DialogHelper and dismisses its dialog on each click,
 * without touching the image picker.
 */
package lib.app.core.mvvm.view.activity;

import android.view.View;

import com.syvifen.comic.mvvm.view.activity.SetUpEditActivity;

import lib.tool.core.widget.DialogHelper;

// Photo sheet option: closes the sheet.
public class CancelOptionListener implements View.OnClickListener {
    private final DialogHelper dialog;

    public CancelOptionListener(SetUpEditActivity activity, DialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
