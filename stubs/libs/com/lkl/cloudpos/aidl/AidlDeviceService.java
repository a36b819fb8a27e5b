package com.lkl.cloudpos.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Lakala CloudPOS device-service AIDL interface (service action
 * "lkl_cloudpos_mid_service", only on Lakala terminals): hands out the binder of the system
 * service. Only the client half the app uses (Stub.asInterface and its proxy, in the form the
 * AIDL compiler generates); the transaction code is this stand-in's own.
 */
public interface AidlDeviceService extends IInterface {

    IBinder getSystemService() throws RemoteException;

    abstract class Stub {
        private static final String DESCRIPTOR = "com.lkl.cloudpos.aidl.AidlDeviceService";
        static final int TRANSACTION_getSystemService = IBinder.FIRST_CALL_TRANSACTION;

        public static AidlDeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlDeviceService) {
                return (AidlDeviceService) local;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements AidlDeviceService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder getSystemService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSystemService, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
