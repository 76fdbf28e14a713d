/*
 * A retained, view-less fragment that turns result-returning launches into one-shot Rx streams
 * keyed by request code. Subscribing to the observable from observeActivityResult registers its
 * subject and runs the launch lambda. onActivityResult then removes the subject for that code,
 * emits one ActivityResultInfo and completes.
 */
package com.liulishuo.supra.center.util

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.HashMap

class OnActivityResultFragment : Fragment() {
    private val subjects = HashMap<Int, PublishSubject<ActivityResultInfo>>()

    fun observeActivityResult(launch: (Fragment, requestCode: Int) -> Unit, requestCode: Int): Observable<ActivityResultInfo> {
        val subject = PublishSubject.create<ActivityResultInfo>()
        return subject.doOnSubscribe {
            // Registering at subscribe time replaces any earlier subject for the same code, and
            // that earlier subject then never gets a result.
            subjects[requestCode] = subject
            // If the fragment is detached, the launch is skipped and the subscriber just waits.
            if (this.isAdded && this.activity != null) {
                launch(this, requestCode)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        subjects.remove(requestCode)?.let { subject ->
            subject.onNext(
                ActivityResultInfo(
                    requestCode,
                    resultCode,
                    data
                )
            )
            subject.onComplete()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This keeps the subjects map alive across configuration changes.
        retainInstance = true
    }
}
