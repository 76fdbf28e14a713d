/*
 * Collects child disposables and runs each of them once on dispose; after that, any child added
 * later is disposed at once instead of being stored. State is either an immutable list, replaced
 * under the instance lock, or the disposed marker, and it is read as volatile for a fast path that
 * takes no lock.
 */
package com.liulishuo.russell.internal

class CompositeDisposable : Disposable {
  object DisposedState

  // Either the list of children or DisposedState once disposed.
  @Volatile
  var state: Any = emptyList<Disposable>()

  fun Disposable.add(): Boolean {
    // Unlocked fast path; the re-check inside the lock catches a dispose that raced in.
    if (this == Disposed || state == DisposedState) {
      return false
    }
    synchronized(this@CompositeDisposable) {
      if (state == DisposedState) {
        return false
      }
      state = (state as List<Disposable>) + this
      return true
    }
  }

  fun Disposable.addOrDispose(): Boolean {
    return add().also {
      if (!it) {
        this.invoke()
      }
    }
  }

  @JvmName("addChild")
  fun add(disposable: Disposable): Boolean = disposable.add()

  @JvmName("addOrDisposeChild")
  fun addOrDispose(disposable: Disposable): Boolean = disposable.addOrDispose()

  operator fun plus(disposable: Disposable): Boolean = addOrDispose(disposable)

  operator fun plusAssign(disposable: Disposable) {
    addOrDispose(disposable)
  }

  fun dispose() {
    if (state == DisposedState) {
      return
    }
    var items: List<Disposable>? = null
    synchronized(this) {
      if (state == DisposedState) {
        return
      }
      items = state as List<Disposable>
      state = DisposedState
    }

    // Children run after the lock is released, so slow children don't block other callers.
    items?.forEach { it() }
  }

  val isDisposed: Boolean
    get() = state == DisposedState

  val disposed: Boolean
    get() = isDisposed

  /** Runs action when this is disposed (at once if it already is). */
  fun onDispose(action: () -> Unit) {
    addOrDispose(action)
  }

  override fun invoke() = dispose()
}
