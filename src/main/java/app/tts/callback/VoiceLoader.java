/*
 * Interface for building a list of VoiceLanguage entries from a context, a boolean service flag
 * and resources.
 */
package app.tts.callback;

import android.content.Context;
import android.content.res.Resources;

import app.tts.VoiceLanguage;

import java.util.ArrayList;

public interface VoiceLoader {

    public ArrayList<VoiceLanguage> loadVoices(Context context, boolean service, Resources resources);
}
