/*
 * Base type for objects that each build one Android Intent through createIntent. Subclasses decide
 * its contents.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import android.content.Intent;

public abstract class JStyleCommandFactory {

    public abstract Intent createIntent();
}
