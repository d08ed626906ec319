/*
 * Inflates express_ad without a parent and caches its single action text view; the caller attaches
 * getRoot() wherever the line should appear.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout express_ad (the one-key login page's action line).
public class ExpressAdBinding {
    private final View root;
    public final TextView actionView;

    private ExpressAdBinding(View root) {
        this.root = root;
        // Null if express_ad has no view with id actionView.
        actionView = root.findViewById(R.id.actionView);
    }

    public static ExpressAdBinding inflate(LayoutInflater inflater) {
        return new ExpressAdBinding(inflater.inflate(R.layout.express_ad, null));
    }

    public View getRoot() {
        return root;
    }
}
