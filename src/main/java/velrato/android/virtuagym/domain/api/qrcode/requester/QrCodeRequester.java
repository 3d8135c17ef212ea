/*
 * ApiRequester subclass with an injectable no-argument constructor, so Dagger can create it with
 * no extra bindings.
 */
package velrato.android.virtuagym.domain.api.qrcode.requester;

import velrato.android.common.data.api.requester.ApiRequester;

import javax.inject.Inject;

public class QrCodeRequester extends ApiRequester {

    @Inject
    public QrCodeRequester() {
    }

}
