/*
 * Shows an indeterminate progress dialog for device syncing, tinted with the app's accent color.
 * It first shows a "connecting" message in onCreate, and each updateProgress call then replaces it
 * with a "done/total" counter.
 */
package velrato.android.virtuagym.presentation.screen.neohealth;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;

import dagger.internal.Preconditions;

import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.injection.qualifier.NonApplication;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent;
import velrato.virtuagym.client.android.R;

import java.util.Locale;

import javax.inject.Inject;

public class JStyleSyncingDialog extends ProgressDialog {
    @Inject
    public AccentColor accentColor;

    /**
     * Set from the remainingDays of the first updateProgress call, which serves as the total for
     * every later call.
     */
    public int totalCount;
    public boolean firstUpdate = true;

    public JStyleSyncingDialog(@NonApplication Context context) {
        super(context);

        setIndeterminate(true);
    }

    public void updateProgress(int remainingDays) {
        if (firstUpdate) {
            totalCount = remainingDays;
            firstUpdate = false;
        }
        // For example, a first call with 10 sets totalCount to 10 and shows "0/10"; a later call
        // with 4 shows "6/10". Locale.ENGLISH keeps the digits ASCII whatever the device locale
        // is.
        setMessage(String.format(Locale.ENGLISH, "%s %d/%d", getContext().getString(R.string.sync_status_syncing), totalCount - remainingDays, totalCount));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProgressBar mProgressBar = (ProgressBar) findViewById(android.R.id.progress);

        // The accent color is read from the fitness view component reached through the progress
        // bar, and it is stored in the injected field here.
        AccentColor color = ((DaggerFitnessViewComponent) Injector.Companion.getFitnessViewComponent(mProgressBar)).applicationComponent.accentColor();
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method");
        accentColor = color;

        // SRC_IN draws only the accent color onto the spinner's existing pixels.
        mProgressBar.getIndeterminateDrawable().setColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_IN);
        setMessage(getContext().getString(R.string.connecting));
    }
}
