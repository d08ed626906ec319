package c.m.a.d.c.a;

import android.content.DialogInterface;

import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

// The unlock dialog cancelled: the same as its close button.
public class UnlockDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ComicReadActivity activity;

    public UnlockDialogCancelListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Passes null as the view, so onUnlockDialogClosed must accept a null argument.
        activity.onUnlockDialogClosed(null);
    }
}
