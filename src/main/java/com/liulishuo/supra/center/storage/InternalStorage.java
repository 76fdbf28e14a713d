package com.liulishuo.supra.center.storage;

public final class InternalStorage extends BaseStorage {
    public static final InternalStorage INSTANCE = new InternalStorage();

    private InternalStorage() {
        // Singleton; its storage name differs from the other shown storages.
        super("storage.internal", 2);
    }
}
