package velrato.android.common.domain.model.fooddefinition.factory;

import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.fooddefinition.FoodDefinition;

import javax.inject.Inject;

/**
 * Builds a food the user adds himself: owned by the logged in user in the active club, editable, not verified and
 * dirty so the next sync sends it.
 */
public class FoodDefinitionFactory {

    @Inject public UserDetails userDetails;

    @Inject
    public FoodDefinitionFactory() {
    }

    public FoodDefinition create(String name, String brand, double kcal, String nutritionValues) {
        return new FoodDefinition(null, null, name, null, kcal, userDetails.getLoggedInUserId(), (int) userDetails.getActiveClubId(),
                nutritionValues, false, true, 0, null, null, 0, brand, null, name, null, null, null, true, false,
                Timestamp.FACTORY.now(), false);
    }
}
