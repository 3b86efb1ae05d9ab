// Stand-in for the WheelView of the cn.qqtheme.framework picker library (not served): a vertical
// wheel of text items; dragging moves the selection an item at a time and tells the listener.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private boolean cycleDisable;
    private DividerConfig dividerConfig;
    private OnItemSelectListener listener;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        setSelectedIndex(selectedIndex);
    }

    /** Moves the wheel to the item (wrapping unless cycling is off) and tells the listener. */
    public void setSelectedIndex(int index) {
        int size = items.size();
        if (size == 0) {
            selectedIndex = 0;
            return;
        }
        selectedIndex = cycleDisable ? Math.max(0, Math.min(size - 1, index)) : ((index % size) + size) % size;
        if (listener != null) {
            listener.onSelected(selectedIndex);
        }
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setDividerConfig(DividerConfig config) {
        this.dividerConfig = config;
        invalidate();
    }

    /** The listener is told the current selection at once, then each change. */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
        if (listener != null && !items.isEmpty()) {
            listener.onSelected(selectedIndex);
        }
    }

    private float itemHeight() {
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            int steps = (int) ((downY - event.getY()) / itemHeight());
            if (steps != 0) {
                downY -= steps * itemHeight();
                setSelectedIndex(selectedIndex + steps);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        float h = itemHeight();
        for (int offset = -VISIBLE / 2; offset <= VISIBLE / 2; offset++) {
            int index = selectedIndex + offset;
            if (items.isEmpty() || (cycleDisable && (index < 0 || index >= items.size()))) {
                continue;
            }
            index = ((index % items.size()) + items.size()) % items.size();
            int alpha = paint.getAlpha();
            paint.setAlpha(offset == 0 ? 255 : 110);
            canvas.drawText(items.get(index), getWidth() / 2f, center + offset * h + paint.getTextSize() / 3f, paint);
            paint.setAlpha(alpha);
        }
        if (dividerConfig != null) {
            Paint line = new Paint();
            line.setColor(dividerConfig.color);
            line.setAlpha(dividerConfig.alpha);
            line.setStrokeWidth(dividerConfig.thick);
            float inset = getWidth() * dividerConfig.ratio;
            canvas.drawLine(inset, center - h / 2, getWidth() - inset, center - h / 2, line);
            canvas.drawLine(inset, center + h / 2, getWidth() - inset, center + h / 2, line);
        }
    }

    /** The lines above and below the selected item: width ratio left out at each end, colour, alpha, thickness in px. */
    public static class DividerConfig {
        public float ratio;
        public int color;
        public int alpha;
        public float thick;
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }
}
