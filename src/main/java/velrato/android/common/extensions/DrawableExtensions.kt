package velrato.android.common.extensions

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints the drawable with [color]. */
fun Drawable.tint(color: Int) = DrawableCompat.setTint(this, color)
