/*
 * Shared stateless formatter that renders chart values as whole numbers by truncating toward zero,
 * e.g. 12.9 becomes "12" and -0.7 becomes "0".
 */
package app.base;

public final class IntegerAxisFormatter implements com.github.mikephil.charting.formatter.ValueFormatter {

    public static final IntegerAxisFormatter INSTANCE = new IntegerAxisFormatter();

    @Override
    public final String getFormattedValue(float value, com.github.mikephil.charting.data.Entry axis, int index, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        return (int) value + "";
    }
}
