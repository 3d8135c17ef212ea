/*
 * Shows and hides the soft keyboard through an InputMethodManager that field injection must set
 * before either method is called.
 */
package velrato.android.common.presentation.keyboard;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

public class SoftKeyboardController {

    @Inject
    public InputMethodManager inputMethodManager;

    @Inject
    public SoftKeyboardController() {
    }

    public void showKeyboard(final View view) {
        // Posting runs the focus request and showSoftInput later on the view's message queue
        // instead of during the current call.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                inputMethodManager.showSoftInput(view, 0);
            }
        });
    }

    public void hideKeyboard(IBinder windowToken) {
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }
}
