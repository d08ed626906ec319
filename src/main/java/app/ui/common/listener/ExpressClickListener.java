package app.ui.common.listener;

import android.view.View;

import c.g.a.a_2;
import c.g.a.g.c_2;

// "Not now" on the one-key login page: closes the page (drops its config from the login SDK).
public class ExpressClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The cast chooses which overload of a receives the null.
        a_2.b().a((c_2) null);
    }
}
