package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard that an edit field holds.
 */
public class KeyboardHelper {
    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token names the window whose keyboard is hidden; a field not attached
        // to a window has none.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
