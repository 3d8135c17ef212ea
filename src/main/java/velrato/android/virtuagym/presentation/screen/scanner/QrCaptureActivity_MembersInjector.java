package velrato.android.virtuagym.presentation.screen.scanner;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for QrCaptureActivity, applied to an activity that already exists; the
 * injector keeps no fields of its own.
 */
public final class QrCaptureActivity_MembersInjector implements MembersInjector<QrCaptureActivity> {

    /**
     * Captures nothing, so the injector is stateless.
     */
    public QrCaptureActivity_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(QrCaptureActivity instance) {
        throw null;
    }

    
}
