/*
 * Empty injectable class whose only member is the Dagger-visible no-argument constructor.
 */
package velrato.android.common.domain.model.club;

import javax.inject.Inject;

public class ClubJsonModelMapper {

    @Inject
    public ClubJsonModelMapper() {
    }
}
