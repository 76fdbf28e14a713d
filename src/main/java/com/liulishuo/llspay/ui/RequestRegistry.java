package com.liulishuo.llspay.ui;

import android.util.SparseArray;

import com.liulishuo.llspay.internal.StateHolder;

import java.util.Random;

public final class RequestRegistry {
    public static final RequestRegistry INSTANCE = new RequestRegistry();

    /**
     * This class never removes entries, so every created request stays registered.
     */
    private final static SparseArray<Request2> requests = new SparseArray();

    private final static Random random = new Random();

    /**
     * Draws random ids until one is unused, so ids are unique among stored requests; negative ids
     * are possible.
     */
    public final Request2 createRequest() {
        Request2 request;
        // Locking on INSTANCE keeps the free-id check and the put atomic, since SparseArray is not
        // thread-safe.
        synchronized (INSTANCE) {
            Integer id;
            do {
                id = random.nextInt();
            } while (!(requests.indexOfKey(id) < 0 ? Boolean.TRUE : Boolean.FALSE));

            request = new Request2(id);
            requests.put(id, request);
        }
        return request;
    }

    private RequestRegistry() {
    }

    public static final class Request2 {
        private final int id;
        private final StateHolder<Boolean> completed;

        public final int getId() {
            return this.id;
        }

        public final StateHolder<Boolean> getCompleted() {
            return this.completed;
        }

        public Request2(int id) {
            this.id = id;
            this.completed = new StateHolder<Boolean>(false);
        }
    }
}
