/*
 * Implements UserProfileProvider for the login plugin and routes the user between the login
 * screen, the guide and home, based on UserSession. launchLogin resets the crash user id, the
 * Russell sign-in, the session and internal storage, then opens RussellActivity in a new task.
 * refreshProfile sets up the app at startup: it points Login at RussellEnv and shows a toast when
 * the process pauses while a NavigationActivity is alive. It also subscribes to the network
 * layer's unauthorized events, and each such event sends the user back through launchLogin.
 */
package com.liulishuo.supra.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.text.Spanned
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.liulishuo.env_inspector.RussellProcessLifecycleObserver
import com.liulishuo.russell.ui.real_name.Login
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.env
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.crash.CrashHandler
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.extension.subscribeSilently
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.storage.InternalStorage
import com.liulishuo.supra.center.user.UserProfile
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.login.agreement.AgreementLinkFormatter
import com.liulishuo.supra.login.russell.RussellActivity
import com.liulishuo.supra.login.russell.RussellEnv
import com.liulishuo.supra.provider.home.HomeRouter
import com.liulishuo.supra.provider.user.UserProfileProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer

internal class LoginApiImpl : UserProfileProvider {
    override fun decorateText(context: Context, spanned: Spanned): Spanned {
        return AgreementLinkFormatter.linkify(context, spanned)
    }

    override fun loadAuthToken(context: Context): Single<String> {
        return RussellEnv.fetchSignLogMessage(context)
    }

    /**
     * The crash user id is cleared first so that later crash reports are not tied to the account
     * being signed out.
     */
    override fun launchLogin(context: Context) {
        CrashHandler.setUserId(null)
        // Sign-out reads the session's tokens, so it goes before the session is cleared.
        RussellEnv.logout(context)
        UserSession.clear()
        InternalStorage.clear()
        // This must come last, because the new task flags discard every activity that still shows
        // state from before the reset.
        startRussellActivity(context)
    }

    /**
     * There are three routes. A logged-in user who has a mesh goes straight home, a partial login
     * is checked against the server, and a user who never logged in gets the login screen.
     */
    override fun showProfile(activity: BaseActivity) {
        if (UserSession.hasLogin()) {
            if (UserSession.isLoggedIn() && UserSession.hasMesh()) {
                // The profile is refreshed in the background and not awaited, so home opens at
                // once while the cached profile updates later.
                LoginDispatcher.getUserProfiles2().subscribeSilently()
                HomeRouter.navigateToHomeDetail(activity)
                activity.finishOnStop()
            } else {
                // The check's Disposable goes to the activity, so the request can be cancelled
                // together with the activity.
                activity.addDisposable(LoginDispatcher.checkLoginState(activity))
            }
        } else {
            startRussellActivity(activity)
        }
    }

    override fun refreshProfile() {
        // Login has to hold RussellEnv before any NavigationActivity is created, because those
        // activities read Login's env.
        Login.env = RussellEnv
        val application = AppContext.application
        // Forwards process pause events while a NavigationActivity is alive
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                // Only NavigationActivity instances get a pause observer; any other activity
                // returns here.
                val navigationActivity = activity as? NavigationActivity ?: return
                val pauseObserver = object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    fun onPause() {
                        RussellProcessLifecycleObserver.pauseSubject.onNext(Unit)
                    }
                }
                // The pause observer watches the whole process and not this activity, so the event
                // fires when the app as a whole goes to the background.
                ProcessLifecycleOwner.get().lifecycle.addObserver(pauseObserver)
                navigationActivity.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        // Both observers are removed on destroy, so a destroyed NavigationActivity
                        // stops forwarding pauses. Without this, each activity that was ever
                        // created would keep adding one more emission per pause.
                        navigationActivity.lifecycle.removeObserver(this)
                        ProcessLifecycleOwner.get().lifecycle.removeObserver(pauseObserver)
                    }
                })
            }

            override fun onActivityDestroyed(activity: Activity?) {}

            override fun onActivityPaused(activity: Activity?) {}

            override fun onActivityResumed(activity: Activity?) {}

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}

            override fun onActivityStarted(activity: Activity?) {}

            override fun onActivityStopped(activity: Activity?) {}
        }
        application.registerActivityLifecycleCallbacks(callbacks)
        // Disposing this composite both unregisters the callbacks and ends the pause-toast
        // subscription.
        val disposables = CompositeDisposable()
        disposables.add(Disposables.fromAction { application.unregisterActivityLifecycleCallbacks(callbacks) })
        disposables.add(
            RussellProcessLifecycleObserver.observeSafePause(application)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val info: ApplicationInfo = application.applicationInfo
                    val radId: Int = info.labelRes
                    // A labelRes of 0 means the app label has no string resource, so the
                    // non-localized label text is used in its place.
                    val label =
                        (if (radId == 0) info.nonLocalizedLabel.toString() else application.getString(
                            radId
                        )) + " 已切换至后台"
                    Toast.makeText(application, label, Toast.LENGTH_LONG).also { toast ->
                        toast.setText(label)
                    }.show()
                }
        )

        // Each unauthorized event shows a toast and resets to the login screen. Errors go to
        // RxErrorLogConsumer, so the subscription's error path does not throw.
        NetApi.defaultApiManager().unAuthSubject
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                R.string.login_token_is_unauth.showToast()
                launchLogin(AppContext.application)
            }, RxErrorLogConsumer.instance)
    }

    private fun startRussellActivity(context: Context) {
        val intent = RussellActivity.createIntent(context).apply {
            // NEW_TASK is needed because the context may be the Application and not an Activity;
            // CLEAR_TASK removes the old back stack.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * This consumer writes each error to Logger under the "RxExtensions" tag and does nothing
     * else, so errors are recorded but never rethrown.
     */
    class RxErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError("RxExtensions", t, "Observable.onError")
        }

        companion object {
            val instance = RxErrorLogConsumer()
        }
    }

    /**
     * Subscribing also refreshes the privileges and stores the profile in UserSession as side
     * effects.
     */
    override fun fetchUserProfile(): Single<UserProfile> {
        return LoginDispatcher.getUserProfiles2()
    }
}
