/*
 * Lets an ApiResponseParser be used as an RxJava Func1, for example in a map step. call delegates
 * to the parser given at construction, so a body that fails to parse comes out as an empty list
 * rather than an error.
 */
package velrato.android.common.data.json;

import velrato.android.common.data.api.jsonModel.JsonModel;
import velrato.android.common.data.api.response.ApiResponse;

import java.util.List;

import rx.functions.Func1;

/**
 * Maps an ApiResponse to the json models parsed by the given parser.
 */
public class ParseApiResponseToJsonModels<JsonModelType extends JsonModel> implements Func1<ApiResponse, List<JsonModelType>> {

    public ApiResponseParser<?, JsonModelType> mParser;

    public ParseApiResponseToJsonModels(ApiResponseParser<?, JsonModelType> parser) {
        mParser = parser;
    }

    @Override
    public List<JsonModelType> call(ApiResponse apiResponse) {
        return mParser.parse(apiResponse);
    }
}
