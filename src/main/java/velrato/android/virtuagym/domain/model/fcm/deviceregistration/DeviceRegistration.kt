package velrato.android.virtuagym.domain.model.fcm.deviceregistration

/**
 * The device's push registration: the FCM token and the guid the server gave the registration.
 */
class DeviceRegistration(var token: String?, var guid: String?)
