/*
 * A self-drawn view whose only state is checked. A click goes through performClick to setChecked,
 * which redraws and calls the listener, and onDraw reads checked for both the track colour and the
 * thumb side.
 */
package com.quavafen.flashlamp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * On/off switch: a rounded track with a round thumb; a click toggles it.
 */
public class SwitchButton extends View {

    public interface OnSwitchChangeListener {
        void onSwitchChange(boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnSwitchChangeListener listener;

    public SwitchButton(@NonNull Context context) {
        this(context, null);
    }

    public SwitchButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so a tap reaches performClick without the caller setting a click listener.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state and always tells the listener, also when the state does not change.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onSwitchChange(checked);
        }
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick, so an OnClickListener set on this view already sees
        // the new state.
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp, which is 100 by 60 px at density 2. resolveSize keeps an exact
        // size from the parent or caps the size at the parent's maximum.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        paint.setColor(checked ? 0xFF4CD964 : 0xFFDDDDDD);
        canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        float thumbRadius = radius * 0.85f;
        // The thumb centre sits one radius in from the end: at 100 by 60 px the radius is 30 and
        // the thumb radius 25.5, with the centre at x 30 when off and x 70 when on.
        canvas.drawCircle(checked ? width - radius : radius, radius, thumbRadius, paint);
    }
}
