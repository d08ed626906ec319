/*
 * Inflates dialog_login_prompt without a parent and keeps its single login button, found by id;
 * getRoot() returns the view, which the caller must attach itself.
 */
package c.m.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout dialog_login_prompt.
public class LoginPromptBinding {
    private final View root;
    public final TextView loginButton;

    private LoginPromptBinding(View root) {
        this.root = root;
        loginButton = root.findViewById(R.id.loginButton);
    }

    public static LoginPromptBinding inflate(LayoutInflater inflater) {
        return new LoginPromptBinding(inflater.inflate(R.layout.dialog_login_prompt, null));
    }

    public View getRoot() {
        return root;
    }
}
