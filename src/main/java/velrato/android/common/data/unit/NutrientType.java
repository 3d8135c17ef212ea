/*
 * Enumerates four nutrients, each with a string resource id for its display name, a fixed integer
 * nutrient number and a string resource id for its unit. Carbohydrates, proteins and fats share
 * the gram unit resource. The public final fields and their getters return the same values.
 */
package velrato.android.common.data.unit;

import velrato.android.features.common.R;

public enum NutrientType {
    KCAL(R.string.calories_short, 208, R.string.calories),
    CARBS(R.string.carbohydrates, 205, R.string.gram_short),
    PROTEIN(R.string.proteins, 203, R.string.gram_short),
    FATS(R.string.fats, 204, R.string.gram_short);

    public final int mNameResId;
    public final int mNutrientNumber;
    public final int mUnitResId;

    NutrientType(int nameResId, int nutrientNumber, int unitResId) {
        this.mNameResId = nameResId;
        mNutrientNumber = nutrientNumber;
        this.mUnitResId = unitResId;
    }

    public int getNameResId() {
        return mNameResId;
    }

    public int getNutrientNumber() {
        return mNutrientNumber;
    }

    public int getUnitResId() {
        return mUnitResId;
    }
}
