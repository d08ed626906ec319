/*
 * Follows a comic and, on success, tells the rest of the app through an event message carrying the
 * comic id.
 */
package c.m.a.d.d;

import android.app.Activity;

import c.m.a.d.a.FavoriteActions;
import c.m.a.d.b.UnlockRequest;
import lib.tool.core.event.EventMessage;
import lib.utils.core.helper.PrefsUtil;

public class FavoriteRepository implements FavoriteActions {
    private final Activity activity;

    public FavoriteRepository(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void follow(String id) {
        ViewRequest.run(activity, new UnlockRequest().api.follow(id), bean -> {
            // Only code 200 posts the event; other codes end here, and failures go to
            // ViewRequest's error path.
            if (bean.getCode() == 200) PrefsUtil.postEvent(new EventMessage(108, id));
        });
    }
}
