/*
 * Custom view that draws a gauge: a grey 270-degree track, a gradient arc over it whose sweep is
 * in proportion to a value clamped to 0..100, and the whole-number value with a percent sign at
 * its centre. The constructor sets the sizes from screen density, and onSizeChanged rebuilds the
 * arc's bounds and gradient; onDraw only reads that state. setCurrentValues is the only input, and
 * it triggers a redraw.
 */
package com.sytarix.tenant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc gauge of 270 degrees, open at the bottom. The part up to the current value (0 to 100) is
 * drawn in a red-yellow-green gradient over a grey track, and the value is written in the middle.
 */
public class ColorArcProgressBar extends View {

    /**
     * Angles run clockwise from three o'clock, so 135 is lower left and a sweep of 270 ends at 45,
     * lower right.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private static final float MAX_VALUES = 100;

    /**
     * With no positions given, the colours are spread evenly round the full circle: red at 0,
     * yellow at a third, green at two thirds and green again at the end, so the last third stays
     * green.
     */
    private final int[] mColors = new int[]{Color.parseColor("#FF5A5A"), Color.parseColor("#FFC93C"),
            Color.parseColor("#5AD15A"), Color.parseColor("#5AD15A")};

    private Paint mTrackPaint;
    private Paint mProgressPaint;
    private Paint mValuePaint;
    private Paint mUnitPaint;
    private RectF mArcRect = new RectF();
    private float mArcWidth;
    private float mCurrentValues;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Stroke width of 10dp, which is also the inset used for the arc's bounds.
        mArcWidth = 10 * density;

        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setStrokeWidth(mArcWidth);
        mTrackPaint.setColor(Color.parseColor("#EEEEEE"));

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStrokeWidth(mArcWidth);

        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(36 * density);
        mValuePaint.setColor(Color.parseColor("#333333"));

        mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnitPaint.setTextAlign(Paint.Align.CENTER);
        mUnitPaint.setTextSize(14 * density);
        mUnitPaint.setColor(Color.parseColor("#999999"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square of 180dp unless the layout gives a size.
        int defaultSize = (int) (180 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The largest square that fits inside the padding. A view wider than it is tall gets the
        // square centred across its width, and a taller view gets it centred down its height.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        // Half the stroke is added on each side so the thick stroke stays inside the square. With
        // 180px, no padding and a 10px stroke, the rect runs from 5,5 to 175,175.
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2 + mArcWidth / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2 + mArcWidth / 2;
        mArcRect.set(left, top, left + size - mArcWidth, top + size - mArcWidth);

        // The gradient starts where the arc starts, so red sits at 0 and green at 100.
        SweepGradient gradient = new SweepGradient(mArcRect.centerX(), mArcRect.centerY(), mColors, null);
        Matrix matrix = new Matrix();
        // Rotating to 130 degrees puts the seam, where the last green meets the first red, 5
        // degrees before the arc's start. With the even spacing, yellow then lands near 250
        // degrees, and green covers about 10 degrees up to the end at 45.
        matrix.setRotate(START_ANGLE - 5, mArcRect.centerX(), mArcRect.centerY());
        gradient.setLocalMatrix(matrix);
        mProgressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
        // A value of 40 gives a sweep of 108 degrees.
        float sweep = SWEEP_ANGLE * mCurrentValues / MAX_VALUES;
        // At 0 only the grey track is drawn.
        if (sweep > 0) {
            canvas.drawArc(mArcRect, START_ANGLE, sweep, false, mProgressPaint);
        }
        // Ascent is negative, so this moves the baseline down by half the text height and centres
        // the digits on the arc's centre.
        float centerY = mArcRect.centerY() - (mValuePaint.descent() + mValuePaint.ascent()) / 2;
        // The fraction is dropped, so 99.9 shows as 99.
        canvas.drawText(String.valueOf((int) mCurrentValues), mArcRect.centerX(), centerY, mValuePaint);
        // The unit's baseline sits one and a half unit text sizes below the number's, which is
        // 21px at density 1.
        canvas.drawText("%", mArcRect.centerX(), centerY + mUnitPaint.getTextSize() * 1.5f, mUnitPaint);
    }

    /**
     * Values outside 0 to 100 are held at the nearer end.
     */
    public void setCurrentValues(float currentValues) {
        // For example, 130 becomes 100 and -5 becomes 0.
        mCurrentValues = Math.max(0, Math.min(currentValues, MAX_VALUES));
        invalidate();
    }
}
