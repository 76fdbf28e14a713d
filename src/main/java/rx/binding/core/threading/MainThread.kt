package rx.binding.core.threading

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

object MainThread {
  /** Returns false and reports an error to the observer when not called on the main thread. */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  fun checkMainThread(observer: Observer<*>): Boolean {
    val myLooper = Looper.myLooper()
    val mainLooper = Looper.getMainLooper()
    // A thread without a looper gets null from myLooper, which never equals the main looper.
    if (myLooper != mainLooper) {
      // The observer must get onSubscribe before onError, so a disposable is handed over first.
      observer.onSubscribe(Disposables.empty())
      val thread = Thread.currentThread()
      val threadName = thread.name
      val message = "Expected to be called on the main thread but was $threadName"
      val throwable: Throwable = IllegalStateException(message)
      observer.onError(throwable)
      return false
    } else {
      return true
    }
  }
}
