package com.liulishuo.alix.support

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for one runtime permission: answers at once when it is granted already, else through a
 * fragment without a view that asks the system and removes itself when the user answers.
 */
internal class PermissionRequest : Fragment() {
    private var permission = ""
    private var onResult: ((Boolean) -> Unit)? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onResult?.invoke(granted)
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without a request: nothing to ask for.
        if (onResult == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        } else {
            launcher.launch(permission)
        }
    }

    companion object {
        fun request(activity: FragmentActivity, permission: String, onResult: (Boolean) -> Unit) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                onResult(true)
                return
            }
            val fragment = PermissionRequest()
            fragment.permission = permission
            fragment.onResult = onResult
            activity.supportFragmentManager.beginTransaction().add(fragment, permission).commitAllowingStateLoss()
        }
    }
}
