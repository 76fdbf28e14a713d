/*
 * A bottom-anchored payment dialog whose content comes from up to three caller-supplied blocks
 * that fill in the inflated layout. Each block gets the root layout and a set of hooks: float tags
 * a view so its translationY is saved, save and restore register Bundle callbacks, and a final
 * hook ties disposables to the view's lifetime. The primary block can return an Observable that
 * writes into the shared payway holder, and the secondary block can subscribe to that holder. A
 * companion AtomicBoolean, shared by every instance, pairs show calls with dismiss calls.
 */
package com.liulishuo.llspay.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.liulishuo.llspay.Payway
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Observable
import com.liulishuo.llspay.internal.Parcelables
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.internal.StateHolder
import com.liulishuo.llspay.internal.disposed
import com.liulishuo.llspay.internal.map
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

class PaymentDialog : DialogFragment() {

    // replacing the lifetime disposes the previous one
    internal var viewLifetime: () -> Unit by Delegates.observable<() -> Unit>(disposed) { _, old, _ -> old() }
    private var restoreCallback: ((Bundle?) -> Unit)? = null
    private var saveCallback: ((Bundle) -> Unit)? = null

    private var shrinkAnimation: () -> Unit by Delegates.observable<() -> Unit>(disposed) { _, old, _ -> old() }

    /**
     * Its parameters, in order, are the root layout, the current payway, float, save, restore and
     * the disposal sink. A returned Observable is observed into paywayHolder for the view's
     * lifetime.
     */
    private var primaryBlock: (PaymentDialog.(
        ViewGroup, Payway?, (View) -> Unit,
        (Bundle.() -> Unit) -> Unit, (Bundle?.() -> Unit) -> Unit,
        (() -> Unit) -> Unit
    ) -> Observable<Payway>?)? = null

    /**
     * The third parameter subscribes its receiver callback to payway changes; that subscription is
     * disposed together with the view.
     */
    private var secondaryBlock: (PaymentDialog.(
        ViewGroup, Payway?, (Payway.() -> Unit) -> Unit, (View) -> Unit,
        (Bundle.() -> Unit) -> Unit, (Bundle?.() -> Unit) -> Unit,
        (() -> Unit) -> Unit
    ) -> Unit)? = null

    private var tertiaryBlock: (PaymentDialog.(
        ViewGroup, (View) -> Unit,
        (Bundle.() -> Unit) -> Unit, (Bundle?.() -> Unit) -> Unit,
        (() -> Unit) -> Unit
    ) -> Unit)? = null

    private var viewDecorator: ((View) -> View?)? = null

    private val paywayHolder = StateHolder<Payway>(null)

    companion object {

        // Set true by each show variant and cleared by the first dismiss, so the flag belongs to
        // the class rather than to one dialog.
        private val isShowing = AtomicBoolean(false)

    }

    override fun dismiss() {
        // Only the first dismiss after a show gets through; repeated calls return here with no
        // effect.
        if (!isShowing.compareAndSet(true, false)) return
        // Without a fragment manager the dialog isn't attached, so only the flag is reset.
        if (fragmentManager != null)
            super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (!isShowing.compareAndSet(true, false)) return
        if (fragmentManager != null)
            super.dismissAllowingStateLoss()
    }

    fun secondary(
        block: PaymentDialog.(
            ViewGroup, Payway?, (Payway.() -> Unit) -> Unit, (View) -> Unit,
            (Bundle.() -> Unit) -> Unit, (Bundle?.() -> Unit) -> Unit,
            (() -> Unit) -> Unit
        ) -> Unit
    ) {
        secondaryBlock = block
    }

    fun primary(
        block: PaymentDialog.(
            ViewGroup, Payway?, (View) -> Unit,
            (Bundle.() -> Unit) -> Unit, (Bundle?.() -> Unit) -> Unit,
            (() -> Unit) -> Unit
        ) -> Observable<Payway>?
    ) {
        primaryBlock = block
    }

