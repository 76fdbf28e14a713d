package com.liulishuo.supra.center.storage;

public final class UserStorage extends BaseStorage {
    public static final UserStorage INSTANCE = new UserStorage();

    private UserStorage() {
        super("storage.user", 2);
    }

    @Override
    protected boolean shouldAttachUserId() {
        return true;
    }
}
