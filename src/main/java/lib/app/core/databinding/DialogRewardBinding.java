/*
 * Inflates the reward dialog layout and exposes its root for the dialog, plus its message and
 * confirm views.
 */
package lib.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout dialog_reward.
public class DialogRewardBinding {
    private final View root;
    public final TextView messageText;
    public final TextView confirmButton;

    private DialogRewardBinding(View root) {
        this.root = root;
        messageText = root.findViewById(R.id.messageText);
        confirmButton = root.findViewById(R.id.confirmButton);
    }

    public static DialogRewardBinding inflate(LayoutInflater inflater) {
        // Each call inflates a new, unattached view tree; the null parent leaves the root's layout
        // attributes unused.
        return new DialogRewardBinding(inflater.inflate(R.layout.dialog_reward, null));
    }

    public View getRoot() {
        return root;
    }
}
