package i.m.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null-check intrinsics under the names that the discount classes call.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * Throws a NullPointerException naming paramName when value is null.
     */
    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Throws a NullPointerException when object is null.
     */
    public static void checkNotNull(Object object) {
        Intrinsics.checkNotNull(object);
    }
}
