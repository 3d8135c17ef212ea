/*
 * Wraps a bitmap in an ImageUploadApiRequest and passes it to the inherited apiClient. The caller
 * gets back that client's Single of ApiResponse and subscribes to it.
 */
package velrato.android.common.domain.api.image;

import android.graphics.Bitmap;

import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.data.api.response.ApiResponse;

import javax.inject.Inject;

import rx.Single;

public class ImageUploadRequester extends ApiRequester {

    @Inject
    public ImageUploadRequester() {
    }

    public Single<ApiResponse> uploadImage(Bitmap image) {
        ImageUploadApiRequest apiRequest = new ImageUploadApiRequest(image);
        return apiClient.request(apiRequest);
    }
}
