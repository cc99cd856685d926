/*
 * Draws a round badge made of a dark backing disc, a lighter inner disc, a centered bitmap, an
 * optional red count dot and an optional bordered close circle. showNumber pulses the inner disc's
 * alpha through animateBadge and then stores the count via updateNumberText. setStateAnimated
 * scales the badge and either shakes or flips it while the status is normal, and setStatus shifts
 * and tilts it left or right. onDraw reads all of this shared state on each frame and records
 * lastStatus, so a later return to normal keeps the count dot on the side last used. A bitmap must
 * be supplied through the two-argument constructor or setBitmap before the first draw, because
 * onDraw reads its size.
 */
package app.ui.badge;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CircleBadgeView extends View {

    private static final String EMPTY_TEXT = "";

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_LEFT = 1;
    public static final int STATUS_RIGHT = 2;

    /**
     * Fraction of the view width by which a left or right status shifts the drawing; at a 100 px
     * wide view the canvas moves 40 px.
     */
    private static final float SHIFT_RATIO = 0.4f;

    public static final int LOCATION_START = 0;
    public static final int LOCATION_END = 1;

    private Paint textPaint;
    private Paint circlePaint;

    private String text = null;
    private float rotation = 1.0f;
    private boolean expanded = false;

    /**
     * These initializers run after the super constructor has stored the context, so dpToPx can
     * already read the display density here; at density 2.0, size is 50 px, innerRadius 40 px and
     * closeRadius 12 px.
     */
    private final int size = dpToPx(25), innerRadius = dpToPx(20), closeRadius = dpToPx(6);
    /**
     * Evaluates to 0 px, so the count dot has no visible radius unless drawNum selects
     * closeRadius.
     */
    private final int minRadius = dpToPx(0);
    private final int textOffset = dpToPx(10);
    private final float maxScale = 2.0f;

    /**
     * noShift both cancels the side shift and tilt for left or right status and stops both discs
     * from being drawn; dotHidden records that the pulse animation has finished once.
     */
    private boolean noShift, dotHidden = false;

    private LinearInterpolator interpolator = new LinearInterpolator();
    public boolean drawDarkBg = true;
    private boolean drawNum = false;
    private int status = STATUS_NORMAL;
    private int lastStatus = STATUS_NORMAL;
    /**
     * Translucent black; onDraw applies it to circlePaint on every frame, so a value set through
     * setBgColor shows at the next redraw.
     */
    private int bgColor = 0x99000000;
    private boolean showBorder = false;
    private boolean flip;
    private float scale;
    private int location = LOCATION_START;
    private RectF closeRect;
    private Camera camera;

    /**
     * Pulse alpha in the range 0 to 1; 0 means no pulse, and onDraw then leaves the inner disc at
     * the alpha its color already carries.
     */
    private float alpha;
    private ValueAnimator shakeAnimator;

    private Matrix matrix;

    private Bitmap bitmap;

    public CircleBadgeView(Context context, Bitmap bitmap) {
        super(context);

        this.bitmap = bitmap;
        initPaints();
    }

    public CircleBadgeView(Context context) {
        super(context);
        initPaints();
    }

    public CircleBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public CircleBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private float measureTextWidth(String text, Paint paint) {
        return paint.measureText(text);
    }

    /**
     * Scales the measured bounds down, so a glyph box 22 px tall yields 20 px; onDraw adds half of
     * that to the baseline to center digits vertically on the dot.
     */
    private float measureTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height() / 1.1f;
    }

    /**
     * Adding 0.5 before truncation rounds to nearest: 25 dp at density 2.0 gives 50.5, which
     * truncates to 50 px.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private int spToPx(float sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public void enableBorder(){
        showBorder = true;
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(spToPx(10));
        textPaint.setStyle(Paint.Style.FILL);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(bgColor);

        camera = new Camera();

        matrix = new Matrix();
    }

    public void animateBadge(final int count, final Animator.AnimatorListener animatorListener) {

        // Linear interpolation over 3000 ms with four keyframes gives three 1000 ms legs: fade to
        // 0.6, back to 1.0, then to 0.6 again.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.6f, 1.0f, 0.6f);

        animator.setInterpolator(interpolator);
        animator.setDuration(3000);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float fraction = (float) animation.getAnimatedValue();
                alpha = fraction;
                invalidate();
            }
        });
        animator.addListener(animatorListener);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // The count is applied only once the pulse has ended, and dotHidden then makes every
            // later showNumber call skip the animation.
            @Override
            public void onAnimationEnd(Animator animation) {
                dotHidden = true;
                updateNumberText(count);
                alpha = 0;
            }

            // Only the pulse is cleared here; dotHidden stays false, so the next showNumber call
            // pulses again.
            @Override
            public void onAnimationCancel(Animator animation) {
                alpha = 0;

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * A positive count redraws only when its text differs, so showing 5 while "5" is stored causes
     * no redraw; zero or a negative count always clears the text and redraws, which hides the dot.
     */
    private void updateNumberText(int count) {
        if (count > 0) {
            String newCount = String.valueOf(count);
            if (!TextUtils.equals(text, newCount)) {
                text = newCount;
                invalidate();
            }
        } else {
            text = null;
            invalidate();
        }
    }

    /**
     * The first call runs the pulse and passes the listener to it; once the pulse has ended, calls
     * update the count at once and never call the listener.
     */
    public void showNumber(int count, Animator.AnimatorListener animatorListener) {
        if (!dotHidden) {
            animateBadge(count, animatorListener);
        } else {
            updateNumberText(count);
        }
    }

    public void setStateAnimated(boolean expanded, float scale, final boolean flip) {
        this.expanded = expanded;
        this.flip = flip;

        // A zero or negative scale keeps the previous value, so callers can change only expanded
        // and flip without disturbing the size.
        if (scale > 0 && scale != this.scale) {
            this.scale = scale;
        }

        if (expanded && status == STATUS_NORMAL) {
            // A shake already in progress is left running and no second one is started; expanded,
            // flip and scale have still been updated above.
            if (shakeAnimator != null && shakeAnimator.isRunning()) {
                return;
            }
            // onDraw turns these values into 60 degrees each, so the shake turns from 0 through
            // 360 to 720 degrees and back to 0 within 1000 ms.
            shakeAnimator = ValueAnimator.ofFloat(0.0f, 6.0f, 12.0f, 0.0f);

            shakeAnimator.setInterpolator(interpolator);
            shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float fraction = (float) animation.getAnimatedValue();
                    rotation = fraction;
                    invalidate();
                }
            });

            shakeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                // Clearing expanded and flip here leaves later frames drawn unscaled and
                // unrotated.
                @Override
                public void onAnimationEnd(Animator animation) {
                    CircleBadgeView.this.expanded = false;
                    CircleBadgeView.this.flip = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            shakeAnimator.setDuration(1000);
            shakeAnimator.start();
        }
    }

    public void setShiftDisabled(boolean noShift) {
        this.noShift = noShift;
    }

    /**
     * Null until a frame has been drawn with the border enabled, because only onDraw assigns it.
     */
    public RectF getCloseRectF() {
        return closeRect;
    }

    public int[] getLocation() {
        int[] xy = new int[2];
        getLocationOnScreen(xy);

        return xy;
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division on width and height, so a 101 px view has its center at 50.
        float centerX = getWidth() / 2, centerY = getHeight() / 2;
        canvas.save();

        camera.save();

        if (status == STATUS_NORMAL) {
            if(lastStatus != STATUS_NORMAL) {
                canvas.restore();
                camera.restore();
            }
            if(expanded) {
                // Growth is 1 plus scale around the center, so a scale of 0.5 draws the badge at
                // 150 percent.
                canvas.scale(1f + scale, 1f + scale, getWidth() / 2, getHeight() / 2);
                if(flip){
                    camera.save();
                    // Camera rotation about the X axis, pre and post translated so it pivots at
                    // the view center; a scale of 0.5 gives one full 360 degree turn.
                    camera.rotateX(720 * scale);
                    camera.getMatrix(matrix);
                    matrix.preTranslate(-getWidth() / 2, -getHeight() / 2);
                    matrix.postTranslate(getWidth() / 2, getHeight() / 2);
                    canvas.concat(matrix);
                    camera.restore();
                } else {
                    canvas.rotate(60f * rotation, getWidth() / 2, getHeight() / 2);
                }
            }
        } else if (status == STATUS_LEFT && !noShift) {
            // Left status moves the drawing left by SHIFT_RATIO of the width and tilts it 45
            // degrees clockwise; right status mirrors both.
            canvas.translate(-getWidth() * SHIFT_RATIO, 0);
            canvas.rotate(45f, getWidth() / 2, getHeight() / 2);
        } else if (status == STATUS_RIGHT && !noShift) {
            canvas.translate(getWidth() * SHIFT_RATIO, 0);
            canvas.rotate(-45f, getWidth() / 2, getHeight() / 2);
        }

        // first, draw shadow
        canvas.save();

        // Both discs are drawn only when not expanded, so an expanded badge shows just the bitmap
        // and the count dot.
        if (!expanded) {
            if (drawDarkBg) {
                circlePaint.setColor(bgColor);
                if (!noShift) {
                    canvas.drawCircle(centerX, centerY, size, circlePaint);
                }
                // The inner disc is dimmed over a dark backing and drawn opaque white without one;
                // setColor also resets the alpha each frame.
                textPaint.setColor(0x99ffffff);
            } else {
                textPaint.setColor(0xffffffff);
            }

            if (alpha != 0) {
                // Maps the pulse to 0 to 255; at 0.6 the inner disc gets alpha 153.
                int alphaAsInt = (int) (alpha * 255);
                textPaint.setAlpha(alphaAsInt);
            }

            if (!noShift) {
                canvas.drawCircle(centerX, centerY, innerRadius, textPaint);
            }

        }
        canvas.restore();

        textPaint.setColor(Color.WHITE);
        // Centers the bitmap; a 40 px bitmap in a 100 px view is drawn from 30, 30.
        int left = (int) (centerX - bitmap.getWidth() / 2);
        int top = (int) (centerY - bitmap.getHeight() / 2);

        canvas.drawBitmap(bitmap, left, top, textPaint);
        if (!TextUtils.isEmpty(text)) {
            // Without drawNum the dot radius comes from minRadius, so only the count text path in
            // drawNum shows a sized red dot.
            int textRadius = drawNum ? closeRadius : minRadius;

            textPaint.setColor(Color.RED);
            // Left status puts the dot up and to the right of center, and right status up and to
            // the left, by textOffset on each axis.
            if (status == STATUS_LEFT) {
                canvas.drawCircle(centerX + textOffset, centerY - textOffset, textRadius, textPaint);
                if (drawNum) {
                    textPaint.setColor(Color.WHITE);
                    canvas.drawText(text, centerX + textOffset - measureTextWidth(text, textPaint) / 2f, centerY - textOffset + measureTextHeight(text, textPaint) / 2,
                            textPaint);
                }
            } else if (status == STATUS_RIGHT) {
                canvas.drawCircle(centerX - textOffset, centerY - textOffset, textRadius, textPaint);
                if (drawNum) {
                    textPaint.setColor(Color.WHITE);
                    canvas.drawText(text, centerX - textOffset - measureTextWidth(text, textPaint) / 2f, centerY - textOffset + measureTextHeight(text, textPaint) / 2,
                            textPaint);
                }
            } else {
                // back to normal: keep the number on the side of the previous status
                if (lastStatus == STATUS_LEFT) {
                    canvas.drawCircle(centerX + textOffset, centerY - textOffset, textRadius, textPaint);
                    if (drawNum) {
                        textPaint.setColor(Color.WHITE);
                        canvas.drawText(text, centerX + textOffset - measureTextWidth(text, textPaint) / 2f, centerY - textOffset + measureTextHeight(text, textPaint) / 2,
                                textPaint);
                    }
                } else if (lastStatus == STATUS_RIGHT) {
                    canvas.drawCircle(centerX - textOffset, centerY - textOffset, textRadius, textPaint);
                    if (drawNum) {
                        textPaint.setColor(Color.WHITE);
                        canvas.drawText(text, centerX - textOffset - measureTextWidth(text, textPaint) / 2f, centerY - textOffset + measureTextHeight(text, textPaint) / 2,
                                textPaint);
                    }
                }
            }
        }

        // Must follow the count drawing, which reads the previous status for the normal case
        // before it is overwritten.
        lastStatus = status;

        if(showBorder){
            textPaint.setColor(Color.WHITE);
            textPaint.setStrokeWidth(2);
            textPaint.setStyle(Paint.Style.STROKE);

            // The close circle sits near the bitmap's top-right corner by default, or near its
            // top-left for LOCATION_END, inset by closeRadius plus 2 px.
            int xcircle = bitmap.getWidth() - closeRadius - 2;
            if(location == LOCATION_END){
                xcircle = closeRadius + 2;
            }
            int ycircle = closeRadius + 2;

            int touchMargin = 10;
            canvas.drawCircle(xcircle, ycircle, closeRadius, textPaint);

            // The white stroke is drawn before this gray fill, and the fill reset afterwards
            // leaves textPaint filled for the next frame.
            textPaint.setColor(Color.GRAY);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(xcircle, ycircle, closeRadius, textPaint);
            textPaint.setColor(Color.WHITE);

            canvas.drawText(StringDecoder.decode(new byte[]{}, new byte[]{}), xcircle - (closeRadius / 2) - 2.0f, ycircle + (closeRadius / 2), textPaint);

            // the close circle's area, wherever the circle sits
            closeRect = new RectF(xcircle - touchMargin, ycircle - touchMargin, (xcircle + closeRadius + 2 + touchMargin), (ycircle + closeRadius + 2 + touchMargin));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Ignores the parent's constraints and always asks for a square twice size, so 100 by 100
        // px at density 2.0.
        setMeasuredDimension(size * 2, size * 2);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDrawDarkBg(boolean drawDarkBg) {
        this.drawDarkBg = drawDarkBg;
        invalidate();
    }

    public void setDrawNum(boolean drawNum) {
        this.drawNum = drawNum;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    /**
     * Any status change clears expanded, and any side status also forces the dark backing disc
     * back on.
     */
    public void setStatus(int status) {
        this.status = status;
        this.expanded = false;
        if(status != STATUS_NORMAL){
            setDrawNum(drawNum);
            drawDarkBg = true;
        }
        invalidate();
    }

}
