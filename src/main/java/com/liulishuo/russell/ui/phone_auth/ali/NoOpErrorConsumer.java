package com.liulishuo.russell.ui.phone_auth.ali;

final class NoOpErrorConsumer<T1, T2> implements io.reactivex.d0.b_2<LoginPhoneInfo, Throwable> {
    /**
     * Stateless, so one shared instance can serve every caller.
     */
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public final void a(LoginPhoneInfo loginPhoneInfo, Throwable throwable) {
        // both the result and the error are ignored
    }
}
