package com.liulishuo.russell.ui.phone_auth.ali;

final class NoOpErrorConsumer<T1, T2> implements io.reactivex.functions.BiConsumer<LoginPhoneInfo, Throwable> {
    /**
     * Stateless, so one shared instance can serve every caller.
     */
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public final void accept(LoginPhoneInfo loginPhoneInfo, Throwable throwable) {
        // both the result and the error are ignored
    }
}
