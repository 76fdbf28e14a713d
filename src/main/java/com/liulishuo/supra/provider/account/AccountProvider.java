package com.liulishuo.supra.provider.account;

import com.liulishuo.glue.IComponent;
import com.liulishuo.supra.center.base.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The listeners take an Integer count or a Boolean login state. They return Unit because they are
 * Kotlin function types.
 */
public interface AccountProvider extends IComponent{

    /**
     * add a count listener.
     */
    void addCountListener(Function1<? super Integer, Unit> listener);

    /**
     * add a login/logout listener.
     */
    void addLoginListener(Function1<? super Boolean, Unit> listener);

    /**
     * get the home fragment
     */
    BaseFragment getHomeFragment();

    /**
     * get user level.
     */
    int getLevel();

    /**
     * refresh.
     */
    void refresh();

    /**
     * logout the app.
     */
    void logout();
}
