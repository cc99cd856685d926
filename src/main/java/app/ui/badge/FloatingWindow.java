/*
 * Runs a draggable badge in its own window and, on release, slides it to the nearest screen edge.
 * An activity context attaches it to that activity's window; any other context uses a system
 * overlay window. Touch events flow from the shared touch listener into handleDown, handleMove and
 * snapToEdge, which change layoutParams and push them to the window manager. A short touch instead
 * swaps the content view for the left or right side view. A 2-second timer fires the auto-hide or
 * auto-show hook when idle; hide() saves the side and y position to shared preferences, and
 * initLayoutParams reads them back.
 */
package app.ui.badge;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Every hook goes either to the abstract methods below or, when a Callback was passed to the
 * constructor, to that callback instead.
 */
public abstract class FloatingWindow {

    public static final int SIDE_LEFT = 0;
    public static final int SIDE_RIGHT = 1;
    /**
     * Preference keys under which hide() stores the side and y position and initLayoutParams reads
     * them back.
     */
    private static final String KEY_SIDE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_Y = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Pixel step for the current frame, written by the edge animator's update listener and read by
     * moveOneStep on the main looper.
     */
    private int animatedStep;
    //-------------------------------- WINDOW ------------------------------
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    //-------------------------------- POINT ------------------------------
    private float downRawX;
    private float downRawY;
    /**
     * Latest pointer position in screen coordinates; snapToEdge compares it with the position at
     * ACTION_DOWN to tell a tap from a drag.
     */
    private float rawX, rawY;
    //-------------------------------- VIEWS ------------------------------
    private View contentView, leftView, rightView;
    private Context context;
    //-------------------------------- DIMENSIONS AND POSITIONING ------------------------------
    private int screenWidth;
    // sets the default side for the window to be on. available options are SIDE_LEFT and SIDE_RIGHT
    private int defaultSide = SIDE_RIGHT;
    /**
     * Current edge, recomputed on every release in snapToEdge and replaced by the saved value in
     * initLayoutParams.
     */
    private int side = defaultSide;
    //-------------------------------- TOUCH ------------------------------
    private float touchOffsetX;
    /**
     * Touch point inside the view at ACTION_DOWN, subtracted while dragging so the view keeps its
     * grip point under the finger.
     */
    private float touchOffsetY;
    //-------------------------------- HANDLERS ------------------------------
    private Handler handler = new Handler(Looper.getMainLooper());
    //-------------------------------- TIMER ------------------------------
    private CountDownTimer hideTimer;
    //-------------------------------- ANIMATION ------------------------------
    private Interpolator interpolator = new LinearInterpolator();
    //-------------------------------- FLAGS ------------------------------
    private boolean isMoving = false;
    // a flag that tells whether you gave an activity context to init the window or not
    private boolean usesActivityWindow = false;
    /**
     * Shared by the content view and passed to the side-view factories, so any view that attaches
     * it drives the same drag logic.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handleDown(event);
                    break;
                // A cancelled gesture ends like a release: the view still snaps to an edge.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    snapToEdge();
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleMove(event);
                    break;
            }
            // Consuming every event keeps the MOVE and UP events of the gesture coming to this
            // listener.
            return true;
        }
    };
    /**
     * Recreated on each release; moveOneStep cancels it once the window leaves the open range
     * between 0 and screenWidth.
     */
    ValueAnimator edgeAnimator = null;
    /**
     * True while a side view is attached in place of the content view; it decides which view
     * hide() and toggleVisibility remove.
     */
    private boolean isHidden = false;
    /**
     * Runs once per animation frame through the handler, so each position change happens in a
     * later main-looper message rather than inside the animator callback.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // snaps the view to the edge
            isMoving = true;
            moveOneStep();

        }
    };
    private Callback callback;

    /**
     * Without a callback, the abstract factory methods build the views; they run from this
     * constructor, before any subclass constructor body.
     */
    protected FloatingWindow(Context context) {
        this.context = context;


        initLayoutParams();
        initTimer();
        inflateViews();
    }

