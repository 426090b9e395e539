package e.f.b.a.a;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK (an ad service, not rebuilt): an ad size.
 */
public final class g_2 {
    public static g_2 a(Context context, int width) {
        return new g_2();
    }
}
