/*
 * Custom view that draws five stars in a row, gray underneath and orange up to the current score.
 * onMeasure fits the stars plus padding, and onDraw rebuilds the shared starPath for each star and
 * clips the orange fill for a fractional star. setStarMark clamps the score to 0..5 and redraws;
 * touches set whole-number scores through it unless setClickStar(false) was called.
 */
package custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分控件：5颗星，按分数(0-5，可以有小数)把星星涂满
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private float starMark = 0.0f;
    private boolean clickStar = true;//是否可以点击选择分数

    private float starSize;
    private float starDistance;
    private Paint emptyPaint;
    private Paint fillPaint;
    private Path starPath = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes scale with screen density; at density 2 a star is 28px wide and the gap is 8px.
        float density = getResources().getDisplayMetrics().density;
        starSize = 14 * density;
        starDistance = 4 * density;

        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.parseColor("#dddddd"));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#ffb400"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps: at density 2 that is 5*28 + 4*8 = 172px plus horizontal
        // padding; resolveSize lets an exact or smaller parent limit override it.
        int width = (int) (starSize * STAR_COUNT + starDistance * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starDistance);
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // fill is the covered fraction: with starMark 3.5, stars 0 to 2 get 3.5, 2.5 and 1.5
            // and fill fully, star 3 gets 0.5 and is clipped to its left half, and star 4 gets
            // -0.5 and stays gray.
            float fill = starMark - i;//这颗星要涂满的比例
            if (fill >= 1) {
                canvas.drawPath(starPath, fillPaint);
            } else if (fill > 0) {
                // save and restore keep the clip from shrinking the drawable area for the stars
                // that follow.
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * 以(left, top)为左上角、边长starSize的五角星
     */
    private void buildStar(float left, float top) {
        float r = starSize / 2;
        float cx = left + r;
        float cy = top + r;
        // Inner vertices sit at 0.4 of the outer radius; the ten points alternate outer and inner
        // every 36 degrees, starting straight up at -90.
        float inner = r * 0.4f;
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float radius = (k % 2 == 0) ? r : inner;
            float px = (float) (cx + radius * Math.cos(angle));
            float py = (float) (cy + radius * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickStar) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX() - getPaddingLeft();
            // Each star plus its gap is one slot; at density 2, x = 30 gives 30/36 truncated to 0,
            // plus 1, so one star, while x = 200 gives 6, which setStarMark clamps to 5.
            int mark = (int) (x / (starSize + starDistance)) + 1;
            setStarMark(mark);
        }
        // Returning true consumes the gesture, so the view keeps receiving its MOVE events.
        return true;
    }

    /**
     * 设置分数（0-5）
     */
    public void setStarMark(float mark) {
        if (mark < 0) {
            mark = 0;
        }
        if (mark > STAR_COUNT) {
            mark = STAR_COUNT;
        }
        this.starMark = mark;
        invalidate();
    }

    /**
     * 设置是否可以点击选择分数
     */
    public void setClickStar(boolean clickStar) {
        this.clickStar = clickStar;
    }
}
