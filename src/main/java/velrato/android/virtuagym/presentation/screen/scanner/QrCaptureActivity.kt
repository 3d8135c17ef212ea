/*
 * Runs a Play Services barcode detector, limited to QR codes, over a CameraSource whose preview
 * goes to a SurfaceView. The camera is started both when the preview surface is created and when
 * the permission is granted; startCamera only starts it while the permission is held. It is
 * stopped with the surface and released in onDestroy. The first code detected is posted to the UI
 * thread and returned with the caller's timestamp, and the activity finishes.
 */
package velrato.android.virtuagym.presentation.screen.scanner

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import velrato.android.common.presentation.base.BaseActivity
import velrato.virtuagym.client.android.R

/**
 * Scans a QR code with the camera and returns its text (with the day the scan was started for) as the
 * result; the caller's QR result handler decides what the code means.
 */
class QrCaptureActivity : BaseActivity() {

    private var cameraSource: CameraSource? = null
    /**
     * Set on the first delivery, because detections keep arriving until the activity is gone;
     * later ones must not set a second result or finish again.
     */
    private var delivered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_capture)

        // Only QR codes are decoded; other barcode formats are not reported.
        val detector = BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.QR_CODE).build()
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}
            // Detections come from the camera's processing thread, not the UI thread, so delivery
            // is posted with runOnUiThread.
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val codes: SparseArray<Barcode> = detections.detectedItems
                // When one frame holds several codes, only the first in the array is used.
                if (codes.size() > 0) runOnUiThread { deliver(codes.valueAt(0).rawValue) }
            }
        })
        // Autofocus is on so that codes held close to the lens can be read.
        cameraSource = CameraSource.Builder(this, detector).setAutoFocusEnabled(true).build()

        findViewById<SurfaceView>(R.id.camera_preview).holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = startCamera(holder)
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // The camera stops when the preview goes away; surfaceCreated starts it again when
                // the preview returns.
                cameraSource?.stop()
            }
        })
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which starts the camera on the
            // preview's holder if the permission was granted.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    /**
     * The permission check inside startCamera guards the start call, so the lint warning is
     * suppressed.
     */
    @SuppressLint("MissingPermission")
    private fun startCamera(holder: SurfaceHolder) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraSource?.start(holder)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA) {
            // An empty grant array, as from a cancelled request, counts as denied.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                startCamera(findViewById<SurfaceView>(R.id.camera_preview).holder)
            } else {
                // Finishing without setResult leaves the caller with RESULT_CANCELED, which
                // QrScannerResultHandler ignores.
                finish()
            }
        }
    }

    private fun deliver(qrText: String) {
        if (delivered) return
        delivered = true
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_QR_TEXT, qrText)
            // The timestamp the caller passed in is echoed back unchanged so the handler knows
            // which day the scan was for. If none was passed it is null, and the handler falls
            // back to now.
            putExtra("extra_timestamp", intent.getSerializableExtra("extra_timestamp"))
        })
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraSource?.release()
    }

    companion object {
        const val EXTRA_QR_TEXT = "extra_qr_text"
        private const val REQUEST_CAMERA = 40
    }
}
