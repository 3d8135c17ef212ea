package velrato.android.features.neohealth.domain.model.onyx

/**
 * The raw bytes of one reading notified by the scale, before decoding.
 */
class NeoHealthOnyxNewMeasurement(val rawMeasurement: ByteArray)
