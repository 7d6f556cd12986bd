/*
 * Holds the three views of one inflated fragment_second layout so the fragment reaches them
 * without repeated lookups; every field is final and set once in the constructor.
 */
package app.core;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of fragment_second, bound by SecondFragment. */
public final class SecondFragmentBinding {
    public final ConstraintLayout root;
    public final Button button;
    public final TextView textView;

    /** The trailing int is not kept: the caller passes 0 and nothing reads it. */
    public SecondFragmentBinding(ConstraintLayout root, Button button, TextView textView, int variant) {
        this.root = root;
        this.button = button;
        this.textView = textView;
    }
}
