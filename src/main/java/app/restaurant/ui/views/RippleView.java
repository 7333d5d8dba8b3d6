/*
 * onTouchEvent records the touch-down point. performClick animates a radius from 0 to the view's
 * diagonal over 200 ms and redraws on each frame, while draw paints the circle over the children.
 * When the animation ends, the circle is cleared and the listener is called. x and y hold -1 while
 * no touch point is pending, which is how a click with no touch gets the centre.
 */
package app.restaurant.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A button layout that, on a click, draws a circle growing from the touch point (the centre when
 * clicked without a finger) and tells its listener once the circle has filled it.
 */
public class RippleView extends RelativeLayout {

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    private static final long DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener onRippleCompleteListener;
    private float x = -1;
    private float y = -1;
    private float radius;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Translucent white, so the children stay visible under the circle.
        paint.setColor(0x40FFFFFF);
        setClickable(true);
        // A RelativeLayout skips its own drawing by default; without this, the draw override could
        // be bypassed and no circle would appear.
        setWillNotDraw(false);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener onRippleCompleteListener) {
        this.onRippleCompleteListener = onRippleCompleteListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // For example, a 200 by 100 view clicked with no touch grows its circle from (100, 50).
        final float centreX = x < 0 ? getWidth() / 2f : x;
        final float centreY = y < 0 ? getHeight() / 2f : y;
        // The point is reset so that a later click with no touch falls back to the centre instead
        // of reusing this one.
        x = y = -1;
        // The diagonal is the longest distance inside the view, so the circle covers it from any
        // centre point; a 300 by 400 view gives 500.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                // x and y are reassigned on every frame because a new touch-down during the
                // animation overwrites them.
                x = centreX;
                y = centreY;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                radius = 0;
                x = y = -1;
                invalidate();
                if (onRippleCompleteListener != null) {
                    onRippleCompleteListener.onComplete(RippleView.this);
                }
            }
        });
        animator.start();
        return handled;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (radius > 0) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
