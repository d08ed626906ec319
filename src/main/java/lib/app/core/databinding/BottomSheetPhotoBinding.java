/*
 * Inflates the photo bottom sheet itself and keeps its root, so callers hand getRoot to the sheet
 * and read the three option views.
 */
package lib.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout bottom_sheet_photo.
public class BottomSheetPhotoBinding {
    private final View root;
    public final TextView cameraOption;
    public final TextView albumOption;
    public final TextView cancelOption;

    private BottomSheetPhotoBinding(View root) {
        this.root = root;
        cameraOption = root.findViewById(R.id.cameraOption);
        albumOption = root.findViewById(R.id.albumOption);
        cancelOption = root.findViewById(R.id.cancelOption);
    }

    public static BottomSheetPhotoBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's own layout_ attributes are not applied; whoever shows the
        // root sets its layout.
        return new BottomSheetPhotoBinding(inflater.inflate(R.layout.bottom_sheet_photo, null));
    }

    public View getRoot() {
        return root;
    }
}
