/*
 * Sends mImage as a multipart form with one part named image and file name image.jpg, compressed
 * to JPEG at quality 90 out of 100.
 */
package velrato.android.common.data.api.request;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POSTs mImage as a JPEG in a multipart form field named "image".
 */
public abstract class ApiRequestImagePost extends ApiRequest {

    /**
     * Must be set before buildRequest, because prepareRequest compresses it there.
     */
    public Bitmap mImage;

    @Override
    public void prepareRequest() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
        // This replaces the base prepareRequest, so setRequestMethod and setRequestBody are not
        // called.
        setMethod("POST", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "image.jpg", image).build());
    }
}
