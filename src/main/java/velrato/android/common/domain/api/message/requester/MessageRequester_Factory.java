/*
 * Implements Dagger's Factory interface for MessageRequester, exposing the get method the
 * dependency graph calls.
 */
package velrato.android.common.domain.api.message.requester;

import dagger.internal.Factory;

public final class MessageRequester_Factory implements Factory<MessageRequester>
{
    @Override
    public MessageRequester get()
    {
        throw null;
    }
}
