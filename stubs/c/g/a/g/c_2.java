// Stand-in for the one-key login SDK's sign-in page config and its builder a_2 (values only).
package c.g.a.g;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final a_2 values;

    private c_2(a_2 values) {
        this.values = values;
    }

    public static class a_2 {
        public String i;
        public int J;
        public Drawable g0;
        public int f0;
        public int Z;
        public boolean b0;
        public int h0;
        public int i0;
        public int J0;
        public int K0;
        public String x0;
        public String y0;
        public String z0;
        public String A0;
        public String B0;
        public boolean V0;
        public boolean q0;
        public final List<View> customViews = new ArrayList<>();

        // adds a custom view to the sign-in page
        public a_2 a(View view, boolean finishOnClick, boolean keepOnRotate, View.OnClickListener listener) {
            customViews.add(view);
            return this;
        }

        // first agreement
        public a_2 a(String name, String url) {
            return this;
        }

        // second agreement
        public a_2 b(String name, String url) {
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
