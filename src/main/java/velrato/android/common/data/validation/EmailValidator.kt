package velrato.android.common.data.validation

import android.util.Patterns

/** Checks that text has the form of an email address. */
object EmailValidator {
    @JvmStatic
    fun isValidEmail(email: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
