/*
 * Defines the Binder contract between a game client and a game-center service, with nine calls
 * covering connection, login, payment, event reporting, lifecycle messages, a fingerprint map and
 * callback registration. A caller turns an IBinder into an IGameCenterSDK with Stub.asInterface.
 * It gets either the local Stub itself or a GameCenterSDKProxy, which flattens each argument into
 * a Parcel, sends it under a numbered transaction and unflattens the reply. On the service side
 * Stub.onTransact reads the parcel back in the same order and calls the concrete implementation.
 * One static default implementation, set once, takes calls the remote side does not handle.
 */
package com.mivarex.gamecenter.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mivarex.gamecenter.sdk.entry.LifeState;
import com.mivarex.gamecenter.sdk.entry.LoginResult;
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo;
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo;

import java.util.Map;

public interface IGameCenterSDK extends IInterface {
    /**
     * Each method maps to one fixed transaction code shared by the proxy and onTransact:
     * connectService 1, register 2, unregister 3, login 4, uniPay 5, pushLoginInfo 6, onEvent 7,
     * sendLifeMessage 8, deriveFingerprint 9. Changing a code or the order of parameters means
     * changing both sides together.
     */
    int connectService(SharkGameInfo info, int flag) throws RemoteException;

    Map deriveFingerprint(SharkGameInfo info) throws RemoteException;

    LoginResult login(Bundle param) throws RemoteException;

    boolean onEvent(long time, String type, long data) throws RemoteException;

    void pushLoginInfo(Bundle data) throws RemoteException;

    void registerServiceCallback(IServiceCallback cb) throws RemoteException;

    void sendLifeMessage(LifeState flag, String param) throws RemoteException;

    int uniPay(SharkBuyInfo info) throws RemoteException;

    void unregisterServiceCallback(IServiceCallback cb) throws RemoteException;

    /**
     * Service-side base class: an implementation extends Stub and supplies the nine methods, and
     * the Binder runtime delivers incoming calls to onTransact, which unpacks them and dispatches
     * by code.
     */
    abstract class Stub extends Binder implements IGameCenterSDK {

        public static class GameCenterSDKProxy implements IGameCenterSDK {
            /**
             * Static, so one fallback is shared by every proxy instance of this interface; it is
             * read through Stub.getDefaultImpl and written only through Stub.setDefaultImpl.
             */
            public static IGameCenterSDK sDefaultImpl;
            /**
             * The remote Binder that every call is sent through; asBinder returns it so the proxy
             * can itself be passed on to another process.
             */
            public IBinder remote;

            public IBinder asBinder() {
                return this.remote;
            }

