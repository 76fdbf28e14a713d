/*
 * Defines a five-method audio-scoring session interface that can be called across processes over
 * Android Binder. A caller starts a session with a Bundle and gets a long ID, then passes that ID
 * to processAudio, isReady, getResult and endSession. Stub is the service-side base: onTransact
 * reads each call's arguments from a Parcel, invokes the matching abstract method and writes the
 * result back. Its Proxy does the reverse on the client side. It writes the same interface token,
 * transaction code and arguments in the order Stub reads them, so the two sides must change
 * together. asInterface chooses between a same-process object and a Proxy.
 */
package com.liulishuo.supra.scorer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AudioProcessorService extends IInterface {
    /**
     * Subclasses implement the five methods; the constructor registers this object under the
     * descriptor string so asInterface in the same process can return it directly.
     */
    public static abstract class Stub extends Binder implements AudioProcessorService {
        /**
         * Client-side implementation that forwards each call through the wrapped IBinder.
         */
        private static class Proxy implements AudioProcessorService {
            /**
             * Static fallback, read through Stub.getDefaultImpl, that each method delegates to
             * when transact returns false.
             */
            public static AudioProcessorService defaultImpl;
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void endSession(long sessionId) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, also when the call
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must equal the string that onTransact enforces, or the service
                    // side rejects the call.
                    data.writeInterfaceToken("com.liulishuo.supra.scorer.IAudioProcessorService");
                    data.writeLong(sessionId);
                    // Reads the reply when the transaction was handled or no fallback exists; only
                    // otherwise is the call delegated to the default implementation.
                    if (this.remote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().endSession(sessionId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte[] getResult(long sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.supra.scorer.IAudioProcessorService");
                    data.writeLong(sessionId);
                    // Code 4 maps to getResult in onTransact; the array is created from the reply,
                    // and a null array written by the service comes back as null.
                    if (!this.remote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getResult(sessionId);
                    }
                    reply.readException();
                    byte[] createByteArray = reply.createByteArray();
                    return createByteArray;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isReady(long sessionId) throws RemoteException {
                boolean ready = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.supra.scorer.IAudioProcessorService");
                    data.writeLong(sessionId);
                    if (this.remote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Booleans travel as ints: onTransact writes 1 for true and 0 for false,
                        // and any nonzero value reads as true here.
                        if (reply.readInt() != 0) {
                            ready = true;
                        }
                        return ready;
                    }
                    boolean isReady = Stub.getDefaultImpl().isReady(sessionId);
                    return isReady;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int processAudio(byte[] audio, int length, long sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.supra.scorer.IAudioProcessorService");
                    // The order is array, length, then session ID, matching the reads in
                    // onTransact case 2.
                    data.writeByteArray(audio);
                    data.writeInt(length);
                    data.writeLong(sessionId);
                    if (!this.remote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().processAudio(audio, length, sessionId);
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long startSession(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.supra.scorer.IAudioProcessorService");
                    // A leading 1 or 0 flags whether a Bundle follows, so a null bundle survives
                    // the trip; onTransact case 1 reads this flag first.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Same rule as the other methods, written as nested ifs: it falls back only
                    // when transact returns false and a default implementation is set.
                    if (!this.remote.transact(1, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            long startSession = Stub.getDefaultImpl().startSession(bundle);
                            return startSession;
                        }
                    }
                    reply.readException();
                    long readLong = reply.readLong();
                    return readLong;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "com.liulishuo.supra.scorer.IAudioProcessorService");
        }

        public static AudioProcessorService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.liulishuo.supra.scorer.IAudioProcessorService");
            // A local object of this interface means caller and service share a process, so it is
            // returned directly with no parceling; otherwise calls go through a new Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof AudioProcessorService)) {
                return new Proxy(binder);
            }
            return (AudioProcessorService) queryLocalInterface;
        }

        public static AudioProcessorService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int processed;
            long startSession;
            byte[] result;
            switch (code) {
                case 1:
                    data.enforceInterface("com.liulishuo.supra.scorer.IAudioProcessorService");
                    startSession = startSession(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeLong(startSession);
                    return true;
                case 2:
                    data.enforceInterface("com.liulishuo.supra.scorer.IAudioProcessorService");
                    // Java evaluates arguments left to right, so the array, int and long are read
                    // in the order Proxy wrote them.
                    processed = processAudio(data.createByteArray(), data.readInt(), data.readLong());
                    reply.writeNoException();
                    reply.writeInt(processed);
                    return true;
                case 3:
                    data.enforceInterface("com.liulishuo.supra.scorer.IAudioProcessorService");
                    boolean isReady = isReady(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(isReady ? 1 : 0);
                    return true;
                case 4:
                    data.enforceInterface("com.liulishuo.supra.scorer.IAudioProcessorService");
                    result = getResult(data.readLong());
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                case 5:
                    data.enforceInterface("com.liulishuo.supra.scorer.IAudioProcessorService");
                    endSession(data.readLong());
                    reply.writeNoException();
                    return true;
                // Answers a query for the interface descriptor by writing the descriptor string,
                // without checking a token.
                case 1598968902:
                    reply.writeString("com.liulishuo.supra.scorer.IAudioProcessorService");
                    return true;
                default:
                    // Unknown codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void endSession(long sessionId) throws RemoteException;

    byte[] getResult(long sessionId) throws RemoteException;

    boolean isReady(long sessionId) throws RemoteException;

    int processAudio(byte[] audio, int length, long sessionId) throws RemoteException;

    /**
     * Opens a session configured by an optional Bundle and returns the ID the other four methods
     * take.
     */
    long startSession(Bundle bundle) throws RemoteException;
}
