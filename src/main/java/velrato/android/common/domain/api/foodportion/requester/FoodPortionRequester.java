package velrato.android.common.domain.api.foodportion.requester;

import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.domain.model.foodportion.FoodPortionMapper;

import javax.inject.Inject;

/**
 * Requester for food portions; the mapper is filled in by injection after construction.
 */
public class FoodPortionRequester extends ApiRequester {

    @Inject
    public FoodPortionMapper mapper;

    @Inject
    public FoodPortionRequester() {

    }
}
