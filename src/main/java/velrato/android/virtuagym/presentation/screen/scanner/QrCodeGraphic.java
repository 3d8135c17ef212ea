package velrato.android.virtuagym.presentation.screen.scanner;

import velrato.android.common.presentation.camera.GraphicOverlay;

/**
 * Graphic instance for rendering the qr code graphic within the graphic overlay view.
 */
public class QrCodeGraphic extends GraphicOverlay.Graphic {

}
