/*
 * Handles a choice in a weight-unit dialog. For index 0 or 1 it saves the index as the weight unit
 * and opens a WeightDialog for the stored date, with the chart fragment as its third argument. It
 * then asks the fragment's refresh listener to refresh BMI, if one is set, and records the update
 * time. The clicked dialog is dismissed in every case.
 */
package app.base;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import app.datepicker.WeightDialog;
import app.settings2.AppPrefs;
import org.joda.time.LocalDate;

public final class WeightDialogListener implements DialogInterface.OnClickListener {
    public final WeightChartFragment owner;
    public final LocalDate date;

    public WeightDialogListener(WeightChartFragment chartFragment, LocalDate localDate) {
        this.owner = chartFragment;
        this.date = localDate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WeightChartFragment chartFragment = this.owner;
        LocalDate localDate = this.date;
        // Dialog button constants such as DialogInterface.BUTTON_POSITIVE are negative, so they
        // skip saving and only dismiss.
        if (i == 0 || i == 1) {
            AppPrefs.saveWeightUnit(chartFragment.activity, i);
            WeightDialog weightDialog = new WeightDialog(chartFragment.activity, true, chartFragment);
            // The date is set after construction and before show, so the dialog has it when it
            // displays.
            weightDialog.selectedDate = localDate;
            FragmentManager fragmentManager = chartFragment.getFragmentManager();
            weightDialog.show(fragmentManager, "WeightSetDialog");
            WeightChartFragment.RefreshListener refreshListener = chartFragment.refreshListener;
            if (refreshListener != null) {
                refreshListener.refreshBmi();
            }
            // The timestamp is saved right after the unit change and the refresh request, even
            // though the WeightDialog has only just been shown.
            AppPrefs.saveLongValue(chartFragment.getContext(), "last_update_user_status_time", System.currentTimeMillis());
        }
        dialogInterface.dismiss();
    }
}
