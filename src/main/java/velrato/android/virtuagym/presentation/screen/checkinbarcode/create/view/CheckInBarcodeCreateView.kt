package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view

/**
 * Lets the presenter and the click handler read both inputs and flag errors on the id field.
 */
interface CheckInBarcodeCreateView {

    fun getBarcodeName(): String
    fun getBarcodeId(): String
    fun showIdError(msgStringId: String?)
    fun adjustSoftInput()
}
