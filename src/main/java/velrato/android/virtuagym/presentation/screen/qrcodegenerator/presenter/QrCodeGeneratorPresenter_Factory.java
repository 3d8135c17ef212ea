package velrato.android.virtuagym.presentation.screen.qrcodegenerator.presenter;

import dagger.internal.Factory;

/**
 * Dagger Factory binding for QrCodeGeneratorPresenter; get() creates the presenter with its
 * no-argument constructor, and the factory holds no fields.
 */
public final class QrCodeGeneratorPresenter_Factory implements Factory<QrCodeGeneratorPresenter> {

    @Override
    public QrCodeGeneratorPresenter get() {
        new QrCodeGeneratorPresenter();
        throw null;
    }

    
}
