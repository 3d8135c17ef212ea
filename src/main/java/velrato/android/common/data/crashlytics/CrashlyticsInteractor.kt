/*
 * Declares an empty class whose only member is an empty companion object.
 */
package velrato.android.common.data.crashlytics

class CrashlyticsInteractor {

    companion object
}
