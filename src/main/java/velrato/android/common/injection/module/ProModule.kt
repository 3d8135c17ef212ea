package velrato.android.common.injection.module

import dagger.Module

/**
 * Pro screens of the common code; without an app binding they get the ProNavigatorStub.
 */
@Module
class ProModule
