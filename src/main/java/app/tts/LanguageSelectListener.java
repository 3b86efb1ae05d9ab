/*
 * Handles a pick in a language list dialog. It saves the chosen entry as the voice_language
 * preference, then calls destroy, getTts, clearLoadedSounds and checkTtsReady in order, and
 * finally forwards the click.
 */
package app.tts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import org.json.JSONArray;
import org.json.JSONException;

public class LanguageSelectListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final JSONArray languages;
    public final OnClickListener listener;
    public final TtsManager3 fragment;

    public LanguageSelectListener(TtsManager3 fragment, Context context, JSONArray languages, OnClickListener listener) {

        this.fragment = fragment;
        this.context = context;
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        try {
            // The which index looks up the languages array, so the array's order must match the
            // dialog's items. A failed lookup is only logged.
            TtsPrefs.putString2(context, "voice_language", languages.getString(which));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These calls still run when saving failed, using whatever voice_language was stored
        // before.
        fragment.destroy();
        fragment.getTts();

        // 清空音频
        SoundUtils.getInstance(context).clearLoadedSounds();

        // 刷新
        fragment.checkTtsReady();

        // The optional listener gets the same dialog and index after the dialog has already been
        // dismissed.
        if(listener != null) {

            listener.onClick(dialog, which);
        }
    }
}