    fun tertiary(
        block: PaymentDialog.(
            ViewGroup, (View) -> Unit,
            (Bundle.() -> Unit) -> Unit, (Bundle?.() -> Unit) -> Unit,
            (() -> Unit) -> Unit
        ) -> Unit
    ) {
        tertiaryBlock = block
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the dialog is attached while no show call has set the flag, it removes itself. This
        // calls super directly, because this class's dismissAllowingStateLoss would return early
        // on the false flag.
        if (!isShowing.get()) {
            super.dismissAllowingStateLoss()
        }
    }

    var payway: Payway?
        get() = paywayHolder.value
        set(value) {
            paywayHolder.value = value
        }

    /**
     * Called when the dialog is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The builder runs against this dialog in onCreate, before onCreateView reads the blocks.
        arguments?.getParcelable<PaymentConfigBuilder>("builder").also {
            (it as? PaymentConfigBuilder)?.invoke(this)
        }

        savedInstanceState?.apply {
            // Without this class loader, the Payway parcelable may fail to unmarshal.
            classLoader = Payway::class.java.classLoader
            paywayHolder.value = getParcelable("payway")
        }
    }

    /**
     * The keys are weak, so views from destroyed hierarchies can be collected without being
     * removed by hand.
     */
    private val floatingSet = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

    /**
     * Called to instantiate the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val disposables = Disposables()
        // Assigning the new Disposables disposes whatever the previous view registered.
        viewLifetime = disposables

        // Tags come from call order: the root gets 0, then each newly floated view gets 1, 2 and
        // so on. Saved translations find the same views again only if the blocks float them in the
        // same order.
        var floatId = 0

        fun addTag(view: View) {
            // A view that already has a tag keeps it; a non-Int tag is later skipped by
            // captureFrom.
            if (view.tag == null) {
                view.tag = floatId
                floatId += 1
            }
        }

        fun float(view: View) {
            addTag(view)
            floatingSet += view
        }

        var restoreBlocks = emptyList<Bundle?.() -> Unit>()

        fun restore(block: Bundle?.() -> Unit) {
            restoreBlocks += block
        }

        var saveBlocks = emptyList<Bundle.() -> Unit>()

        fun save(block: Bundle.() -> Unit) {
            saveBlocks += block
        }

        dialog?.window?.attributes?.gravity = Gravity.BOTTOM or Gravity.FILL_HORIZONTAL

        val view = (inflater.inflate(
            R.layout.dialog_llspay,
            container,
            false
        ) as LinearLayout).also {
            // The root is tagged before any block runs, so it always receives 0.
            addTag(it)

            primaryBlock?.invoke(
                this,
                it,
                paywayHolder.value,
                ::float,
                ::save,
                ::restore
            ) {
                disposables += it
            }?.observe { paywayHolder.value = it }?.also {
                disposables += it
            }

            secondaryBlock?.invoke(
                this,
                it,
                paywayHolder.value,
                { disposables += paywayHolder.observable.observe(it) },
                ::float,
                ::save,
                ::restore
            ) {
                disposables += it
            }

            tertiaryBlock?.invoke(
                this,
                it,
                ::float,
                ::save,
                ::restore
            ) {
                disposables += it
            }

            // The registered blocks are collected only after all three block slots have run, so
            // registrations made later are not included.
            restoreCallback = { bundle ->
                restoreBlocks.forEach { it.invoke(bundle) }
            }

            saveCallback = { bundle ->
                saveBlocks.forEach { it.invoke(bundle) }
            }
        }

        // When a decorator is present and returns non-null, that view is returned instead of the
        // layout.
        return viewDecorator?.invoke(view) ?: view
    }

    /**
     * Called when the view previously created by [.onCreateView] has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // This disposes every subscription made during onCreateView.
        viewLifetime = disposed
        saveCallback = null
    }

    val floatingChildren: List<View>
        get() {
            val parent = view ?: return emptyList()
            return mutableListOf<View>().also { list ->
                floatingSet.forEach { candidate ->
                    if (candidate.parent == parent) {
                        list += candidate
                    }
                }
            }
        }

    /**
     * Maps each integer view tag to the translationY the view had when it was captured.
     */
    class State(val translationYs: Map<Int, Float>) : Parcelable {

