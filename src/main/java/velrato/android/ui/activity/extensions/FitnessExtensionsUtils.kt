/*
 * Declares an empty class with no members or behaviour.
 */
package velrato.android.ui.activity.extensions

class FitnessExtensionsUtils
