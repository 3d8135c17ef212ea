/*
 * Screen contract a presenter drives: error and message text, a loading indicator, image and title
 * by resource id, subtitle, value and hint strings, and a prepared Dialog.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.view;

import android.app.Dialog;

public interface NeoHealthOneSettingsView {

    void showError(String errorMessage);

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void setImage(int resId);

    void setTitle(int resId);

    void setSubtitle(String resString);

    void showValue(String extraValue);

    void showHint(String hint);

    void showDialog(Dialog dialog);
}
