/*
 * Names the length unit system as metric or imperial; each predicate is a reference comparison
 * that is true for exactly one constant.
 */
package velrato.android.common.domain.unitsystem;

public enum LengthUnitSystem {
    METRIC, IMPERIAL;

    public boolean isImperial() {
        return this == IMPERIAL;
    }

    public boolean isMetric() {
        return this == METRIC;
    }
}
