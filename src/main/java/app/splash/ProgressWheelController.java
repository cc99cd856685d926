/*
 * Keeps a copy of a ProgressWheel's settings so they can be set before a wheel exists and pushed
 * to it once one is attached. Each setter stores its value and calls applyToWheel, which compares
 * every stored field with the wheel's current value and calls the wheel's setter only where they
 * differ; with no wheel attached the values simply wait. setWheel triggers a full push, so
 * settings made earlier reach the new wheel. The constructor fills bar width, bar color and circle
 * radius from the app's resources.
 */
package app.splash;

import app.ui.badge.StringDecoder;

import android.content.Context;
import android.content.res.Resources;

import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Holds the settings of a {@link ProgressWheel} and applies them to the wheel whenever they change.
 */
public class ProgressWheelController {

    public int rimColor;
    public int circleRadius;
    public int barWidth;
    public int rimWidth;
    public int barColor;
    public float progress;
    /**
     * Set by the last progress setter called, before applyToWheel runs, and used there to choose
     * between the wheel's setInstantProgress and setProgress.
     */
    public boolean instant;
    public boolean spinning = true;
    public ProgressWheel wheel;

    public int getBarColor() {
        return barColor;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public float getProgress() {
        return progress;
    }

    public int getRimColor() {
        return rimColor;
    }

    public int getRimWidth() {
        return rimWidth;
    }

    public float getSpinSpeed() {
        return spinSpeed;
    }

    public boolean isSpinning() {
        return spinning;
    }

    /**
     * Acts on the wheel directly; it changes no stored field and does not run applyToWheel.
     */
    public void resetWheel() {
        if (wheel != null) {
            wheel.resetCount();
        }
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        applyToWheel();
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        applyToWheel();
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        applyToWheel();
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        applyToWheel();
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
        applyToWheel();
    }

    public void setInstantProgress(float progress) {
        this.progress = progress;
        instant = true;
        applyToWheel();
    }

    public void setProgress(float progress) {
        instant = false;
        this.progress = progress;
        applyToWheel();
    }

    public float spinSpeed = 0.75f;

    public void setSpinSpeed(float spinSpeed) {
        this.spinSpeed = spinSpeed;
        applyToWheel();
    }

    public ProgressWheel getWheel() {
        return wheel;
    }

    public void setWheel(ProgressWheel wheel) {
        this.wheel = wheel;
        applyToWheel();
    }

    public void spin() {
        spinning = true;
        applyToWheel();
    }

    public void stopSpinning() {
        spinning = false;
        applyToWheel();
    }

    public final void applyToWheel() {
        if (wheel != null) {
            // Spin state is synced first, in both directions; a wheel already in the requested
            // state is left untouched.
            if (!spinning && wheel.isSpinning()) {
                wheel.stopSpinning();
            } else if (spinning && !wheel.isSpinning()) {
                wheel.spin();
            }

            if (spinSpeed != wheel.getSpinSpeed()) {
                wheel.setSpinSpeed(spinSpeed);
            }

            if (barWidth != wheel.getBarWidth()) {
                wheel.setBarWidth(barWidth);
            }

            if (barColor != wheel.getBarColor()) {
                wheel.setBarColor(barColor);
            }

            if (rimWidth != wheel.getRimWidth()) {
                wheel.setRimWidth(rimWidth);
            }

            if (rimColor != wheel.getRimColor()) {
                wheel.setRimColor(rimColor);
            }

            // The comparison is exact float equality, so setting the same value again makes no
            // call, even when only the instant flag changed.
            if (progress != wheel.getProgress()) {
                if (instant) {
                    wheel.setInstantProgress(progress);
                } else {
                    wheel.setProgress(progress);
                }
            }

            if (circleRadius != wheel.getCircleRadius()) {
                wheel.setCircleRadius(circleRadius);
            }
        }
    }

    public ProgressWheelController(Context context) {
        Resources resources = context.getResources();

        // Defaults are read from the app's own resources
        barWidth = resources.getDimensionPixelSize(ResourceIds.getDimenId(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}))) + 1;
        barColor = resources.getColor(ResourceIds.getColorId(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        rimWidth = 0;
        rimColor = 0;
        instant = false;
        progress = -1f;
        circleRadius = resources.getDimensionPixelOffset(ResourceIds.getDimenId(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
