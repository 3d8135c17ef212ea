package velrato.android.common.data.unit

/**
 * This enum represents all possible values of an energy unit.
 */
enum class EnergyUnit {
    KCAL;
}
