/*
 * Looks up each view of the profile edit layout once, from a root that is already inflated, so
 * callers read fields instead of calling findViewById. Only bind creates instances.
 */
package lib.app.core.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout activity_set_up_edit.
public class ActivitySetUpEditBinding {
    public final View titleBar;
    /**
     * findViewById returns a generic type, so each assignment casts: a view of another class under
     * the same id throws ClassCastException, and a missing id leaves the field null.
     */
    public final TextView backButton;
    public final TextView saveButton;
    public final View avatarLayout;
    public final ImageView avatarImage;
    public final EditText nicknameEdit;
    public final EditText signEdit;
    public final TextView sexText;
    public final TextView idNumberText;

    private ActivitySetUpEditBinding(View root) {
        titleBar = root.findViewById(R.id.titleBar);
        backButton = root.findViewById(R.id.backButton);
        saveButton = root.findViewById(R.id.saveButton);
        avatarLayout = root.findViewById(R.id.avatarLayout);
        avatarImage = root.findViewById(R.id.avatarImage);
        nicknameEdit = root.findViewById(R.id.nicknameEdit);
        signEdit = root.findViewById(R.id.signEdit);
        sexText = root.findViewById(R.id.sexText);
        idNumberText = root.findViewById(R.id.idNumberText);
    }

    public static ActivitySetUpEditBinding bind(View root) {
        return new ActivitySetUpEditBinding(root);
    }
}
