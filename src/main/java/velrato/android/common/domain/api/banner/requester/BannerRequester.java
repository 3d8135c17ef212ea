/*
 * Injectable banner requester that carries a BannerApiResponseParser and a BannerMapper; Dagger
 * sets both public fields after calling the no-argument constructor, so neither is usable inside
 * it.
 */
package velrato.android.common.domain.api.banner.requester;

import velrato.android.common.data.api.requester.ApiRequester;
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser;
import velrato.android.common.domain.model.banner.BannerMapper;

import javax.inject.Inject;

public class BannerRequester extends ApiRequester {

    @Inject public BannerApiResponseParser bannerApiResponseParser;
    @Inject public BannerMapper bannerMapper;

    @Inject
    public BannerRequester() {
        super();
    }

}
