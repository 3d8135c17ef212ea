/*
 * Empty class whose constructor is marked @Inject so Dagger can build it.
 */
package velrato.android.common.presentation.color;

import javax.inject.Inject;

public class ColorFilterFactory {

    @Inject
    public ColorFilterFactory() {}
}
