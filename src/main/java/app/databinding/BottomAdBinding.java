/*
 * Inflates bottom_ad with no parent, looks up its three text views by id once and keeps them in
 * final fields; getRoot hands back the inflated view, which the caller must attach itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout bottom_ad (the one-key login page's bottom options).
public class BottomAdBinding {
    private final View root;
    /**
     * Each lookup gives null when the layout has no view with that id.
     */
    public final TextView optionView;
    public final TextView switchView;
    public final TextView extraView;

    private BottomAdBinding(View root) {
        this.root = root;
        optionView = root.findViewById(R.id.optionView);
        switchView = root.findViewById(R.id.switchView);
        extraView = root.findViewById(R.id.extraView);
    }

    public static BottomAdBinding inflate(LayoutInflater inflater) {
        return new BottomAdBinding(inflater.inflate(R.layout.bottom_ad, null));
    }

    public View getRoot() {
        return root;
    }
}
