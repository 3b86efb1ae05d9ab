package app.base;

import e.d.a.a.d.g_2;
import e.d.a.a.f.f_2;

/**
 * This chart value formatter turns every value into an empty string, which hides the value labels.
 */
public final class EmptyValueFormatter implements f_2 {
    public static final EmptyValueFormatter INSTANCE = new EmptyValueFormatter();

    EmptyValueFormatter() {
    }

    @Override
    public final String a(float f2, g_2 entry) {
        return "";
    }
}
