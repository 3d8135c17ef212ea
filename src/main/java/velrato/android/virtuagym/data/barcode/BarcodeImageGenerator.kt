package velrato.android.virtuagym.data.barcode

import javax.inject.Inject

/**
 * Marks that a check-in barcode screen can draw barcodes; CheckInBarcodeFragment draws the image
 * once this is injected.
 */
class BarcodeImageGenerator @Inject constructor()
