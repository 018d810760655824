/*
 * Defines a Binder callback interface for mode-change notifications in the usual AIDL shape. A
 * sender wraps a remote IBinder in Proxy, which packs the arguments into a parcel and sends a
 * one-way transaction with code 1, 2 or 3. The receiving Stub's onTransact unpacks the parcel in
 * the same order and calls the matching method. Stub leaves onModeChanged abstract, while the
 * other two methods default to doing nothing.
 */
package com.drarirel.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDrarirelListener extends IInterface {

    public static abstract class Stub extends Binder implements IDrarirelListener {

        /**
         * Token written by Proxy and checked by enforceInterface; both sides must use the same
         * string or the call is rejected.
         */
        private static final java.lang.String DESCRIPTOR = "com.drarirel.core.IDrarirelListener";

        public Stub() {
            // Registering this object lets queryLocalInterface return it directly to callers in
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local object when it lives in this process;
         * otherwise it returns a new Proxy that marshals calls across processes.
         */
        public static IDrarirelListener asInterface(android.os.IBinder obj) {
            if ((obj == null))
                return null;
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IDrarirelListener))) {
                return ((IDrarirelListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's query for which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onModeChanged(data.readLong(), data.readLong(), data.readString());
                    return true;
                }
                case 2:{
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int says whether an AppInfo follows: nonzero means parse it and 0
                    // means pass null, matching the Proxy's writeInt(1) or writeInt(0).
                    this.onModeChanged2(data.readLong(), data.readLong(), data.readInt()!=0?AppInfo.CREATOR.createFromParcel(data):null);
                    return true;
                }
                case 3:{
                    data.enforceInterface(DESCRIPTOR);
                    this.onModeChangedJson(data.readString());
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public void onModeChanged2(long param, long time, AppInfo appInfo) {

        }

        @Override
        public void onModeChangedJson(String modeJson) {

        }

        public static class Proxy implements IDrarirelListener {
            public android.os.IBinder remote;

            public Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void onModeChanged(long param, long time, String modelResult) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(param);
                    _data.writeLong(time);
                    _data.writeString(modelResult);
                    // Flag 1 is FLAG_ONEWAY, so the call returns without waiting, no reply parcel
                    // is needed, and exceptions thrown by the callee are not reported back.
                    remote.transact(1, _data, null, 1);
                } finally {
                    // Parcel.obtain draws from a pool, so the parcel is recycled even if transact
                    // throws.
                    _data.recycle();
                }
            }

            @Override
            public void onModeChanged2(long param, long time, AppInfo appInfo) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(param);
                    _data.writeLong(time);
                    // The presence flag is written before the AppInfo fields so the Stub knows
                    // whether to read them.
                    if(appInfo != null) {
                        _data.writeInt(1);
                        appInfo.writeToParcel(_data,0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(2, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onModeChangedJson(String modeJson) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(modeJson);
                    // Transaction code 3 must match the case in onTransact.
                    remote.transact(3, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }

    }

    /**
     * Left abstract in Stub; code 1 delivers two longs and a string.
     */
    public void onModeChanged(long param, long time, String modelResult) throws RemoteException;

    public void onModeChanged2(long param, long time, AppInfo appInfo) throws RemoteException;

    public void onModeChangedJson(String modeJson) throws RemoteException;

}
