package app.donate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.donate.DonateActivity;

import app.ui.binding.LayoutBinding;

/**
 * Copies the text of the clicked address field to the clipboard and confirms with a toast.
 */
public final class CopyAddressClick implements View.OnClickListener {
    public final DonateActivity activity;

    public CopyAddressClick(DonateActivity donateActivity) {
        this.activity = donateActivity;
    }

    @Override
    public final void onClick(View view) {
        DonateActivity donateActivity = this.activity;
        Intrinsics.checkNotNullParameter(donateActivity, "this$0");
        LayoutBinding layoutBinding = donateActivity.binding;
        String propertyName = "binding";
        if (layoutBinding != null) {
            ClipData newPlainText = ClipData.newPlainText("label", String.valueOf(((TextView) view).getText()));
            ((ClipboardManager) donateActivity.clipboardManager.getValue()).setPrimaryClip(newPlainText);
            // The toast names BTC only for the etBTC view; any other clicked view is reported as
            // ETH.
            String addressType = view.getId() == R.id.etBTC ? "BTC" : "ETH";
            Toast.makeText(donateActivity, addressType + " address copied to clipboard", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null binding is reported through Intrinsics.throwUninitializedPropertyAccessException, and this line throws if that call returns.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
        throw null;
    }
}
