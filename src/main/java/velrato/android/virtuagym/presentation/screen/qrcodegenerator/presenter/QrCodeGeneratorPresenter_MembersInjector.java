package velrato.android.virtuagym.presentation.screen.qrcodegenerator.presenter;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for QrCodeGeneratorPresenter; with no fields, injectMembers depends only
 * on the instance it receives.
 */
public final class QrCodeGeneratorPresenter_MembersInjector implements MembersInjector<QrCodeGeneratorPresenter> {

    /**
     * No-argument constructor: there is nothing to capture.
     */
    public QrCodeGeneratorPresenter_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(QrCodeGeneratorPresenter instance) {
        throw null;
    }

    
}
