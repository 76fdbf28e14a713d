package com.liulishuo.supra.center.storage;

public final class ProfileStorage extends BaseStorage {
    public static final ProfileStorage INSTANCE = new ProfileStorage();

    private ProfileStorage() {
        // Singleton; its storage name differs from the other shown storages.
        super("storage.profile", 2);
    }
}
