/*
 * Declares one call that fetches clubs as an RxJava Single emitting a list.
 */
package velrato.android.common.domain.api.club.requester;

import velrato.android.common.domain.model.club.Club;

import java.util.List;

import rx.Single;

public interface IClubRequester {
    Single<List<Club>> requestClubs();
}
