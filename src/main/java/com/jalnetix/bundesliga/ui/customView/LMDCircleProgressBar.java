package com.jalnetix.bundesliga.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.jalnetix.bundesliga.R;

/**
 * Circle progress bar which supports circle fill color, rim color, progress bar color,
 * progress text and size, contour and radius size
 */
public class LMDCircleProgressBar extends View {

    /**
     * Kept for reference only; onDraw draws mLines.
     */
    private String mText = "";

    /**
     * Current height of the view.
     */
    private int mViewHeight;

    /**
     * Current width of the view.
     */
    private int mViewWidth;

    /**
     * Current progress, drawn as the sweep angle in degrees.
     */
    int mProgress = 0;

    /**
     * Indicates whether the progress bar is continuously
     * rotating or not.
     */
    boolean mSpinning = false;

    /**
     * Outer size of the circle, derived from the view width.
     */
    private int mOuterDiameter = 100;

    /**
     * Radius of the filled inner circle.
     */
    private int mInnerDiameter = 80;

    /**
     * Width of the progress bar.
     */
    private int mTickThickness = 20;

    /**
     * Width of the rim around the circle.
     */
    private int mRingThickness = 20;

    /**
     * Text size of the progress text.
     */
    private int mTextSize = 20;

    /**
     * Stroke width of both contour circles. At 0, Android draws a hairline.
     */
    private float mContourSize = 0;

    /**
     * The required padding at the top of the circle.
     */
    private int mRequiredPaddingTop = 5;

    /**
     * The required padding at the bottom of the circle.
     */
    private int mRequiredPaddingBottom = 5;

    /**
     * The required padding to the left of the circle.
     */
    private int mRequiredPaddingLeft = 5;

    /**
     * The required padding to the right of the circle.
     */
    private int mRequiredPaddingRight = 5;

    /**
     * Colours are ARGB. The contour and fill defaults have alpha 0, so they are invisible until
     * set.
     */
    private int mProgressBarColor = 0xAA000000;

    private int mContourColor = 0x00000000;

    private int mFillColor = 0x00000000;

    private int mRingColor = 0xAADDDDDD;

    private int mTextColor = 0xFF000000;

    // Paint for the progress bar arc.
    private Paint mProgressBarPaint = new Paint();
    // Paint for the filled circle.
    private Paint mFillPaint = new Paint();
    // Paint for the rim arc.
    private Paint mRingPaint = new Paint();
    // Paint for the text.
    private Paint mTextPaint = new Paint();
    // Paint for the contour arcs.
    private Paint mContourPaint = new Paint();

    // Rectangle to contain circle.
    private RectF mFillRect = new RectF();
    // Rectangle to contain outer contour.
    private RectF mContourRectOuter = new RectF();
    // Rectangle to contain inner contour.
    private RectF mContourRectInner = new RectF();

    /**
     * The degrees of the arc to be drawn while spinning.
     */
    private int mProgressBarLength = 60;

    /**
     * The degrees the progress bar advances per spin step.
     */
    private int mProgressBarStep = 2;

    /**
     * The delay between two spin steps of the progress bar
     */
    private int mProgressBarDelay = 100;


