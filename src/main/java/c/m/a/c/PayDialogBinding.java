/*
 * Inflates dialog_pay without a parent and caches seven views by id: the price and balance texts,
 * an auto-buy row with its icon, and the unlock, pay and VIP buttons. Callers reach the dialog's
 * views through these fields, and getRoot() returns the unattached view to show.
 */
package c.m.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout dialog_pay.
public class PayDialogBinding {
    private final View root;
    public final TextView priceText;
    public final TextView balanceText;
    public final LinearLayout autoBuyLayout;
    public final ImageView autoBuyIcon;
    public final TextView unlockButton;
    public final TextView payButton;
    public final TextView vipButton;

    private PayDialogBinding(View root) {
        this.root = root;
        priceText = root.findViewById(R.id.priceText);
        balanceText = root.findViewById(R.id.balanceText);
        autoBuyLayout = root.findViewById(R.id.autoBuyLayout);
        autoBuyIcon = root.findViewById(R.id.autoBuyIcon);
        unlockButton = root.findViewById(R.id.unlockButton);
        payButton = root.findViewById(R.id.payButton);
        // Any field is null if dialog_pay has no view with that id.
        vipButton = root.findViewById(R.id.vipButton);
    }

    public static PayDialogBinding inflate(LayoutInflater inflater) {
        return new PayDialogBinding(inflater.inflate(R.layout.dialog_pay, null));
    }

    public View getRoot() {
        return root;
    }
}
