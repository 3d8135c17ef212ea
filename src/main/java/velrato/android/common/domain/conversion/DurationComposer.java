/*
 * Injectable class with no state or behaviour of its own.
 */
package velrato.android.common.domain.conversion;

import javax.inject.Inject;

public class DurationComposer {

    @Inject
    public DurationComposer() {
    }
}
