package com.liulishuo.supra.provider.user;

import android.content.Context;
import android.text.Spanned;

import com.liulishuo.glue.IComponent;
import com.liulishuo.supra.center.base.BaseActivity;
import com.liulishuo.supra.center.user.UserProfile;

import io.reactivex.Single;

/**
 * The two loading methods return Single rather than a plain value.
 */
public interface UserProfileProvider extends IComponent {

    /**
     * Input and result are both Spanned, so spans already on the input can be carried into the
     * result.
     */
    Spanned decorateText(Context context, Spanned input);

    /**
     * 获取用户的token信息
     */
    Single<String> loadAuthToken(Context context);

    /**
     * 打开用户登录页面
     */
    void launchLogin(Context context);

    /**
     * 展示用户的profile
     */
    void showProfile(BaseActivity activity);

    /**
     * 刷新用户信息
     */
    void refreshProfile();

    /**
     * 获取用户的profile信息
     */
    Single<UserProfile> fetchUserProfile();
}
