package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter;

import android.widget.Toast;

import velrato.virtuagym.client.android.R;

import rx.functions.Action1;

/**
 * Handles the device-out-of-range event by clearing the sync state and telling the user.
 */
public class NeoHealthGoSettingsPresenter$5 implements Action1 {


    public final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$5(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object object) {
        presenter.view.hideWarning();

        // The syncing dialog may not exist, so it is dismissed only when present.
        if (presenter.syncingDialog != null) {
            presenter.syncingDialog.dismiss();
        }

        String message = presenter.resourceRetriever.getString(R.string.bluetooth_device_not_in_range);
        // Uses the non-application context, so the toast is tied to the screen context.
        Toast.makeText(presenter.context, message, Toast.LENGTH_LONG).show();
    }

}
