/*
 * Declares an empty class with no members and no behavior.
 */
package velrato.android.virtuagym.domain.extensions

class ExtensionsUtils
