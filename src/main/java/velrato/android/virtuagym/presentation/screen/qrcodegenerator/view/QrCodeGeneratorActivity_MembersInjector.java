package velrato.android.virtuagym.presentation.screen.qrcodegenerator.view;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for QrCodeGeneratorActivity, applied to an existing activity instance;
 * the injector declares no fields.
 */
public final class QrCodeGeneratorActivity_MembersInjector implements MembersInjector<QrCodeGeneratorActivity> {

    /**
     * Stores no providers, so one injector can be reused for every activity instance.
     */
    public QrCodeGeneratorActivity_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(QrCodeGeneratorActivity instance) {
        throw null;
    }

    
}
