/*
 * Dialog button listener that only dismisses the dialog; the constructor ignores its argument.
 */
package app.tts;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {

    public DismissListener(TtsManager3 fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
