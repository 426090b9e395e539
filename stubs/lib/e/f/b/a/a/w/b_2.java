package e.f.b.a.a.w;

/**
 * Stand-in for the mobile ads SDK (an ad service, not rebuilt): the set-up status.
 */
public interface b_2 {
}
