/* Stand-in for the missing classes of the monitoring module com.lorvatec.monitor (not served by any
   registry): the binder interface (AIDL style) through
   which clients hand DataService their records, each a Map. */
package com.lorvatec.monitor.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface DataCallback extends IInterface {

    void eventInfo(Map map) throws RemoteException;

    void pageInfo(Map map) throws RemoteException;

    void hostOCInfo(Map map) throws RemoteException;

    void uploadAppInfo() throws RemoteException;

    abstract class Stub extends Binder implements DataCallback {

        static final String DESCRIPTOR = "com.lorvatec.monitor.service.DataCallback";
        static final int TRANSACTION_eventInfo = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_pageInfo = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_hostOCInfo = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_uploadAppInfo = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_eventInfo || code > TRANSACTION_uploadAppInfo) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            ClassLoader loader = getClass().getClassLoader();
            switch (code) {
                case TRANSACTION_eventInfo:
                    eventInfo(data.readHashMap(loader));
                    break;
                case TRANSACTION_pageInfo:
                    pageInfo(data.readHashMap(loader));
                    break;
                case TRANSACTION_hostOCInfo:
                    hostOCInfo(data.readHashMap(loader));
                    break;
                default:
                    uploadAppInfo();
                    break;
            }
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
