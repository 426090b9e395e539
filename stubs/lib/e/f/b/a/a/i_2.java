package e.f.b.a.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the mobile ads SDK (an ad service, not rebuilt): the ad view, an empty view that
 * loads nothing.
 */
public final class i_2 extends View {
    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void b(f_2 request) {
    }
}