    /**
     * Every message triggers a redraw. While spinning, the arc advances by mProgressBarStep
     * degrees and the handler reposts itself after mProgressBarDelay ms. Once the value passes 360
     * it restarts at 0; with step 2 it reaches exactly 360 and then 0.
     */
    private Handler mSpinHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
            if (mSpinning) {// the progress bar should be rotating
                mProgress += mProgressBarStep;
                if (mProgress > 360) {
                    mProgress = 0;
                }
                sendEmptyMessageDelayed(0, mProgressBarDelay);// Continue the rotation
            }
        }
    };

    public LMDCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LMDCircleProgressBar);

        // Dimension attributes are converted to pixels and truncated to int.
        mTickThickness = (int) a.getDimension(
                R.styleable.LMDCircleProgressBar_barWidth,
                mTickThickness);

        mRingThickness = (int) a.getDimension(
                R.styleable.LMDCircleProgressBar_rimWidth,
                mRingThickness);

        // spinSpeed is read as a dimension, so a dp value is scaled by screen density before it is
        // used as degrees per step.
        mProgressBarStep = (int) a.getDimension(
                R.styleable.LMDCircleProgressBar_spinSpeed,
                mProgressBarStep);

        mProgressBarDelay = a.getInteger(
                R.styleable.LMDCircleProgressBar_delayMillis,
                mProgressBarDelay);
        // A negative delay is clamped to 0, so the spin reposts without any wait.
        if (mProgressBarDelay < 0) {
            mProgressBarDelay = 0;
        }
        mProgressBarColor = a.getColor(
                R.styleable.LMDCircleProgressBar_barColor,
                mProgressBarColor);

        mProgressBarLength = (int) a.getDimension(
                R.styleable.LMDCircleProgressBar_barBarLength,
                mProgressBarLength);

        mTextSize = (int) a.getDimension(
                R.styleable.LMDCircleProgressBar_textSize,
                mTextSize);

        mTextColor = a.getColor(
                R.styleable.LMDCircleProgressBar_textColor,
                mTextColor);

        // Without a text attribute, mLines stays empty and no text is drawn.
        if(a.hasValue(R.styleable.LMDCircleProgressBar_text)) {
            setText(a.getString(R.styleable.LMDCircleProgressBar_text));
        }

        mRingColor = a.getColor(
                R.styleable.LMDCircleProgressBar_rimColor,
                mRingColor
        );

        mFillColor = a.getColor(
                R.styleable.LMDCircleProgressBar_circleColor,
                mFillColor
        );


        mContourColor = a.getColor(
                R.styleable.LMDCircleProgressBar_contourColor,
                mContourColor
        );


        mContourSize = a.getDimension(
                R.styleable.LMDCircleProgressBar_contourSize,
                mContourSize
        );

        // The TypedArray must not be read after recycle, so all attributes are read first.
        a.recycle();
    }

