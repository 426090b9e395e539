package e.f.b.a.a;

import java.util.List;

/**
 * Stand-in for the mobile ads SDK (an ad service, not rebuilt): the request configuration.
 */
public final class p {
    public p(int childDirected, int underAge, String maxRating, List<String> testDeviceIds) {
    }
}
