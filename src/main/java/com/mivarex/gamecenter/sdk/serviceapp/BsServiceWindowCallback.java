/*
 * Lets one process tell another about window status and ask it to open a URL, over Binder. A
 * holder of an IBinder calls Stub.asInterface and gets the in-process Stub itself or a Proxy. The
 * Proxy writes the descriptor token and the arguments into a Parcel and calls transact, and
 * Stub.onTransact reads the same values in the same order and calls the abstract methods. The
 * descriptor string and transaction codes must match on both sides. Proxy uses the static default
 * implementation only when transact returns false.
 */
package com.mivarex.gamecenter.sdk.serviceapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BsServiceWindowCallback extends IInterface {

    public void onWindowStatus(int windowType,int status, int loginStatus) throws RemoteException;

    public void goWeb(String url) throws RemoteException;

    public static abstract class Stub extends Binder implements BsServiceWindowCallback {
        /**
         * Shared by Proxy and onTransact; changing a code on one side only sends calls to the
         * wrong method or on to super.onTransact.
         */
        static final int TRANSACTION_onWindowStatus = 1;
        static final int TRANSACTION_goWeb = 2;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on the same
            // binder returns it and in-process callers skip the Proxy.
            this.attachInterface(this, "com.mivarex.gamecenter.sdk.serviceapp.BsServiceWindowCallback");
        }

        public static BsServiceWindowCallback asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.mivarex.gamecenter.sdk.serviceapp.BsServiceWindowCallback");
                // A local object that is not a BsServiceWindowCallback fails the instanceof test
                // and gets wrapped in a Proxy.
                return iin != null && iin instanceof BsServiceWindowCallback?(BsServiceWindowCallback)iin:new BsServiceWindowCallback.Stub.Proxy(obj);
            }
        }

        public static BsServiceWindowCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Can be set once per process: after a non-null impl is stored, a second call throws,
         * while a null impl is ignored and returns false.
         */
        public static boolean setDefaultImpl(BsServiceWindowCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case INTERFACE_TRANSACTION:
                // Answers the framework's descriptor query with the same string that
                // writeInterfaceToken sends.
                reply.writeString("com.mivarex.gamecenter.sdk.serviceapp.BsServiceWindowCallback");
                return true;
            case TRANSACTION_onWindowStatus:
                // Throws unless the Parcel starts with this descriptor token, so a transaction
                // meant for another interface never reaches onWindowStatus.
                data.enforceInterface("com.mivarex.gamecenter.sdk.serviceapp.BsServiceWindowCallback");
                // Parcel entries have no names, so this read order must mirror the write order in
                // Proxy.onWindowStatus.
                int windowType = data.readInt();
                int status = data.readInt();
                int loginStatus = data.readInt();
                this.onWindowStatus(windowType,status,loginStatus);
                // Writes the header that Proxy consumes with readException.
                reply.writeNoException();
                return true;
            case TRANSACTION_goWeb:
                data.enforceInterface("com.mivarex.gamecenter.sdk.serviceapp.BsServiceWindowCallback");
                String url = data.readString();
                this.goWeb(url);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements BsServiceWindowCallback {
            public static BsServiceWindowCallback sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onWindowStatus(int windowType, int status, int loginStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.serviceapp.BsServiceWindowCallback");
                    _data.writeInt(windowType);
                    _data.writeInt(status);
                    _data.writeInt(loginStatus);
                    // Flags 0 makes this a blocking two-way call. The call runs locally only when
                    // transact returns false and a default exists, and the finally block still
                    // recycles both parcels after the early return.
                    if (!this.mRemote.transact(TRANSACTION_onWindowStatus, _data, _reply, 0) && BsServiceWindowCallback.Stub.getDefaultImpl() != null) {
                        BsServiceWindowCallback.Stub.getDefaultImpl().onWindowStatus(windowType, status, loginStatus);
                        return;
                    }
                    // Rethrows an exception the receiving side recorded in the reply header.
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void goWeb(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.serviceapp.BsServiceWindowCallback");
                    _data.writeString(url);
                    if (!this.mRemote.transact(TRANSACTION_goWeb, _data, _reply, 0) && BsServiceWindowCallback.Stub.getDefaultImpl() != null) {
                        BsServiceWindowCallback.Stub.getDefaultImpl().goWeb(url);
                        return;
                    }
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Does nothing and has no binder; it can be handed to Stub.setDefaultImpl as a fallback that
     * swallows calls.
     */
    class Default implements BsServiceWindowCallback {
        public Default() {
        }

        public void onWindowStatus(int windowType, int status, int loginStatus) {
        }

        public void goWeb(String url) {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
