/*
 * View id constants for the Android resource system. They cover the geetest view and the gt3 wait,
 * success and overtime view groups, along with several test text views.
 */
package com.liulishuo.russell;

public final class R$id {
    public static final int geetest_view = 2131296626;
    public static final int gt3_ot_iv = 2131296638;
    public static final int gt3_ot_llll = 2131296639;
    public static final int gt3_ot_tv1 = 2131296640;
    public static final int gt3_ot_tvvv = 2131296641;
    public static final int gt3_ot_view3 = 2131296642;
    public static final int gt3_success_iv = 2131296643;
    public static final int gt3_success_lll = 2131296644;
    public static final int gt3_success_tv1 = 2131296645;
    public static final int gt3_success_tvvv = 2131296646;
    public static final int gt3_success_view2 = 2131296647;
    public static final int gt3_wait_iv = 2131296648;
    public static final int gt3_wait_ll = 2131296649;
    public static final int gt3_wait_tv2 = 2131296650;
    public static final int gt3_wait_tvvv = 2131296651;
    public static final int gt3_wait_view1 = 2131296652;
    /**
     * The values jump after 2131296652, and again after this one and the next. Because the ids do
     * not form one continuous run, no id may be computed from another by arithmetic.
     */
    public static final int iv_geetest_logo = 2131296723;
    public static final int lay_re = 2131296766;
    public static final int tv_test_geetest = 2131297321;
    public static final int tv_test_geetest_cof = 2131297322;
    public static final int tv_test_geetest_cord = 2131297323;

    /**
     * Private constructor, so the class serves only as a holder for constants.
     */
    private R$id() {
    }
}
