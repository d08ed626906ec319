/*
 * Inflates the tip layout into a centred dialog whose tip button dismisses it; show opens it
 * again.
 */
package c.m.a.d.c.f;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.syvifen.comic.R;

import lib.tool.core.widget.DialogHelper;

// The reader's tips: a centred dialog closed with its "got it" picture.
public class TipHelper {
    public final DialogHelper dialog;

    public TipHelper(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.reader_tip, null);
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        dialog = new DialogHelper((Activity) context, view, Gravity.CENTER);
        dialog.setup(true, true);
        view.findViewById(R.id.tipGetButton).setOnClickListener(v -> dialog.dialog.dismiss());
    }

    public void show() {
        dialog.dialog.show();
    }
}
