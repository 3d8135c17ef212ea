package velrato.android.common.injection.module

import dagger.Module

/**
 * Provides the user's unit systems and the units that follow from them (see the UnitModule_*
 * factories); the choices are read from the profile prefs on each call.
 */
@Module
class UnitModule