        fun applyTo(fragment: PaymentDialog) {
            val view = fragment.view
            if (view != null) {
                // A tag with no matching view in the current hierarchy is ignored.
                translationYs.forEach { (tag, translationY) ->
                    view.findViewWithTag<View>(tag)?.also {
                        it.translationY = translationY
                    }
                }
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (dest != null) {
                // The codec reports failure as a returned Throwable, which is rethrown here.
                serializer.write(this, dest)?.also { throw it }
            }
        }

        override fun describeContents() = 0

        override fun equals(other: Any?) =
            this === other || other is State && translationYs == other.translationYs

        override fun hashCode() = translationYs.hashCode()

        override fun toString() =
            "State(translationYs=${translationYs})"

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {

                override fun createFromParcel(parcel: Parcel): State =
                    when (val result = serializer.read(parcel)) {
                        is Left -> throw result.value
                        is Right -> result.value
                    }

                override fun newArray(size: Int) = arrayOfNulls<State>(size)

            }

            val serializer = object : Parcelables.Codec<State> {

                // The translations are written as a map with Int keys and Float values.
                val codec = Parcelables.map(Parcelables.IntCodec, Parcelables.FloatCodec)

                override fun write(o: State, into: Parcel): Throwable? =
                    try {
                        codec.write(o.translationYs, into)
                    } catch (e: Throwable) {
                        e
                    }

                override fun read(p: Parcel): Either<Throwable, State> =
                    codec.read(p).map(::State)

            }

            /**
             * For example, a root at tag 0 with translationY 0f and a floated child at tag 1 with
             * 120f give {1=120f, 0=0f}. The root pair is appended last, so it wins on a duplicate
             * key in toMap. The result is null when there is no view.
             */
            fun captureFrom(from: PaymentDialog): State? =
                from.view?.let { view ->
                    State(
                        translationYs = (from.floatingChildren.mapNotNull { child ->
                            (child.tag as? Int)?.let { it to child.translationY }
                        } + listOfNotNull((view.tag as? Int)?.let { it to view.translationY })).toMap()
                    )
                }

        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        State.captureFrom(this)?.also {
            outState.putParcelable("state", it)
        }
        // This is read back in onCreate, before any block runs, so the blocks receive the restored
        // payway.
        outState.putParcelable("payway", paywayHolder.value)
        // Save blocks run on every save while their view exists; onDestroyView drops them.
        saveCallback?.invoke(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restore blocks run once, before the saved translations are reapplied, so the captured
        // translations override any values the blocks set.
        restoreCallback?.invoke(savedInstanceState)
        restoreCallback = null
        savedInstanceState?.apply {
            classLoader = State::class.java.classLoader
            getParcelable<State>("state")?.applyTo(this@PaymentDialog)
        }
    }

    var controller: PaymentController? = null
        private set

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // The flag is set before super.show, so an onAttach that happens during the show sees it
        // as true.
        return isShowing.set(true).let {
            super.show(transaction, tag)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        isShowing.set(true)
        super.showNow(manager, tag)
    }

    fun configure(block: RequestRegistry.Request2.() -> Unit) {
        arguments?.getParcelable<PaymentConfigBuilder>("builder")?.apply {
            // The block is registered under the builder's orderId; without arguments or a builder,
            // nothing happens.
            RequestRegistry.INSTANCE.invoke(orderId, block)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        isShowing.set(true)
        super.show(manager, tag)
    }
}
