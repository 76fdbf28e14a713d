/*
 * Holds the relative endpoint paths of a version-2 HTTP API as constants, each built once by
 * prefixing a segment with "/api/v2/" and read through getters on the single shared INSTANCE.
 * Static fields are set in the order they are declared, so INSTANCE must stay above the path
 * fields. If it were moved below them, INSTANCE.apiPath would be called on null during class setup
 * and throw.
 */
package com.liulishuo.russell;

public final class ApiPaths {
    public static final ApiPaths INSTANCE = new ApiPaths();
    private static final String initiateAuth = INSTANCE.apiPath("initiate_auth");
    private static final String respondToAuthChallenge = INSTANCE.apiPath("respond_to_auth_challenge");
    private static final String bindMobile = INSTANCE.apiPath("bind_mobile");
    private static final String bindEmail = INSTANCE.apiPath("bind_email");
    private static final String bindAccount = INSTANCE.apiPath("bind_account");
    private static final String setPassword = INSTANCE.apiPath("set_password");
    /**
     * A nested segment keeps its inner slash, giving "/api/v2/user/real_name".
     */
    private static final String userRealName = INSTANCE.apiPath("user/real_name");
    private static final String user = INSTANCE.apiPath("user");
    private static final String signOut = INSTANCE.apiPath("sign_out");
    private static final String unbindAccount = INSTANCE.apiPath("unbind_account");
    private static final String authLog = INSTANCE.apiPath("auth_log");

    /**
     * A private constructor keeps INSTANCE as the only instance.
     */
    private ApiPaths() {
    }

    // Prefixes an endpoint with the v2 API root.
    private final String apiPath(String str) {
        // Plain concatenation, so "sign_out" becomes "/api/v2/sign_out". No slash is trimmed or
        // added, so the segment must not start with "/".
        return "/api/v2/" + str;
    }

    public final String getBindAccount() {
        return bindAccount;
    }

    public final String getBindEmail() {
        return bindEmail;
    }

    public final String getBindMobile() {
        return bindMobile;
    }

    public final String getInitiateAuth() {
        return initiateAuth;
    }

    public final String getUserRealName() {
        return userRealName;
    }

    public final String getRespondToAuthChallenge() {
        return respondToAuthChallenge;
    }

    public final String getSetPassword() {
        return setPassword;
    }

    public final String getAuthLog() {
        return authLog;
    }

    public final String getSignOut() {
        return signOut;
    }

    public final String getUnbindAccount() {
        return unbindAccount;
    }

    public final String getUser() {
        return user;
    }
}
