/*
 * Dagger module carrying the three brand colours (accent, primary and primary dark), passed in at
 * construction and exposed as plain Java fields.
 */
package velrato.android.common.injection.module

import dagger.Module
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.branding.PrimaryDarkColor

@Module
class BrandingModule(@JvmField val accentColor: AccentColor, @JvmField val primaryColor: PrimaryColor, @JvmField val primaryDarkColor: PrimaryDarkColor)
