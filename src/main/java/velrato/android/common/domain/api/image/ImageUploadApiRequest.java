/*
 * Stores the given bitmap in the inherited mImage field and gives upload/image as the endpoint for
 * this image POST request.
 */
package velrato.android.common.domain.api.image;

import android.graphics.Bitmap;

import velrato.android.common.data.api.request.ApiRequestImagePost;

public class ImageUploadApiRequest extends ApiRequestImagePost {


    public ImageUploadApiRequest(Bitmap image) {
        mImage = image;
    }

    @Override
    public String getEndpoint() {
        return "upload/image";
    }
}
