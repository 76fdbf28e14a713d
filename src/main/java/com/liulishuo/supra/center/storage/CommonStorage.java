package com.liulishuo.supra.center.storage;

public final class CommonStorage extends BaseStorage {
    public static final CommonStorage INSTANCE = new CommonStorage();

    private CommonStorage() {
        // Singleton; its storage name differs from the other shown storages.
        super("storage.common", 2);
    }
}
