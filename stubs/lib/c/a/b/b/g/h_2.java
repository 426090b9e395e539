package c.a.b.b.g;

import android.content.Context;

import e.f.b.a.a.p;
import e.f.b.a.a.w.c_2;

/**
 * Stand-in for the mobile ads SDK (an ad service, not rebuilt): its entry point, which sets
 * nothing up.
 */
public final class h_2 {
    private h_2() {
    }

    /**
     * The listener is never called here, unlike the SDK, which reports the end of set-up to it.
     */
    public static void i(Context context, c_2 listener) {
    }

    public static void q(p configuration) {
    }
}
