/*
 * Sizes, places and shows a CameraView from JS-supplied dp values, and reports results through a
 * CompletionCallback. Open results arrive later through a CameraEventListener attached in open,
 * while close reports its result directly. Each open replaces the previous listener, so only the
 * latest callback hears camera events.
 */
package com.liulishuo.alix.camera

import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.liulishuo.alix.model.OpenCameraJSParamsModel
import com.otaliastudios.cameraview.CameraView

class CameraController(private val activity: FragmentActivity?,
                       private val cameraView: CameraView?) {

    private var cameraEventListener: CameraEventListener? = null

    private fun dpToPx(dp: Int): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // The conversion is dp times densityDpi over 160, with integer division truncating. For
        // example, 100 dp at 480 dpi gives 300 px.
        return dp * displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
    }

    fun open(params: OpenCameraJSParamsModel, completeCallback: CompletionCallback) {
        val width = dpToPx(params.width)
        val height = dpToPx(params.height)
        val left = dpToPx(params.left)
        val top = dpToPx(params.top)
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.setMargins(left, top, 0, 0)
        // Only the left and top margins are set, so the view is placed relative to the parent's
        // top-left corner.
        cameraView?.layoutParams = layoutParams
        activity?.let {
            cameraView?.setLifecycleOwner(it)
        }
        cameraView?.visibility = View.VISIBLE

        // The old listener is detached so that an earlier callback does not also receive this
        // open's result.
        cameraEventListener?.let { cameraView?.removeCameraListener(it) }
        val listener = CameraEventListener(completeCallback)
        cameraEventListener = listener
        cameraView?.addCameraListener(
                listener
        )
    }

    /**
     * Any exception from hiding or closing is reported with the CloseCameraFailed code.
     */
    fun close(completeCallback: CompletionCallback) {
        try {
            cameraView?.visibility = View.GONE
            cameraView?.close()
            completeCallback.onComplete()
        } catch (e : Exception){
            completeCallback.onError(e, CameraErrorType.CloseCameraFailed.errorCode)
        }
    }

    interface CompletionCallback {
        fun onError(error: Throwable?, code: Int)
        fun onComplete()
    }

}
