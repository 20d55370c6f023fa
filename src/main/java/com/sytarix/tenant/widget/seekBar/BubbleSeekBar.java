/*
 * Draws a progress indicator with a grey rounded track, an accent-filled part up to the progress,
 * a round thumb, and a rounded bubble with a down-pointing arrow that holds the rounded value. The
 * constructor fixes every size once, in dp scaled by screen density. onMeasure asks for just
 * enough height to stack the bubble, the arrow and the thumb. onDraw derives every position from
 * those sizes and the padding. setProgress is the only writer of mProgress and triggers a redraw.
 */
package com.sytarix.tenant.widget.seekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress bar from 0 to 100: a track, a thumb at the progress and a bubble above the thumb
 * showing the progress. The code sets the progress; the user does not drag it.
 */
public class BubbleSeekBar extends View {

    /**
     * A float, so mProgress / MAX in onDraw divides as floats and gives a fraction rather than 0
     * or 1.
     */
    private static final float MAX = 100;

    private Paint mTrackPaint;
    private Paint mProgressPaint;
    private Paint mThumbPaint;
    private Paint mBubblePaint;
    private Paint mTextPaint;
    /**
     * The path and rect are reused by every onDraw so drawing allocates no new bubble objects; the
     * path is reset before each use.
     */
    private Path mBubblePath = new Path();
    private RectF mBubbleRect = new RectF();

    private float mTrackHeight;
    private float mThumbRadius;
    private float mBubbleWidth;
    private float mBubbleHeight;
    private float mArrowSize;
    private float mProgress;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Multiplying by density turns dp into pixels; at density 2 the thumb radius becomes 14 px
        // and the bubble 72 by 40 px.
        float density = getResources().getDisplayMetrics().density;
        mTrackHeight = 4 * density;
        mThumbRadius = 7 * density;
        mBubbleWidth = 36 * density;
        mBubbleHeight = 20 * density;
        mArrowSize = 5 * density;

        int accent = Color.parseColor("#FF8A00");
        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(accent);
        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThumbPaint.setColor(accent);
        mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBubblePaint.setColor(accent);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height stacks the bubble, arrow and thumb diameter inside the padding; at density 1
        // with no padding that is 20 + 5 + 14 = 39 px, and the int cast truncates any fraction.
        int wantedHeight = (int) (getPaddingTop() + mBubbleHeight + mArrowSize + 2 * mThumbRadius + getPaddingBottom());
        // The width is whatever the parent offers, while resolveSize keeps the wanted height
        // unless the spec is exact or caps it lower.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is inset by half the bubble's width, so the bubble stays inside the view at
        // 0 and at 100.
        float side = Math.max(mThumbRadius, mBubbleWidth / 2);
        // left to right is the span that maps 0 to 100.
        float left = getPaddingLeft() + side;
        float right = getWidth() - getPaddingRight() - side;
        // The thumb's centre sits below the bubble and arrow, the same stacking that onMeasure
        // sized the view for.
        float centerY = getPaddingTop() + mBubbleHeight + mArrowSize + mThumbRadius;
        // Example: left 18, right 218 and progress 25 give 18 + 200 * 25 / 100 = 68.
        float thumbX = left + (right - left) * mProgress / MAX;

        float half = mTrackHeight / 2;
        canvas.drawRoundRect(new RectF(left, centerY - half, right, centerY + half), half, half, mTrackPaint);
        // The filled part runs from left to the thumb, so at progress 0 it has zero width and only
        // the grey track shows.
        canvas.drawRoundRect(new RectF(left, centerY - half, thumbX, centerY + half), half, half, mProgressPaint);
        canvas.drawCircle(thumbX, centerY, mThumbRadius, mThumbPaint);

        // The bubble with a small arrow pointing down at the thumb.
        float bubbleBottom = centerY - mThumbRadius - mArrowSize;
        // The bubble is centred horizontally on the thumb, and its bottom edge sits one arrow
        // height above the thumb's top.
        mBubbleRect.set(thumbX - mBubbleWidth / 2, bubbleBottom - mBubbleHeight, thumbX + mBubbleWidth / 2, bubbleBottom);
        float corner = mBubbleHeight / 4;
        canvas.drawRoundRect(mBubbleRect, corner, corner, mBubblePaint);
        mBubblePath.reset();
        // The triangle is twice the arrow size wide at the bubble's bottom edge, and its tip
        // touches the thumb's top.
        mBubblePath.moveTo(thumbX - mArrowSize, bubbleBottom);
        mBubblePath.lineTo(thumbX + mArrowSize, bubbleBottom);
        mBubblePath.lineTo(thumbX, bubbleBottom + mArrowSize);
        mBubblePath.close();
        canvas.drawPath(mBubblePath, mBubblePaint);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the glyphs are centred on the bubble's middle.
        float textY = mBubbleRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // Math.round shows whole numbers, so 49.5 shows as 50.
        canvas.drawText(String.valueOf(Math.round(mProgress)), thumbX, textY, mTextPaint);
    }

    /**
     * Values outside 0 to 100 are held at the nearer end.
     */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(progress, MAX));
        // invalidate schedules a new onDraw, which reads the clamped value.
        invalidate();
    }
}
