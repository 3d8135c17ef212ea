/*
 * ApiGetResponse for a list of FoodInstance; its private list starts empty when an instance is
 * built.
 */
package velrato.android.common.domain.api.foodinstance.response;

import velrato.android.common.data.api.response.ApiGetResponse;
import velrato.android.common.data.api.response.ApiResponse;
import velrato.android.common.domain.model.foodinstance.FoodInstance;

import java.util.ArrayList;
import java.util.List;

public class FoodInstanceGetResponse implements ApiGetResponse<List<FoodInstance>>  {

    private List<FoodInstance> foodInstances = new ArrayList<>();

    public FoodInstanceGetResponse(List<FoodInstance> foodInstances, ApiResponse apiResponse) {

    }
}