/** UPDATE BOUNDS: FOR LAYOUT************************************************************************************/

    private void updateBounds() {
        // Width should equal to Height, find the min value to set up the circle
        int minValue = Math.min(mViewWidth, mViewHeight);

        // Calc the Offset if needed
        int xOffset = mViewWidth - minValue;
        // Half of the extra width or height goes to each side so the circle sits centred in a
        // square. For example, 300x200 gives xOffset 100, so left and right each get +50. An odd
        // offset loses 1 px to integer division.
        int yOffset = mViewHeight - minValue;

        // Add the offset if needed
        mRequiredPaddingTop = super.getPaddingTop() + (yOffset / 2);
        // getPadding* are overridden below to return the mRequiredPadding* fields. The base here
        // is therefore read from the superclass, which holds the layout padding.
        mRequiredPaddingBottom = super.getPaddingBottom() + (yOffset / 2);

        mRequiredPaddingLeft = super.getPaddingLeft() + (xOffset / 2);
        mRequiredPaddingRight = super.getPaddingRight() + (xOffset / 2);

        mFillRect = new RectF(mRequiredPaddingLeft,
                mRequiredPaddingTop,
                mViewWidth - mRequiredPaddingRight,
                mViewHeight - mRequiredPaddingBottom);

        // Uses the view's current size. For example, width 200, padding 5 and bar 20 give left 25
        // and right 175.
        mFillRect = new RectF(mRequiredPaddingLeft + mTickThickness,
                mRequiredPaddingTop + mTickThickness,
                mViewWidth - mRequiredPaddingRight - mTickThickness,
                mViewHeight - mRequiredPaddingBottom - mTickThickness);

        // Contours follow the edges of the rim stroke, which is centred on mFillRect, offset by
        // half the contour width. For example, rim 20 and contour 4 put the inner contour 12 px
        // inside.
        mContourRectInner = new RectF(
                (mFillRect.left + mRingThickness / 2f) + mContourSize / 2,
                (mFillRect.top + mRingThickness / 2f) + mContourSize / 2,
                (mFillRect.right - mRingThickness / 2f) - mContourSize / 2,
                (mFillRect.bottom - mRingThickness / 2f) - mContourSize / 2);

        mContourRectOuter = new RectF(
                (mFillRect.left - mRingThickness / 2f) - mContourSize / 2,
                (mFillRect.top - mRingThickness / 2f) - mContourSize / 2,
                (mFillRect.right + mRingThickness / 2f) + mContourSize / 2,
                (mFillRect.bottom + mRingThickness / 2f) + mContourSize / 2);

        // For example, width 200, padding 5 on each side and bar 20 give 170 / 2 = 85.
        mOuterDiameter = (mViewWidth - mRequiredPaddingLeft - mRequiredPaddingRight - mTickThickness) / 2;

        // drawCircle uses this value as a radius. For example, 85 - 20 + 1 = 66.
        mInnerDiameter = mOuterDiameter - mTickThickness + 1;

    }

    /**
     * Setters only change fields, so colour and width changes take effect only after this runs
     * (also on every size change) and the view is invalidated.
     */
    public void updatePaints() {

        // Define the progress bar paint
        mProgressBarPaint.setColor(mProgressBarColor);
        mProgressBarPaint.setAntiAlias(true);
        mProgressBarPaint.setStyle(Paint.Style.STROKE);
        mProgressBarPaint.setStrokeWidth(mTickThickness);

        // Define the ring paint
        mRingPaint.setColor(mRingColor);
        mRingPaint.setAntiAlias(true);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingThickness);

        mFillPaint.setColor(mFillColor);
        mFillPaint.setAntiAlias(true);
        mFillPaint.setStyle(Paint.Style.FILL);

        // Define the text paint
        mTextPaint.setColor(mTextColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);

        mContourPaint.setColor(mContourColor);
        mContourPaint.setAntiAlias(true);
        mContourPaint.setStyle(Paint.Style.STROKE);
        mContourPaint.setStrokeWidth(mContourSize);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A start angle of 360 equals 0, and a sweep of 360 draws the full rim.
        canvas.drawArc(mFillRect, 360, 360, false, mRingPaint);
        canvas.drawArc(mContourRectOuter, 360, 360, false, mContourPaint);
        canvas.drawArc(mContourRectInner, 360, 360, false, mContourPaint);
        if (mSpinning) {

            // A fixed-length arc whose start moves with mProgress, measured from 12 o'clock.
            canvas.drawArc(mFillRect, mProgress - 90, mProgressBarLength, false, mProgressBarPaint);
        } else {
            // Sweeps clockwise from 12 o'clock by mProgress degrees. For example, 90 draws a
            // quarter.
            canvas.drawArc(mFillRect, -90, mProgress, false, mProgressBarPaint);
        }
        // This centre matches mFillRect's centre only while the rim width equals the bar width
        // (both 20 by default).
        canvas.drawCircle((mFillRect.width() / 2) + mRingThickness + mRequiredPaddingLeft, (mFillRect.height() / 2) + mRingThickness + mRequiredPaddingTop, mInnerDiameter, mFillPaint);

        // Baseline offset that centers the text vertically
        float yOffset = ((mTextPaint.descent() - mTextPaint.ascent()) / 2) - mTextPaint.descent();
        float lineHeight = mTextPaint.descent() - mTextPaint.ascent();
        float yPos = (getHeight() / 2) + yOffset - (lineHeight * (mLines.length - 1) / 2);

        for (String line : mLines) {

            // Each line is centred horizontally on the view.
            float xPos = (getWidth() / 2) - (mTextPaint.measureText(line) / 2);

            canvas.drawText(line, xPos, yPos, mTextPaint);
            yPos += lineHeight;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds and paints must be rebuilt before the redraw, because onDraw reads only the
        // cached rects and paints.
        mViewWidth = w;
        mViewHeight = h;
        updateBounds();
        updatePaints();
        invalidate();
    }

    /**
     * Rebuilds the bar paint from the current fields. The blur mask persists because updatePaints
     * never resets it. The caller must invalidate.
     */
    public void setBarPaint(boolean hasShadow){


        mProgressBarPaint.setColor(mProgressBarColor);
        mProgressBarPaint.setAntiAlias(true);
        mProgressBarPaint.setStyle(Paint.Style.STROKE);
        mProgressBarPaint.setStrokeWidth(mTickThickness);

        if(hasShadow) {
            // SOLID keeps the stroke opaque and adds a 12 px blur halo outside it.
            mProgressBarPaint.setMaskFilter(new BlurMaskFilter(12, BlurMaskFilter.Blur.SOLID));
        }else{
            mProgressBarPaint.setMaskFilter(null);
        }
    }

    /**
     * <p>
     * Set the progress to a specific value
     * </p>
     * @param i progress as sweep angle in degrees
     */
    public void setProgress(int i) {
        // Stops any spin. The posted message causes exactly one redraw. A value of 360 or more
        // draws a full circle.
        mSpinning = false;
        mProgress = i;
        mSpinHandler.sendEmptyMessage(0);
    }


    public int getBarColor() {
        return mProgressBarColor;
    }

    public int getBarLength() {
        return mProgressBarLength;
    }

    public int getBarWidth() {
        return mTickThickness;
    }

    public int getCircleColor() {
        return mFillColor;
    }

    public int getCircleRadius() {
        // Recomputed on every size change, so a value from setCircleRadius lasts only until the
        // next layout.
        return mInnerDiameter;
    }

    public int getDelayMillis() {
        return mProgressBarDelay;
    }

    @Override
    public int getPaddingBottom() {
        // Return the computed padding, including the centring offsets.
        return mRequiredPaddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return mRequiredPaddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return mRequiredPaddingRight;
    }

    @Override
    public int getPaddingTop() {
        return mRequiredPaddingTop;
    }

    /**
     * @return The amount of progress that has been completed.
     */
    public int getProgress() {
        return mProgress;
    }

    public int getRimColor() {
        return mRingColor;
    }

    public Shader getRimShader() {
        return mRingPaint.getShader();
    }

    public int getRimWidth() {
        return mRingThickness;
    }



    public int getSpinSpeed() {
        return mProgressBarStep;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setBarColor(int barColor) {
        this.mProgressBarColor = barColor;
    }

    public void setBarLength(int barLength) {
        this.mProgressBarLength = barLength;
    }

    public void setBarWidth(int barWidth) {
        this.mTickThickness = barWidth;
    }

    public void setCircleColor(int fillColor) {
        this.mFillColor = fillColor;
    }


    public void setCircleRadius(int circleRadius) {
        this.mInnerDiameter = circleRadius;
    }

    public void setDelayMillis(int delayMillis) {
        this.mProgressBarDelay = delayMillis;
    }



    public void setPaddingBottom(int bottom) {
        // Holds until the next updateBounds recomputes it from the layout padding.
        this.mRequiredPaddingBottom = bottom;
    }

    public void setPaddingLeft(int left) {
        this.mRequiredPaddingLeft = left;
    }

    public void setPaddingRight(int right) {
        this.mRequiredPaddingRight = right;
    }


    public void setPaddingTop(int top) {
        this.mRequiredPaddingTop = top;
    }


    public void setRimColor(int rimColor) {
        this.mRingColor = rimColor;
    }


    public void setRimShader(Shader shader) {
        this.mRingPaint.setShader(shader);
    }


    public void setRimWidth(int rimWidth) {
        this.mRingThickness = rimWidth;
    }

    public void setSpinSpeed(int spinSpeed) {
        this.mProgressBarStep = spinSpeed;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }


    /**
     * Field initialisers run before the constructor body, so a setText call from the constructor
     * is not overwritten.
     */
    private String[] mLines = {};

    public void setText(String text) {
        this.mText = text;
        // Null text throws. Trailing empty lines are dropped, so "a\n" gives ["a"]. No redraw
        // happens here.
        this.mLines = text.split("\n");
    }

}
