package com.lkl.cloudpos.aidl.system;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Lakala CloudPOS system-service AIDL interface (only on Lakala terminals): reads
 * the terminal's serial number. Only the client half the app uses (Stub.asInterface and its
 * proxy, in the form the AIDL compiler generates); the transaction code is this stand-in's own.
 */
public interface AidlSystem extends IInterface {

    String getSerialNo() throws RemoteException;

    abstract class Stub {
        private static final String DESCRIPTOR = "com.lkl.cloudpos.aidl.system.AidlSystem";
        static final int TRANSACTION_getSerialNo = IBinder.FIRST_CALL_TRANSACTION;

        public static AidlSystem asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlSystem) {
                return (AidlSystem) local;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements AidlSystem {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getSerialNo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSerialNo, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
