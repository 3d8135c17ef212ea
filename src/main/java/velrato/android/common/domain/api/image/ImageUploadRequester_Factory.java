/*
 * Implements Dagger's Factory interface for ImageUploadRequester, exposing the get method the
 * dependency graph calls.
 */
package velrato.android.common.domain.api.image;

import dagger.internal.Factory;

public final class ImageUploadRequester_Factory implements Factory<ImageUploadRequester>
{
    @Override
    public ImageUploadRequester get()
    {
        throw null;
    }
}
