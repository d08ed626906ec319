/*
 * Finds the gift screen's tips row and icon plus three text views in an already inflated root;
 * bind is the only way to build one.
 */
package lib.app.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout activity_shortcut_gifts.
public class ActivityShortcutGiftsBinding {
    public final LinearLayout tipsLayout;
    public final ImageView tipsIcon;
    public final TextView qqText;
    public final TextView wechatText;
    public final TextView deviceIdText;

    private ActivityShortcutGiftsBinding(View root) {
        // A missing id leaves its field null; a view of the wrong class throws on assignment.
        tipsLayout = root.findViewById(R.id.tipsLayout);
        tipsIcon = root.findViewById(R.id.tipsIcon);
        qqText = root.findViewById(R.id.qqText);
        wechatText = root.findViewById(R.id.wechatText);
        deviceIdText = root.findViewById(R.id.deviceIdText);
    }

    public static ActivityShortcutGiftsBinding bind(View root) {
        return new ActivityShortcutGiftsBinding(root);
    }
}
