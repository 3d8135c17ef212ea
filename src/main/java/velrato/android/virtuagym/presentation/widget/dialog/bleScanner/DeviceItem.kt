package velrato.android.virtuagym.presentation.widget.dialog.bleScanner

/**
 * Name and address of a scanned device; the address is the key for skipping repeats.
 */
class DeviceItem(val name: String, val address: String)
