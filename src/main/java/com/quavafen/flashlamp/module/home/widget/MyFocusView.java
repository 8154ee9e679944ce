/*
 * A FrameLayout that clears a circular hole in its drawing and reports taps inside that circle.
 * The circle defaults to centre (150, 100) with radius 80 in view pixels, and setFocusCircle moves
 * it. A tap counts only when both the down and the up fall inside the circle, and it goes to the
 * listener given to setFocusClickListener, not to the standard click listener.
 */
package com.quavafen.flashlamp.module.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyFocusView extends FrameLayout{

    private  int center_x = 150;
    private int center_y = 100;
    private int radius = 80;
    private Paint paint;
    private OnClickListener clickListener;
    private boolean pressed = false;

    public MyFocusView(@NonNull Context context) {
        super(context);
        init();
    }

    public MyFocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public MyFocusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR mode punches a transparent hole where the circle is drawn
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);
    }

    private boolean isInside(MotionEvent event){
        // Strict comparison of squared distance with radius squared: with the defaults, a touch at
        // (150, 179) gives 6241 < 6400 and counts, while (150, 180) gives 6400 and does not, so
        // the rim is outside.
        return (Math.pow(radius, 2) > (Math.pow(event.getX() - center_x, 2) + Math.pow(event.getY() - center_y, 2)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With CLEAR, the circle's pixels are erased to transparent, with anti-aliased edges.
        canvas.drawCircle(center_x, center_y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Recomputed on every down, so a down outside the circle cancels any earlier
                // press.
                if (isInside(event)){
                    pressed = true;
                }else {
                    pressed = false;
                }
                // A press inside the circle is kept, so that its up event reaches this view.
                return super.onTouchEvent(event) || pressed;
            case MotionEvent.ACTION_UP:
                // An up outside the circle, or one following a down outside it, falls through to
                // the default handling.
                if (pressed && isInside(event) && clickListener != null){
                    clickListener.onClick(this);
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }

    public void setFocusCircle(int x, int y, int r){
        center_x = x;
        center_y = y;
        radius = r;
        // Invalidates so onDraw redraws the hole at the new position.
        invalidate();
    }

    public void setFocusClickListener(OnClickListener listener){
        this.clickListener = listener;
    }
}
