/*
 * Holds a WeightChartFragment as a WeightDialog.FragmentCallback; the class stores it and adds no
 * behaviour of its own.
 */
package app.base;

import app.datepicker.WeightDialog;

public final class ActionCallback implements WeightDialog.FragmentCallback {

    public final WeightChartFragment fragment;

    public ActionCallback(WeightChartFragment weightChartFragment) {
        this.fragment = weightChartFragment;
    }
}
