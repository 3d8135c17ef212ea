/*
 * Implements Dagger's MembersInjector interface for MessageRequester, the hook Dagger uses to fill
 * injected members of an existing instance.
 */
package velrato.android.common.domain.api.message.requester;

import dagger.MembersInjector;

public final class MessageRequester_MembersInjector implements MembersInjector<MessageRequester>
{
    @Override
    public void injectMembers(MessageRequester messageRequester)
    {
        throw null;
    }
}
