/*
 * Custom view drawing a filled pie from the parallel value and colour arrays given to setData,
 * which triggers a redraw. onDraw recomputes the total and gives each slice a sweep proportional
 * to its value.
 */
package com.seldelix.new_trip_1.ui.mime.main.buy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pie chart: one slice per value, clockwise from the top, in the given colours.
 */
public class PieView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float[] values = new float[0];
    private int[] colors;

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * colors must be at least as long as values, since onDraw indexes both by the same i.
     */
    public void setData(float[] values, int[] colors) {
        this.values = values;
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (float value : values) {
            total += value;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f;
        rect.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        float start = -90;
        for (int i = 0; i < values.length; i++) {
            // Sweeps are in degrees: values 35 and 15 give sweeps of 252 and 108, beginning at
            // -90, the top.
            float sweep = values[i] * 360 / total;
            paint.setColor(colors[i]);
            canvas.drawArc(rect, start, sweep, true, paint);
            start += sweep;
        }
    }
}
