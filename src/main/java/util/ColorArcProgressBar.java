/*
 * A score gauge view: a translucent 270-degree track, a white arc in proportion to a 0–100 value,
 * the value in the center, a title above it and a unit below. The setters store or clamp the value
 * and invalidate the view. onDraw then computes all geometry from the current size, so the layout
 * alone sets the gauge's size. Stroke widths and text sizes are scaled by screen density in the
 * constructor.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度条：270度的圆弧，中间显示当前分数，上面是标题，下面是单位（信用分页面用）
 */
public class ColorArcProgressBar extends View {

    /**
     * Angles run clockwise from 3 o'clock, so the arc starts at the lower left (135), sweeps 270,
     * ends at the lower right (45), and leaves the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private static final int MAX_VALUES = 100;

    private Paint bgArcPaint;
    private Paint progressPaint;
    private Paint valuePaint;
    private Paint textPaint;
    private RectF arcRect = new RectF();

    private int currentValues = 0;
    private String title = "";
    private String unit = "";

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;

        bgArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        bgArcPaint.setStrokeWidth(6 * density);
        bgArcPaint.setColor(Color.parseColor("#66ffffff"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setColor(Color.WHITE);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(40 * density);
        valuePaint.setColor(Color.WHITE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(13 * density);
        textPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        // Diameter is the smaller padded side minus one stroke width, because half the
        // round-capped stroke lies outside the path. For a 200×200 view at density 2, stroke 12
        // gives size 188 and a rect from 6 to 194.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);

        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, bgArcPaint);
        // The sweep is computed in float, so a value of 50 sweeps 135 degrees and 0 draws nothing.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * currentValues / MAX_VALUES, false, progressPaint);

        // At density 2 the value text is 80 px and the labels 26 px, so the baselines fall at
        // cy+26.7 for the value, cy−53 for the title and cy+78.7 for the unit.
        canvas.drawText(String.valueOf(currentValues), cx, cy + valuePaint.getTextSize() / 3, valuePaint);
        canvas.drawText(title, cx, cy - valuePaint.getTextSize() / 2 - textPaint.getTextSize() / 2, textPaint);
        canvas.drawText(unit, cx, cy + valuePaint.getTextSize() / 3 + textPaint.getTextSize() * 2, textPaint);
    }

    /**
     * 当前分数（0-100）
     */
    public void setCurrentValues(int currentValues) {
        // Out-of-range input is clamped, so 120 becomes 100 and −5 becomes 0.
        if (currentValues < 0) {
            currentValues = 0;
        }
        if (currentValues > MAX_VALUES) {
            currentValues = MAX_VALUES;
        }
        this.currentValues = currentValues;
        invalidate();
    }

    /**
     * 圆弧中间上方的标题
     */
    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    /**
     * 分数下方的文字
     */
    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }
}
