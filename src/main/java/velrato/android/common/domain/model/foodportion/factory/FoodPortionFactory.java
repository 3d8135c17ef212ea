package velrato.android.common.domain.model.foodportion.factory;

import velrato.android.common.domain.model.foodportion.FoodPortion;

import javax.inject.Inject;

/**
 * Builds the portions a user adds to a food; such a portion has no remote id yet and is not the default one.
 */
public class FoodPortionFactory {

    @Inject
    public FoodPortionFactory() {
    }

    public FoodPortion create(String name, int weight, double amount, String unit) {
        return new FoodPortion(0, name, weight, amount, unit, false);
    }
}
