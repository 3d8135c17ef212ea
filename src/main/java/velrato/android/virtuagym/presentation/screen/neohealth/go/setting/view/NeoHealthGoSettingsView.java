/*
 * Defines the operations a settings screen offers: showing dialogs and messages, filling the
 * steps, height, birth date and gender rows, toggling a warning, and reporting sync progress, sync
 * errors, reminder activation and permission denial.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view;

import android.app.Dialog;

public interface NeoHealthGoSettingsView {

    void showDialog(Dialog dialog);

    void setImage(int resId);

    void showMessage(int resId);

    void setStepsText(String text);

    void setHeight(String height);

    void setBirthDate(String birthDateText);

    void setGenderText(String genderText);

    void setGenderIcon(int resId);

    void showWarning();

    void hideWarning();

    void showProgress();

    void showSyncing();

    void showSyncError();

    void showReminderEnabled();

    void showPermissionDenied();
}
