package velrato.android.features.neohealth.domain.model.onyx.request.write

/**
 * The user profile the scale needs before it measures: command 0xFE, then user group, gender
 * (1 male, 2 female), activity level (0 or 1), weight in kg, height in cm and unit (1 metric,
 * 2 imperial) as one byte each, then an XOR checksum of bytes 1 to 6.
 */
class UserProfilePacket(
    val userGroup: Int,
    val gender: Int,
    val activityLevel: Int,
    val weightKilograms: Int,
    val heightCentimeters: Int,
    val unit: Int
) {
    val bytes: ByteArray
        get() {
            val packet = byteArrayOf(0xFE.toByte(), userGroup.toByte(), gender.toByte(), activityLevel.toByte(),
                    weightKilograms.toByte(), heightCentimeters.toByte(), unit.toByte(), 0)
            packet[7] = (1..6).fold(0) { checksum, i -> checksum xor packet[i].toInt() }.toByte()
            return packet
        }
}
