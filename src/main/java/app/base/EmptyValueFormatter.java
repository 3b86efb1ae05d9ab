/*
 * Y-axis value formatter that returns an empty string for every value, so labels drawn with it
 * show no text. INSTANCE is the shared one.
 */
package app.base;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public final class EmptyValueFormatter implements YAxisValueFormatter {
    public static final EmptyValueFormatter INSTANCE = new EmptyValueFormatter();

    EmptyValueFormatter() {
    }

    @Override
    public final String getFormattedValue(float f2, YAxis entry) {
        return "";
    }
}
