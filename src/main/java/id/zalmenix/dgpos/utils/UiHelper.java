/*
 * Static helpers for views and RxJava subscriptions. Each view helper first checks its view with
 * Kotlin's not-null check, which throws an exception naming the label if the view is null. It then
 * inflates a row, sets a background or text color, or starts a StringBuilder.
 */
package id.zalmenix.dgpos.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's small view and subscription helpers; each label names the checked expression.
 */
public final class UiHelper {
    private UiHelper() {
    }

    public static CompositeDisposable renewDisposable(CompositeDisposable old) {
        // Disposing cancels every subscription the old container holds, and a disposed container
        // also cancels anything added to it later. Callers must keep and use the returned
        // container.
        old.dispose();
        return new CompositeDisposable();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach, String label) {
        // attach follows LayoutInflater: with false, the row is returned unattached to root, as a
        // RecyclerView row must be.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
        Intrinsics.checkNotNullExpressionValue(view, label);
        return view;
    }

    public static void setStatusBackground(View itemView, String label, int drawableRes, TextView target) {
        Intrinsics.checkNotNullExpressionValue(itemView, label);
        // The context comes from itemView, so the drawable follows that view's theme.
        target.setBackground(ContextCompat.getDrawable(itemView.getContext(), drawableRes));
    }

    public static void setTextColor(View itemView, String label, int colorRes, TextView target) {
        Intrinsics.checkNotNullExpressionValue(itemView, label);
        target.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    public static StringBuilder labelBuilder(TextView view, String label, String prefix) {
        // The prefix starts the text, and the caller appends the rest.
        return newBuilder(view, label).append(prefix);
    }

    public static StringBuilder newBuilder(TextView view, String label) {
        Intrinsics.checkNotNullExpressionValue(view, label);
        return new StringBuilder();
    }
}
