/*
 * Inflates dialog_unlock without a parent and caches eight views by id: a close button, an icon,
 * the tip, sub-tip and times texts, an action button, and a VIP tip with its button. Callers reach
 * the dialog's views only through these fields, and getRoot() returns the unattached view to show.
 */
package c.m.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout dialog_unlock.
public class UnlockDialogBinding {
    private final View root;
    public final ImageView closeButton;
    public final ImageView iconImage;
    public final TextView tipText;
    public final TextView subTipText;
    public final TextView timesText;
    public final TextView actionButton;
    public final TextView vipTipView;
    public final TextView vipButton;

    private UnlockDialogBinding(View root) {
        this.root = root;
        closeButton = root.findViewById(R.id.closeButton);
        iconImage = root.findViewById(R.id.iconImage);
        tipText = root.findViewById(R.id.tipText);
        subTipText = root.findViewById(R.id.subTipText);
        timesText = root.findViewById(R.id.timesText);
        actionButton = root.findViewById(R.id.actionButton);
        vipTipView = root.findViewById(R.id.vipTipView);
        // Any field is null if dialog_unlock has no view with that id.
        vipButton = root.findViewById(R.id.vipButton);
    }

    public static UnlockDialogBinding inflate(LayoutInflater inflater) {
        return new UnlockDialogBinding(inflater.inflate(R.layout.dialog_unlock, null));
    }

    public View getRoot() {
        return root;
    }
}
