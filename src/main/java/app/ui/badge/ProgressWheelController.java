/*
 * Holds the desired look of a ProgressWheel and keeps an attached wheel in step with it. Each
 * setter, spin and stopSpinning first records its value in a field, then calls updateWheel. If a
 * wheel is attached, updateWheel compares every field with the wheel's current value and calls the
 * matching wheel setter only where they differ. Settings can therefore be changed before any wheel
 * exists, and setWheel applies all of them at once. The constructor needs a Context to look up bar
 * width, bar colour and circle radius by decoded resource names.
 */
package app.ui.badge;

import android.content.Context;

import com.pnikosis.materialishprogress.ProgressWheel;

public class ProgressWheelController {
    private ProgressWheel wheel;
    private boolean spinning;
    private float spinSpeed;
    private int barWidth;
    private int barColor;
    private int rimWidth;
    private int rimColor;
    /**
     * Chooses between the wheel's setInstantProgress and setProgress in updateWheel; set by
     * whichever of the two controller methods ran last.
     */
    private boolean instantProgress;
    private float progress;
    private int circleRadius;

    public ProgressWheelController(Context context) {
        spinning = true;
        spinSpeed = 0.75f;
        // One pixel is added to the looked-up dimension, so a 4px resource gives a 5px bar.
        barWidth = context.getResources().getDimensionPixelSize(ResourceLookup.getDimenId(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) + 1;
        barColor = context.getResources().getColor(ResourceLookup.getColorId(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        rimWidth = 0;
        rimColor = 0;
        instantProgress = false;
        // -1 is the starting progress; updateWheel hands it to a wheel only if the wheel reports a
        // different value.
        progress = -1f;
        circleRadius = context.getResources().getDimensionPixelOffset(ResourceLookup.getDimenId(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    // Pushes the stored settings to the attached wheel, touching only values that differ.
    private void updateWheel() {
        if (this.wheel != null) {
            // Spin state is changed only on a mismatch, so spin is not called again on a wheel
            // that already reports spinning.
            if (!spinning && this.wheel.isSpinning()) {
                this.wheel.stopSpinning();
            } else if (spinning && !this.wheel.isSpinning()) {
                this.wheel.spin();
            }

            if (spinSpeed != this.wheel.getSpinSpeed()) {
                this.wheel.setSpinSpeed(spinSpeed);
            }

            if (barWidth != this.wheel.getBarWidth()) {
                this.wheel.setBarWidth(barWidth);
            }

            if (barColor != this.wheel.getBarColor()) {
                this.wheel.setBarColor(barColor);
            }

            if (rimWidth != this.wheel.getRimWidth()) {
                this.wheel.setRimWidth(rimWidth);
            }

            if (rimColor != this.wheel.getRimColor()) {
                this.wheel.setRimColor(rimColor);
            }

            // Exact float comparison: any difference, however small, triggers a progress update.
            if (progress != this.wheel.getProgress()) {
                if (instantProgress) {
                    this.wheel.setInstantProgress(progress);
                } else {
                    this.wheel.setProgress(progress);
                }
            }

            if (circleRadius != this.wheel.getCircleRadius()) {
                this.wheel.setCircleRadius(circleRadius);
            }

        }
    }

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


    public ProgressWheel getWheel() {
        return wheel;
    }

    /**
     * Passing null detaches the wheel; later setters then only update the stored fields.
     */
    public void setWheel(ProgressWheel wheel) {
        this.wheel = wheel;

        updateWheel();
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


    public void setBarColor(int barColor) {
        this.barColor = barColor;

        updateWheel();
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;

        updateWheel();
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;

        updateWheel();
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;

        updateWheel();
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;

        updateWheel();
    }

    /**
     * Stores the value as progress and flags it to go through the wheel's setInstantProgress
     * instead of setProgress.
     */
    public void setInstantProgress(float instantProgress) {
        this.progress = instantProgress;
        this.instantProgress = true;

        updateWheel();
    }

    public void setProgress(float progress) {
        this.instantProgress = false;
        this.progress = progress;

        updateWheel();
    }

    public void setSpinSpeed(float spinSpeed) {
        this.spinSpeed = spinSpeed;

        updateWheel();
    }

    /**
     * Not recorded in a field: it acts on the attached wheel directly, does nothing without one,
     * and is not replayed by setWheel.
     */
    public void resetCount() {
        if (this.wheel != null) {
            this.wheel.resetCount();
        }
    }
    public void spin() {
        this.spinning = true;

        updateWheel();
    }

    public void stopSpinning() {
        this.spinning = false;

        updateWheel();
    }
}
