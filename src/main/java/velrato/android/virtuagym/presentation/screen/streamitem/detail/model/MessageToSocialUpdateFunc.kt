/*
 * Stateless singleton mapping a message to a social update through toSocialUpdate(true); a null
 * message yields null instead of failing.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model

import velrato.android.common.domain.model.message.Message
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import rx.functions.Func1

internal object MessageToSocialUpdateFunc : Func1<Message, SocialUpdate> {
    override fun call(message: Message?): SocialUpdate? {
        return message?.toSocialUpdate(true)
    }
}
