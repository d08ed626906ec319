/*
 * Inflates dialog_follow_prompt without a parent and caches its title text and its confirm and
 * cancel buttons by id; the caller places getRoot() into whatever shows the prompt.
 */
package c.m.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout dialog_follow_prompt.
public class FollowPromptBinding {
    private final View root;
    public final TextView titleText;
    public final TextView confirmButton;
    public final TextView cancelButton;

    private FollowPromptBinding(View root) {
        this.root = root;
        titleText = root.findViewById(R.id.titleText);
        confirmButton = root.findViewById(R.id.confirmButton);
        // Each field is null if the layout lacks that id.
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    public static FollowPromptBinding inflate(LayoutInflater inflater) {
        return new FollowPromptBinding(inflater.inflate(R.layout.dialog_follow_prompt, null));
    }

    public View getRoot() {
        return root;
    }
}
