// Stand-in for com.contrarywind.view.WheelView (the wheel of Android-PickerView, not served): shows five rows
// of an adapter's items with the selected one in the centre. Dragging moves the selection, tapping a row
// selects it; on release a changed selection is reported to the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private boolean centerLabel = true;
    private String label;
    private int current;
    private int downItem;
    private float offset;
    private float downY;
    private float lastY;
    private int colorCenter = 0xFF2A2A2A;
    private int colorOut = 0xFFA8A8A8;
    private int colorDivider = 0xFFD5D5D5;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        current = Math.max(0, Math.min(item, count() - 1));
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setTextColorCenter(int color) {
        colorCenter = color;
    }

    public void setTextColorOut(int color) {
        colorOut = color;
    }

    public void setDividerColor(int color) {
        colorDivider = color;
    }

    public void setTextSize(float sp) {
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * 2.2f;
    }

    /** The index k rows away from the selection, or -1 past the ends of a non-cyclic wheel. */
    private int step(int k) {
        int n = count(), i = current + k;
        if (n == 0) return -1;
        if (cyclic) return (i % n + n) % n;
        return i < 0 || i >= n ? -1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * 5), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), cy = getHeight() / 2f;
        paint.setColor(colorDivider);
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, paint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int k = -3; k <= 3; k++) {
            int i = step(k);
            if (i < 0) continue;
            float y = cy + k * h + offset;
            boolean centre = Math.abs(y - cy) < h / 2;
            Object item = adapter.getItem(i);
            String text = item instanceof Integer ? String.format("%02d", item) : String.valueOf(item);
            if (label != null && (centre || !centerLabel)) text += label;
            paint.setColor(centre ? colorCenter : colorOut);
            canvas.drawText(text, getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = y;
                downItem = current;
                break;
            case MotionEvent.ACTION_MOVE:
                offset += y - lastY;
                lastY = y;
                while (offset > h / 2 && step(-1) >= 0) {
                    current = step(-1);
                    offset -= h;
                }
                while (offset < -h / 2 && step(1) >= 0) {
                    current = step(1);
                    offset += h;
                }
                if (!cyclic && (step(-1) < 0 && offset > 0 || step(1) < 0 && offset < 0)) offset = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(y - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // A tap selects the row under the finger.
                    int k = Math.round((y - getHeight() / 2f) / h);
                    if (step(k) >= 0) current = step(k);
                }
                offset = 0;
                // On release, the selection stops where the finger left it, and the listener is
                // called at once and only if the item changed. The library's wheel instead keeps
                // scrolling with fling inertia, settles on a row, and reports the selection
                // through a delayed post.
                if (current != downItem && listener != null) listener.onItemSelected(current);
                break;
        }
        invalidate();
        return true;
    }
}
