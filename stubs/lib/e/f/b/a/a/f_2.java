package e.f.b.a.a;

/**
 * Stand-in for the mobile ads SDK (an ad service, not rebuilt): an ad request and its builder.
 */
public final class f_2 {
    public f_2(a builder) {
    }

    public static final class a {
    }
}
