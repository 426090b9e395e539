package e.f.b.a.a.w;

/**
 * Stand-in for the mobile ads SDK (an ad service, not rebuilt): the set-up listener.
 */
public interface c_2 {
    void onInitializationComplete(b_2 initStatus);
}
