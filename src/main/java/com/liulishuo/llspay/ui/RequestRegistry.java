/*
 * Hands out Request2 objects under random int ids that are unique among the registered ones, and
 * lets callers run code on a request by its id. Creation and lookup both lock on INSTANCE, so
 * while a block passed to invoke runs, no request can be created or looked up. Each request
 * carries a completed StateHolder that starts at false.
 */
package com.liulishuo.llspay.ui;

import android.util.SparseArray;

import com.liulishuo.llspay.internal.StateHolder;

import java.util.Random;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RequestRegistry {
    public static final RequestRegistry INSTANCE = new RequestRegistry();

    private final static SparseArray<Request2> requests = new SparseArray();

    private final static Random random = new Random();

    public final Request2 createRequest() {
        Request2 request;
        synchronized (INSTANCE) {
            Integer id;
            // Draws ints from the full range, negatives included, until one is not yet a key;
            // indexOfKey is negative for an absent key, so the loop exits on the first unused id.
            do {
                id = random.nextInt();
            } while (!(requests.indexOfKey(id) < 0 ? Boolean.TRUE : Boolean.FALSE));

            request = new Request2(id);
            requests.put(id, request);
        }
        return request;
    }

    /**
     * Runs block on the request registered under id, if there is one, under the registry's lock.
     */
    public final void invoke(int id, Function1<? super Request2, Unit> block) {
        synchronized (INSTANCE) {
            // For an unknown id, get returns null and block is not run.
            Request2 request = requests.get(id);
            if (request != null) {
                block.invoke(request);
            }
        }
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
            // Starts as not completed.
            this.completed = new StateHolder<Boolean>(false);
        }
    }
}
