/*
 * dispatchDraw lets the flipper draw its children, then paints one dot per child in a horizontally
 * centred row whose bottom edge sits margin pixels above the view's bottom. Each setter stores its
 * value and invalidates, so the next draw uses it.
 */
package app.restaurant.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A ViewFlipper that draws a row of dots near its bottom, one per child: the shown child's with
 * the current paint, the others with the normal paint.
 */
public class ViewFlipperIndicator extends ViewFlipper {

    private Paint paintCurrent = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius = 10;
    private int margin = 10;

    public ViewFlipperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintCurrent(Paint paintCurrent) {
        this.paintCurrent = paintCurrent;
        invalidate();
    }

    public void setPaintNormal(Paint paintNormal) {
        this.paintNormal = paintNormal;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setMargin(int margin) {
        this.margin = margin;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        float step = 2 * radius + margin;
        // The row spans step times count minus margin. With width 200, 3 children, radius 10 and
        // margin 10, step is 30 and the first centre is at 70, so the dots sit at 70, 100 and 130,
        // centred on 100.
        float x = (getWidth() - step * count + margin) / 2f + radius;
        float y = getHeight() - margin - radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, y, radius, i == getDisplayedChild() ? paintCurrent : paintNormal);
        }
    }
}