    protected FloatingWindow(final Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        // A callback constructor must get a real callback, since the hooks can then no longer fall
        // back to the abstract methods.
        if (callback == null)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));

        initLayoutParams();
        initTimer();
        inflateViews();
    }

    /**
     * Picks the side from the horizontal release position against the screen midpoint. With
     * screenWidth 1080, a release at rawX 500 goes left and one at 600 goes right.
     */
    private void snapToEdge() {

        // Creating animation

        // snapping to the edge
        if (rawX < screenWidth / 2) {
            side = SIDE_LEFT;
        } else {
            side = SIDE_RIGHT;
        }

        // creating sliding animation to side
        edgeAnimator = ValueAnimator.ofInt(64);
        // Each frame's animated value is used as a pixel step, and the window moves by that step
        // again on every frame of this 1000 ms run.
        edgeAnimator.setInterpolator(interpolator);
        edgeAnimator.setDuration(1000);

        edgeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedStep = (int) animation.getAnimatedValue();
                // Posting defers the move to the main looper; moveOneStep then reads whatever step
                // is current at that time.
                handler.post(updateRunnable);
            }
        });
        edgeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // End and cancel share the same teardown: clamp x into the screen, push the
                // layout, clear the moving flag, reset the view animation, and restart the idle
                // timer.
                if (layoutParams.x < 0)
                    layoutParams.x = 0;
                else if (Math.abs(layoutParams.x) > screenWidth)
                    layoutParams.x = screenWidth;

                updateLayout();
                isMoving = false;
                if (callback == null)
                    animateView(contentView, false, true, 0f);
                else
                    callback.animateView(contentView, false, true, 0f);

                hideTimer.start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

                if (layoutParams.x < 0)
                    layoutParams.x = 0;
                else if (Math.abs(layoutParams.x) > screenWidth)
                    layoutParams.x = screenWidth;

                updateLayout();
                isMoving = false;
                if (callback == null)
                    animateView(contentView, false, true, 0f);
                else
                    callback.animateView(contentView, false, true, 0f);

                hideTimer.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Tap test with a threshold of one fifth of the view size: for a 100×100 view, a release
        // within 20 px of the down point on both axes toggles the side view.
        if (!edgeAnimator.isRunning())
            edgeAnimator.start();

        // a short drag counts as a tap and toggles the side view
        if (Math.abs(rawX - downRawX) > contentView.getWidth() / 5 || Math.abs(rawY - downRawY) > contentView.getHeight() / 5)
            isMoving = false;
        else
            toggleVisibility();
    }

    /**
     * Views are built before the touch listener is set. A null content view aborts construction,
     * while the side views may stay null until toggleVisibility tries to add them.
     */
    private void inflateViews() {
        LayoutInflater inflater = LayoutInflater.from(context);

        // The callback, when present, builds all three views; otherwise the subclass factories do.
        contentView = callback == null ? createContentView(inflater) : callback.createContentView(inflater);
        leftView = callback == null ? createLeftView(inflater, touchListener) : callback.createLeftView(inflater, touchListener);
        rightView = callback == null ? createRightView(inflater, touchListener) : callback.createRightView(inflater, touchListener);

        if (contentView == null)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        contentView.setOnTouchListener(touchListener);

    }

    /**
     * Chooses the window and its type, reads the screen size and restores the saved side and y.
     * Any context other than an activity needs an overlay-capable window type.
     */
    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();

        if (context instanceof Activity) {
            // pick window manager from the activity context
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;

            usesActivityWindow = true;

        } else {
            // get window from system service
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Overlay type by API level: 26 and up use TYPE_APPLICATION_OVERLAY, 24–25 and below
            // 19 use TYPE_PHONE, and 19–23 use TYPE_TOAST.
            if (Build.VERSION.SDK_INT >= 26)
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            else if (Build.VERSION.SDK_INT >= 24 || Build.VERSION.SDK_INT < 19)
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            else
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            usesActivityWindow = false;
        }
        // Screen width is read once here; every later clamp and side decision uses this value.
        screenWidth = windowManager.getDefaultDisplay().getWidth();

        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable, so key input stays with the windows underneath; layout is measured
        // against the whole screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        side = loadInt(KEY_SIDE, defaultSide);
        // Default y is one sixth of the screen height by integer division, e.g. 1920 / 2 / 3 =
        // 320.
        int defaultY = screenHeight / 2 / 3;
        int savedY = loadInt(KEY_Y, defaultY);

        // Left side starts at x 0 and right side at x screenWidth. A saved y of 0, or one equal to
        // the default, falls back to the default.
        if (side == SIDE_LEFT)
            layoutParams.x = 0;
        else
            layoutParams.x = screenWidth;

        // use the saved Y position only if it was changed from the default
        if (savedY == 0 || savedY == defaultY)
            layoutParams.y = defaultY;
        else
            layoutParams.y = savedY;

        // Fully opaque, sized to whatever the content view measures.
        layoutParams.alpha = 1.0f;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

    }

    private void initTimer() {

        // Runs for 2000 ms with 10 ms ticks. Each tick only checks whether a side view went up,
        // and stops the countdown if so.
        hideTimer = new CountDownTimer(2000, 10) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (isHidden)
                    hideTimer.cancel();
            }

            @Override
            public void onFinish() {

                // A side view showing suppresses both idle hooks.
                if (isHidden) {
                    // hide timer cancel
                    hideTimer.cancel();
                    return;
                }

                // If a drag or snap is still in progress when the countdown ends, no hook fires;
                // the left edge gets onAutoHide and the right edge gets onAutoShow.
                if (!isMoving) {
                    if (side == SIDE_LEFT) {
                        if (callback == null)
                            onAutoHide(contentView);
                        else
                            callback.onAutoHide(contentView);
                    } else {
                        if (callback == null)
                            onAutoShow(contentView);
                        else
                            callback.onAutoShow(contentView);
                    }
                }
            }
        };

    }

    /**
     * Swaps views in the window with the same layoutParams, so the side view appears exactly where
     * the content view was.
     */
    private void toggleVisibility() {
        if (isMoving) return;


        if (!isHidden) {
            // hide

            try {
                // The right edge shows the right view and calls onRestore; the left edge shows the
                // left view and calls onHide.
                windowManager.removeViewImmediate(contentView);

                if (side == SIDE_RIGHT) {
                    windowManager.addView(rightView, layoutParams);
                    if (callback == null)
                        onRestore(rightView);
                    else
                        callback.onRestore(rightView);
                } else {
                    windowManager.addView(leftView, layoutParams);
                    if (callback == null)
                        onHide(leftView);
                    else
                        callback.onHide(leftView);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag flips even if the window calls above threw, and the idle timer stops while
            // a side view is showing.
            isHidden = true;
            hideTimer.cancel();

        } else {
            try {
                // Removes the side view for the current side, reattaches the content view, and
                // restarts the idle countdown.
                windowManager.removeViewImmediate(side == SIDE_LEFT ? leftView : rightView);

                windowManager.addView(contentView, layoutParams);
                if (callback == null)
                    onShow(contentView);
                else
                    callback.onShow(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isHidden = false;
            hideTimer.start();
        }

    }

    /**
     * Marks the window as moving on every call and pushes layoutParams only when the content view
     * is attached.
     */
    private void updateLayout() {
        isMoving = true;
        try {
            if (!isHidden) {
                // check for y

                if (layoutParams.y - contentView.getHeight() / 2 <= 0) {
                    // Keeps the view below the top edge: with height 100, any y of 50 or less
                    // becomes 25.
                    layoutParams.y = 25;
                    isMoving = true;
                }
                windowManager.updateViewLayout(contentView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    public boolean isActivityContext() {
        return usesActivityWindow;
    }

    /**
     * Attaches the content view and starts the idle countdown; the timer is built here again if it
     * is missing.
     */
    public void show() {
        try {

            if (windowManager != null && layoutParams != null && contentView != null)
                windowManager.addView(contentView, layoutParams);

            if (hideTimer == null) initTimer();
            hideTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores side and y before any window call, so the position is kept even if the removal below
     * throws.
     */
    public void hide() {
        saveInt(KEY_SIDE, side);
        saveInt(KEY_Y, layoutParams.y);
        contentView.clearAnimation();
        try {
            hideTimer.cancel();
            // Removes whichever view is attached: the side view for the current side when hidden,
            // otherwise the content view.
            windowManager.removeViewImmediate(isHidden ? side == SIDE_LEFT ? leftView : rightView : contentView);
            isHidden = false;
            isMoving = false;
            if (callback == null)
                onHidden();
            else
                callback.onHidden();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the finger only after it passes a dead zone of one quarter of the view size; inside
     * that zone the view stays put and its animation is reset.
     */
    private void handleMove(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        if (Math.abs(rawX - downRawX) > contentView.getWidth() / 4 || Math.abs(rawY - downRawY) > contentView.getHeight() / 4) {
            layoutParams.x = (int) (rawX - touchOffsetX);
            // Subtracting half the height moves the window up by half the view height from the
            // grip point.
            layoutParams.y = (int) (rawY - touchOffsetY) - contentView.getHeight() / 2;

            updateLayout();

            // Ratio peaks at 1 at the screen centre and falls to 0 at either edge. With
            // screenWidth 1080, width is 540 and x 270 gives (540 - 270) / 540 = 0.5.
            double width = (screenWidth / 2);
            float ratio = (float) ((width - Math.abs((double) layoutParams.x - width)) / width);
            if (callback == null)
                animateView(contentView, isMoving, false, ratio);
            else
                callback.animateView(contentView, isMoving, false, ratio);
        } else {
            // Inside the dead zone the move does not count as a drag.
            isMoving = false;

            if (callback == null)
                animateView(contentView, false, true, 0f);
            else
                callback.animateView(contentView, false, true, 0f);
        }

    }

    /**
     * One frame of the edge slide: step x toward the chosen side while it is strictly inside the
     * screen; otherwise clamp and stop the animator.
     */
    private void moveOneStep() {
        if (layoutParams.x > 0 && layoutParams.x < screenWidth) {
            // Left subtracts and right adds. From x 600 with a step of 10, the window moves to 590
            // on the left side or 610 on the right side.
            layoutParams.x = (side == SIDE_LEFT) ? layoutParams.x - animatedStep : layoutParams.x + animatedStep;
            updateLayout();

            double width = (screenWidth / 2);
            float ratio = (float) ((width - Math.abs((double) layoutParams.x - width)) / width);
            if (callback == null)
                animateView(contentView, isMoving, true, ratio);
            else
                callback.animateView(contentView, isMoving, true, ratio);

        } else {
            if (layoutParams.x < 0)
                layoutParams.x = 0;
            else if (Math.abs(layoutParams.x) > screenWidth)
                layoutParams.x = screenWidth;
            // Cancelling fires onAnimationCancel, which runs the shared teardown and restarts the
            // idle timer.
            if (edgeAnimator.isRunning())
                edgeAnimator.cancel();

            updateLayout();
            isMoving = false;
        }

    }

    // simple saving method
    public void saveInt(String key, int value) {
        // Writes to a private preferences file; apply() saves asynchronously, and any exception is
        // printed and ignored.
        try {
            SharedPreferences.Editor preferences =
                    context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).edit();
            preferences.putInt(key, value);
            preferences.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored value, or defaultValue when the key is absent or reading throws.
     */
    private int loadInt(String key, int defaultValue) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
            return preferences.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Converts density-independent pixels to pixels, truncating toward zero: 16 dp at a density of
     * 2.0 gives 32.
     */
    public static int dpToPx(float value, Context context) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                r.getDisplayMetrics()
        );
    }

    /**
     * Starts a gesture: stops the idle countdown so no hook fires mid-touch, and notifies the side
     * hook.
     */
    private void handleDown(MotionEvent event) {
        isMoving = false;
        hideTimer.cancel();
        if (callback == null)
            onViewAdded(side, contentView);
        else
            callback.onViewAdded(side, contentView);
        // Setting rawX and rawY to the down point means a release with no MOVE events measures
        // zero travel, which counts as a tap.
        touchOffsetX = event.getX();
        touchOffsetY = event.getY();
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        rawX = event.getRawX();
        rawY = event.getRawY();
    }

    /**
     * Drives the view's visual state: isMoving reflects the drag state, isDownAnimation is true
     * for snap frames and resets, and ratio runs from 0 at an edge to 1 at the centre.
     */
    protected abstract void animateView(View contentView, boolean isMoving, boolean isDownAnimation, float ratio);

    // left view
    protected abstract View createLeftView(LayoutInflater inflater, View.OnTouchListener touchListener);

    // Right view
    protected abstract View createRightView(LayoutInflater inflater, View.OnTouchListener touchListener);

    // Content view
    protected abstract View createContentView(LayoutInflater inflater);

    // occurs after the content view is replaced by the left view
    protected abstract void onHide(View leftView);

    // occurs after the content view is replaced by the right view
    protected abstract void onRestore(View contentView);

    // occurs when the hide timer finishes while the window is on the left side
    protected abstract void onAutoHide(View contentView);

    // occurs when the hide timer finishes while the window is on the right side
    protected abstract void onAutoShow(View contentView);

    // occurs when you manually call hide on the FloatingWindow
    protected abstract void onHidden();

    // occurs when the content view is touched
    protected abstract void onViewAdded(int side, View contentView);

    // occurs when the content view is re-attached in place of the left or right view
    protected abstract void onShow(View contentView);


    /**
     * Alternative to subclassing: when one is supplied, each method here replaces the abstract
     * method of the same name.
     */
    public interface Callback {
        // creates the floating view
        View createContentView(LayoutInflater inflater);

        View createLeftView(LayoutInflater inflater, View.OnTouchListener touchListener);

        View createRightView(LayoutInflater inflater, View.OnTouchListener touchListener);

        void onHide(View contentView);

        void onHidden();

        void onRestore(View contentView);

        void onViewAdded(int side, View contentView);

        void onShow(View contentView);

        void onAutoHide(View contentView);

        void onAutoShow(View contentView);

        void animateView(View contentView, boolean isMoving, boolean isDownAnimation, float ratio);
    }

    /**
     * Concrete class whose hooks do nothing and whose factories return null, so a usable window
     * comes from the Callback constructor.
     */
    public static class SimpleFloatingWindow extends FloatingWindow {
        public SimpleFloatingWindow(Context context) {
            super(context);
        }

        public SimpleFloatingWindow(Context context, Callback callback) {
            super(context, callback);
        }


        @Override
        protected View createContentView(LayoutInflater inflater) {
            return null;
        }

        @Override
        protected void onHide(View contentView) {

        }

        @Override
        protected View createLeftView(LayoutInflater inflater, View.OnTouchListener touchListener) {
            return null;
        }

        @Override
        protected void onRestore(View leftView) {

        }

        @Override
        protected View createRightView(LayoutInflater inflater, View.OnTouchListener touchListener) {
            return null;
        }

        @Override
        protected void onAutoHide(View contentView) {

        }

        @Override
        protected void onAutoShow(View contentView) {

        }

        @Override
        protected void onHidden() {

        }

        @Override
        protected void onViewAdded(int side, View contentView) {

        }

        @Override
        protected void onShow(View contentView) {

        }

        @Override
        protected void animateView(View contentView, boolean isMoving, boolean isDownAnimation, float ratio) {

        }

    }
}
