/*
 * Focuses the view and, only if focus was granted, asks the input method manager to show the soft
 * keyboard with the implicit flag.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class ShowKeyboardRunnable(
  private val view: View): Runnable {

  override fun run() {
    if (view.requestFocus()) {
      val context = view.context
      val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
  }
}
