/*
 * Inflates dialog_new_user_reward without a parent and keeps its two buttons, doubleButton and
 * receiveButton, found by id; getRoot() returns the unattached view for the caller to show.
 */
package c.m.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout dialog_new_user_reward.
public class NewUserRewardBinding {
    private final View root;
    public final TextView doubleButton;
    public final TextView receiveButton;

    private NewUserRewardBinding(View root) {
        this.root = root;
        doubleButton = root.findViewById(R.id.doubleButton);
        // Null when the layout has no receiveButton id.
        receiveButton = root.findViewById(R.id.receiveButton);
    }

    public static NewUserRewardBinding inflate(LayoutInflater inflater) {
        return new NewUserRewardBinding(inflater.inflate(R.layout.dialog_new_user_reward, null));
    }

    public View getRoot() {
        return root;
    }
}