            public GameCenterSDKProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public int connectService(SharkGameInfo gameInfo, int flag) throws RemoteException {
                // Both parcels come from the system pool and are recycled in the finally block
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The descriptor token lets the receiving Stub reject, via enforceInterface, a
                    // parcel meant for another interface.
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                    // A leading 1 or 0 marks whether a flattened object follows; onTransact reads
                    // this marker first and passes null when it is 0, so a null gameInfo arrives
                    // as null rather than as an empty object.
                    if (gameInfo != null) {
                        _data.writeInt(1);
                        gameInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Written after gameInfo because onTransact evaluates its arguments left to
                    // right, reading the object first and this int second.
                    _data.writeInt(flag);
                    // Flag 0 makes this a blocking call that waits for the reply. transact returns
                    // false when the remote side did not handle code 1; the call then goes to the
                    // default implementation if one was set, and otherwise execution falls through
                    // to read the reply.
                    if (!this.remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null ) {
                        return Stub.getDefaultImpl().connectService(gameInfo, flag);
                    }
                    // Rethrows any exception the service recorded instead of writeNoException,
                    // before the int result is read.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void registerServiceCallback(IServiceCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                    // The callback is sent as a live Binder object rather than copied data, so the
                    // service can later call back into this process through it; a null callback
                    // travels as a null binder.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Same fallback rule as connectService; this reply carries no value, only the
                    // exception status.
                    if (!this.remote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerServiceCallback(cb);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unregisterServiceCallback(IServiceCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    if (!this.remote.transact(3, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterServiceCallback(cb);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public LoginResult login(Bundle extra) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                    if (extra != null) {
                        _data.writeInt(1);
                        extra.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(4, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().login(extra);
                    }
                    _reply.readException();
                    // The reply holds a 1/0 presence marker before the LoginResult, mirroring how
                    // onTransact writes it, so a null result from the service comes back as null.
                    LoginResult _result = _reply.readInt() != 0 ? LoginResult.CREATOR.createFromParcel(_reply) : null;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int uniPay(SharkBuyInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(5, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().uniPay(info);
                    }
                    _reply.readException();
                    // The int is whatever the service's uniPay returned; the proxy passes it
                    // through without interpreting it.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void pushLoginInfo(Bundle extra) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                    if (extra != null) {
                        _data.writeInt(1);
                        extra.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(6, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pushLoginInfo(extra);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Booleans travel as an int: onTransact writes 1 for true and 0 for false, and any
             * non-zero value read here yields true.
             */
            public boolean onEvent(long timeStamp, String eventName, long value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                    _data.writeLong(timeStamp);
                    _data.writeString(eventName);
                    _data.writeLong(value);
                    if (!this.remote.transact(7, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().onEvent(timeStamp, eventName, value);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void sendLifeMessage(LifeState state, String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                    if (state != null) {
                        _data.writeInt(1);
                        state.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // param is written as a plain string after the optional state and may be null;
                    // onTransact reads the state first, then the string.
                    _data.writeString(param);
                    if (!this.remote.transact(8, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendLifeMessage(state, param);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Map deriveFingerprint(SharkGameInfo gameInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                    if (gameInfo != null) {
                        _data.writeInt(1);
                        gameInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(9, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deriveFingerprint(gameInfo);
                    }
                    _reply.readException();
                    // The map is rebuilt with the proxy class's class loader, which must be able
                    // to load the classes of any Parcelable values the service put in it.
                    Map _result = _reply.readHashMap(getClass().getClassLoader());
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface finds it when caller and service share a process.
            attachInterface(this, "com.mivarex.gamecenter.sdk.IGameCenterSDK");
        }

        /**
         * Returns null for a null binder and the Stub itself when the binder is local, so calls
         * run directly without parcels. Any other binder gets a new proxy.
         */
        public static IGameCenterSDK asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.mivarex.gamecenter.sdk.IGameCenterSDK");
            if (iInterface != null && (iInterface instanceof IGameCenterSDK)) {
                return (IGameCenterSDK) iInterface;
            }
            return new GameCenterSDKProxy(iBinder);
        }

        /**
         * Accepts the fallback only once. The first non-null impl is stored and true is returned,
         * a null impl returns false and leaves it unset, and any call after one has been stored
         * throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IGameCenterSDK impl) {
            if (GameCenterSDKProxy.sDefaultImpl == null) {
                if (impl != null) {
                    GameCenterSDKProxy.sDefaultImpl = impl;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        public static IGameCenterSDK getDefaultImpl() {
            return GameCenterSDKProxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, the code Binder uses to ask an object
            // for its descriptor; the else branch answers it without calling any method.
            if (code != 1598968902) {
                Map _result;
                switch (code) {
                    case 1:
                        // Each case first checks the descriptor token written by the proxy; a
                        // mismatch throws before any argument is read.
                        data.enforceInterface("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                        // Java evaluates arguments left to right, so the optional SharkGameInfo is
                        // read before the flag int, matching the proxy's write order.
                        int _result2 = connectService(data.readInt() != 0 ? SharkGameInfo.CREATOR.createFromParcel(data) : null, data.readInt());
                        reply.writeNoException();
                        reply.writeInt(_result2);
                        return true;
                    case 2:
                        data.enforceInterface("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                        // The incoming binder is wrapped with IServiceCallback.Stub.asInterface,
                        // so the implementation receives a callable callback, or null if the
                        // caller sent none.
                        registerServiceCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                        unregisterServiceCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                        LoginResult _result3 = login(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        if (_result3 != null) {
                            reply.writeInt(1);
                            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, telling the
                            // object it is being written as a return value.
                            _result3.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 5:
                        data.enforceInterface("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                        int _result4 = uniPay(data.readInt() != 0 ? SharkBuyInfo.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeInt(_result4);
                        return true;
                    case 6:
                        data.enforceInterface("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                        pushLoginInfo(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                        // Reads timestamp, name and value in the order the proxy's onEvent wrote
                        // them.
                        boolean _result5 = onEvent(data.readLong(), data.readString(), data.readLong());
                        reply.writeNoException();
                        reply.writeInt(_result5 ? 1 : 0);
                        return true;
                    case 8:
                        data.enforceInterface("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                        sendLifeMessage(data.readInt() != 0 ? LifeState.CREATOR.createFromParcel(data) : null, data.readString());
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                        _result = deriveFingerprint(data.readInt() != 0 ? SharkGameInfo.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        // Counterpart of the proxy's readHashMap; the map's values must be types a
                        // Parcel can write.
                        reply.writeMap(_result);
                        return true;
                    default:
                        // Unknown codes go to Binder's own handling, which returns false for codes
                        // it does not recognise; that false is what routes the proxy to its
                        // default implementation.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.mivarex.gamecenter.sdk.IGameCenterSDK");
                return true;
            }
        }
    }

    /**
     * Empty implementation that ignores every call and returns null, 0 or false. An instance can
     * be passed to setDefaultImpl, and because asBinder returns null it cannot be sent to another
     * process.
     */
    class Default implements IGameCenterSDK {
        public void registerServiceCallback(IServiceCallback cb) {
        }

        public void unregisterServiceCallback(IServiceCallback cb) {
        }

        public LoginResult login(Bundle extra) {
            return null;
        }

        public int uniPay(SharkBuyInfo info) {
            return 0;
        }

        public void pushLoginInfo(Bundle extra) {
        }

        public boolean onEvent(long timeStamp, String eventName, long value) {
            return false;
        }

        public void sendLifeMessage(LifeState flag, String param) {
        }

        public Map deriveFingerprint(SharkGameInfo gameInfo) {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }

        public int connectService(SharkGameInfo info, int flag) {
            return 0;
        }
    }
}
