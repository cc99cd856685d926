package app.ui.badge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class ViewUtils {
    private ViewUtils() {}

    /**
     * Gets view's rect in its window
     *
     * @param view The view
     * @return The rect
     */
    public static RectF getRectInWindow(View view) {
        int loc[] = new int[2];
        view.getLocationInWindow(loc);
        return new RectF(
                loc[0],
                loc[1],
                loc[0] + view.getMeasuredWidth(),
                loc[1] + view.getMeasuredHeight()
        );
    }

    /**
     * Gets view's rect on screen
     *
     * @param view The view
     * @return The rect
     */
    public static RectF getRectOnScreen(View view) {
        int loc[] = new int[2];
        view.getLocationOnScreen(loc);
        return new RectF(
                loc[0],
                loc[1],
                loc[0] + view.getMeasuredWidth(),
                loc[1] + view.getMeasuredHeight()
        );
    }

    /**
     * Converting pixel values into dp
     *
     * @param px The value to convert
     * @return Converted value in dp
     */
    public static float toDp(float px) {
        return (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Converting dp into pixels
     *
     * @param dp The value to convert
     * @return Converted value in pixels
     */
    public static float toPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Removes GlobalLayoutListener from view's tree observer
     *
     * @param view     The view
     * @param listener The listener
     */
    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        else
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
    }

    private static ViewGroup.MarginLayoutParams getMarginParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params instanceof ViewGroup.MarginLayoutParams)
                return (ViewGroup.MarginLayoutParams) params;
            else
                return new ViewGroup.MarginLayoutParams(params);
        } else
            return new ViewGroup.MarginLayoutParams(view.getWidth(), view.getHeight());
    }

    /**
     * Maps a gravity constant to a local index, rejecting unsupported values
     *
     * @param gravity The gravity
     * @return The local corresponding index to use
     */
    public static int gravityToIndex(int gravity) {
        switch (gravity) {
            case Gravity.START:
                return 2;
            case Gravity.END:
                return 0;
            case Gravity.TOP:
                return 3;
            case Gravity.BOTTOM:
                return 1;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Helper to set the x position of a view
     *
     * @param view The view to change position.
     * @param x    The new x position.
     */
    public static void setViewX(View view, int x) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            view.setX(x);
        else {
            ViewGroup.MarginLayoutParams params = getMarginParams(view);
            params.leftMargin = x - view.getLeft();
            view.setLayoutParams(params);
        }
    }

    /**
     * Helper to set the y position of a view
     *
     * @param view The view to change position.
     * @param y    The new y position.
     */
    public static void setViewY(View view, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            view.setY(y);
        else {
            ViewGroup.MarginLayoutParams params = getMarginParams(view);
            params.topMargin = y - view.getTop();
            view.setLayoutParams(params);
        }
    }

    /**
     * Sets text appearance in a compat way
     *
     * @param textView     The text view to change text appearance
     * @param textAppearId The style theme appearance
     */
    public static void setTextAppearance(TextView textView, int textAppearId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            textView.setTextAppearance(textAppearId);
        else
            textView.setTextAppearance(textView.getContext(), textAppearId);
    }

    /**
     * Sets view width, creating layout params if there are none
     *
     * @param view  The view
     * @param width The width to set
     */
    public static void setViewWidth(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) width, view.getHeight());
        } else
            params.width = (int) width;
        view.setLayoutParams(params);
    }

    /**
     * Gets drawable in a compat way
     *
     * @param context The context
     * @param id      The drawable resource id
     * @return The drawable
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable2(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return context.getDrawable(id);
        else
            return context.getResources().getDrawable(id);
    }

    /**
     * Gets color int in a compat way
     *
     * @param context The context
     * @param resId   The color resource id
     * @return The color int
     */
    @SuppressWarnings("deprecation")
    public static int getColor2(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return context.getColor(resId);
        else
            return context.getResources().getColor(resId);
    }
}
