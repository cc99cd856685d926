package app.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

// A custom animation, named by its tag
public class Fade extends Animation {
    /**
     * An XML loader calls this (Context, AttributeSet) constructor for a custom tag; the
     * attributes are ignored.
     */
    public Fade(Context context, AttributeSet attrs) {
        super();
    }
}
