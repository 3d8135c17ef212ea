/*
 * Implements Dagger's MembersInjector interface for ImageUploadRequester, the hook Dagger uses to
 * fill injected members of an existing instance.
 */
package velrato.android.common.domain.api.image;

import dagger.MembersInjector;

public final class ImageUploadRequester_MembersInjector implements MembersInjector<ImageUploadRequester>
{
    @Override
    public void injectMembers(ImageUploadRequester imageUploadRequester)
    {
        throw null;
    }
}
