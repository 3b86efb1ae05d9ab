package app.base;

public final class IntegerAxisFormatter implements e.d.a.a.f.e_2 {

    public static final IntegerAxisFormatter INSTANCE = new IntegerAxisFormatter();

    @Override // e.d.a.a.f.e_2
    public final String a(float value, e.d.a.a.e.l axis, int index, e.d.a.a.l.g_2 viewPortHandler) {
        int defaultState = CaloriesChartFragment.DEFAULT_STATE;
        return (int) value + "";
    }
}
