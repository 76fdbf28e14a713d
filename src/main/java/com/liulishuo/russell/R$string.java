/*
 * String resource ids for the app name and for gt3 verification messages, including states,
 * prompts and network or data errors.
 */
package com.liulishuo.russell;

public final class R$string {
    public static final int app_name = 2131755038;
    /**
     * The gt3 ids run consecutively from 2131755288 to 2131755300, while app_name stands apart
     * from that run.
     */
    public static final int gt3_geetest_analyzing = 2131755288;
    public static final int gt3_geetest_checking = 2131755289;
    public static final int gt3_geetest_click = 2131755290;
    public static final int gt3_geetest_closed = 2131755291;
    public static final int gt3_geetest_http_error = 2131755292;
    public static final int gt3_geetest_http_timeout = 2131755293;
    public static final int gt3_geetest_pass = 2131755294;
    public static final int gt3_geetest_please_verify = 2131755295;
    public static final int gt3_geetest_success = 2131755296;
    public static final int gt3_geetest_support = 2131755297;
    public static final int gt3_geetest_try_again = 2131755298;
    public static final int gt3_request_data_error = 2131755299;
    public static final int gt3_request_net_erroe = 2131755300;

    /**
     * Private constructor, so the class serves only as a holder for constants.
     */
    private R$string() {
    }
}
