/*
 * Empty Dagger module with a blank companion and no bindings.
 */
package velrato.android.features.neohealth.injection.module

import dagger.Module

@Module
class NeoHealthGoServiceModuleProvider {

    companion object

}
