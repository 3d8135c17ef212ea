package velrato.android.virtuagym.presentation.widget.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import velrato.android.common.presentation.permission.PermissionRequester
import javax.inject.Inject

/**
 * Lets the user take a photo with the camera or pick one from the gallery, and hands the picked image back
 * as a bitmap once the screen receives the result.
 */
class ImagePickerController @Inject constructor() {

    /** Starts the picker screens; activities implement it through their own startActivityForResult. */
    interface ActivityStarter {
        fun startActivityForResult(intent: Intent, requestCode: Int)
    }

    interface Listener {
        fun onImageReady(bitmap: Bitmap)
        fun onImageError()
    }

    @Inject lateinit var context: Context
    @Inject lateinit var fragmentActivity: FragmentActivity
    @Inject lateinit var permissionRequester: PermissionRequester

    fun openCamera(starter: ActivityStarter) = starter.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)

    fun openGallery(starter: ActivityStarter) =
        starter.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)

    fun launchCameraCapture(starter: ActivityStarter) = openCamera(starter)

    fun launchCameraPick(starter: ActivityStarter) = openCamera(starter)

    fun launchGalleryPick(starter: ActivityStarter) = openGallery(starter)

    fun isImageRequest(requestCode: Int) = requestCode == REQUEST_CAMERA || requestCode == REQUEST_GALLERY

    /** The camera returns a thumbnail bitmap, the gallery a content uri that is decoded here. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: Listener) {
        if (!isImageRequest(requestCode) || resultCode != Activity.RESULT_OK) return
        val bitmap = try {
            if (requestCode == REQUEST_CAMERA) {
                data?.extras?.get("data") as Bitmap?
            } else {
                data?.data?.let { uri -> context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
            }
        } catch (e: Exception) {
            null
        }
        if (bitmap != null) listener.onImageReady(bitmap) else listener.onImageError()
    }

    companion object {
        const val REQUEST_CAMERA = 36
        const val REQUEST_GALLERY = 37
    }
}
