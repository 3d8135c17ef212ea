/*
 * Dagger module keeping only the View's Context, read once at construction.
 */
package velrato.android.common.injection.module

import android.content.Context
import android.view.View
import dagger.Module

@Module
class ViewModule(view: View) {

    @JvmField
    val context: Context = view.context
}
