/*
 * Sends the auto-buy setting through ViewRequest with the activity as host, and routes the result
 * to the activity by a cast on each call, so the activity must implement ReadInitializer.
 */
package c.m.a.d.d;

import android.app.Activity;

import c.m.a.d.a.ReadInitializer;
import c.m.a.d.b.UnlockRequest;

// Saves the auto-buy choice ("1" on, "0" off); answers ReadInitializer.onStringResult.
public class AutoBuyViewModel {
    private final Activity activity;

    public AutoBuyViewModel(Activity activity) {
        this.activity = activity;
    }

    public void setAutoBuy(String autoBuy) {
        ViewRequest.run(activity, new UnlockRequest().api.setAutoBuy(autoBuy), ((ReadInitializer) activity)::onStringResult);
    }
}
