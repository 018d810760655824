/*
 * Defines the reverse channel a game-center service uses to call into a client, asking it either
 * to start an activity for a package or to clear its data and exit. The client implements Stub and
 * hands it to IGameCenterSDK.registerServiceCallback. The service receives it through
 * Stub.asInterface as a ServiceCallbackProxy, whose two methods parcel their arguments and send
 * transactions 1 and 2, which Stub.onTransact unpacks in the client. Parceling, fallback and
 * default-implementation rules match those of IGameCenterSDK.
 */
package com.mivarex.gamecenter.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceCallback extends IInterface {
    void clearDataAndExit(String msg, int code) throws RemoteException;

    void startActivity(String packageName, String msg, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IServiceCallback {

        public static class ServiceCallbackProxy implements IServiceCallback {
            /**
             * Shared by every proxy of this interface and set at most once, through
             * Stub.setDefaultImpl.
             */
            public static IServiceCallback sDefaultImpl;
            public IBinder remote;

            public IBinder asBinder() {
                return this.remote;
            }

            public ServiceCallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Writes the two strings, then a 1/0 marker ahead of the optional Bundle; onTransact
             * reads them back in exactly that order.
             */
            public void startActivity(String packageName, String msg, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.IServiceCallback");
                    _data.writeString(packageName);
                    _data.writeString(msg);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Delegates to the default implementation only when the remote side did not
                    // handle code 1 and a default is set; otherwise it checks the reply for an
                    // exception thrown on the client side.
                    if (!this.remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startActivity(packageName, msg, bundle);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void clearDataAndExit(String msg, int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.IServiceCallback");
                    _data.writeString(msg);
                    // msg precedes code in the parcel, matching the order onTransact passes them
                    // to clearDataAndExit.
                    _data.writeInt(code);
                    if (!this.remote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().clearDataAndExit(msg, code);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "com.mivarex.gamecenter.sdk.IServiceCallback");
        }

        /**
         * Local binders are returned as they are, so in-process callbacks run without parceling;
         * remote ones are wrapped in a new proxy.
         */
        public static IServiceCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.mivarex.gamecenter.sdk.IServiceCallback");
            if (iInterface != null && (iInterface instanceof IServiceCallback)) {
                return (IServiceCallback) iInterface;
            }
            return new ServiceCallbackProxy(iBinder);
        }

        /**
         * Same once-only rule as the game-center stub: true for the first non-null value, false
         * for null, IllegalStateException once a value is set.
         */
        public static boolean setDefaultImpl(IServiceCallback impl) {
            if (ServiceCallbackProxy.sDefaultImpl == null) {
                if (impl != null) {
                    ServiceCallbackProxy.sDefaultImpl = impl;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        public static IServiceCallback getDefaultImpl() {
            return ServiceCallbackProxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Dispatches with nested ifs instead of a switch. Code 1 starts an activity, code 2
            // clears data, INTERFACE_TRANSACTION returns the descriptor, and anything else goes to
            // Binder's default handling.
            if (code != 1) {
                if (code == 2) {
                    data.enforceInterface("com.mivarex.gamecenter.sdk.IServiceCallback");
                    clearDataAndExit(data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                } else if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString("com.mivarex.gamecenter.sdk.IServiceCallback");
                    return true;
                }
            } else {
                data.enforceInterface("com.mivarex.gamecenter.sdk.IServiceCallback");
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                Bundle _arg2 = null;
                // A zero marker means the proxy sent a null Bundle, so startActivity receives
                // null.
                if (data.readInt() != 0) {
                    _arg2 = Bundle.CREATOR.createFromParcel(data);
                }
                startActivity(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
        }
    }

    /**
     * No-op callback for use as the default implementation; its asBinder returns null.
     */
    class Default implements IServiceCallback {
        public void startActivity(String packageName, String msg, Bundle bundle) {
        }

        public void clearDataAndExit(String msg, int code) {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
