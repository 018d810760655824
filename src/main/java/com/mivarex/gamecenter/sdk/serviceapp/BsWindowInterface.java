/*
 * Defines the Binder interface a client uses to drive a separate service. Through it the client
 * passes app identity, opens windows, reports activity pause and resume, registers
 * BsServiceWindowCallback listeners, and asks for two int flags and a device id. Stub.asInterface
 * returns the in-process Stub or a Proxy. Each Proxy method writes the descriptor token and its
 * arguments in a fixed order, calls transact with its code and reads the reply. Stub.onTransact
 * checks the token, reads the same fields in the same order and calls the abstract method.
 * Callbacks travel as strong binders, so the service can call back into the client.
 */
package com.mivarex.gamecenter.sdk.serviceapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BsWindowInterface extends IInterface {


    public void bindSdkInfo(String appPackageName, String appKey, int alias, String channel) throws RemoteException;

    public void onOpenWindow(int type,String json ,String cpId,int cpAlias) throws RemoteException;

    public void onActivityPaused(int alias) throws RemoteException;

    public void registerWindowCallback(BsServiceWindowCallback callback,int type) throws RemoteException;

    public void unRegisterWindowCallback(BsServiceWindowCallback callback,int type) throws RemoteException;

    public void loginSuccess(String cpId,String ticket,int cpAlias) throws RemoteException;

    public void initFloatView(String floatBallName,int cpAlias) throws RemoteException;

    public int floatBallAble() throws RemoteException;

    public int popuWindowAble() throws RemoteException;

    public String getDeviceId() throws RemoteException;

    public void onActivityResume(int alias) throws RemoteException;

    public void onMainActivityPause(int activityId, String activityName) throws RemoteException;

    public void onMainActivityResume(int activityId, String activityName) throws RemoteException;


    public static abstract class Stub extends Binder implements BsWindowInterface {
        /**
         * Used as the interface token that Proxy writes and that enforceInterface checks. The
         * constructor and asInterface spell the same string out literally, so every copy must
         * change together.
         */
        private static final String DESCRIPTOR = "com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface";
        /**
         * Codes 1 to 13, one per method. Proxy and onTransact pick the method by number alone, so
         * renumbering needs both sides changed in step.
         */
        static final int TRANSACTION_bindSdkInfo = 1;
        static final int TRANSACTION_onOpenWindow = 2;
        static final int TRANSACTION_onActivityPaused = 3;
        static final int TRANSACTION_registerWindowCallback = 4;
        static final int TRANSACTION_unRegisterWindowCallback = 5;
        static final int TRANSACTION_loginSuccess = 6;
        static final int TRANSACTION_initFloatView = 7;
        static final int TRANSACTION_floatBallAble = 8;
        static final int TRANSACTION_popuWindowAble = 9;
        static final int TRANSACTION_getDeviceId = 10;
        static final int TRANSACTION_onActivityResume = 11;
        static final int TRANSACTION_onMainActivityPause = 12;
        static final int TRANSACTION_onMainActivityResume = 13;

        public Stub() {
            // Binds this object to the descriptor, so asInterface in the same process gets the
            // Stub back and no marshalling happens.
            this.attachInterface(this, "com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface");
        }

        /**
         * Returns null for a null binder, or the local object when queryLocalInterface finds a
         * BsWindowInterface. Otherwise each call builds a new Proxy, so two calls on the same
         * remote binder give two distinct wrapper objects.
         */
        public static BsWindowInterface asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.mivarex.gamecenter.sdk.serviceapp.BsWindowInterface");
                return iin != null && iin instanceof BsWindowInterface?(BsWindowInterface)iin:new BsWindowInterface.Stub.Proxy(obj);
            }
        }

        public static BsWindowInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Stores the fallback shared by every Proxy of this interface. After a non-null impl is
         * stored, a second call throws IllegalStateException, and a null impl stores nothing and
         * returns false.
         */
        public static boolean setDefaultImpl(BsWindowInterface impl) {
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
            // Returns the stub itself, so writing it into a parcel hands the receiver this real
            // binder to call.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every case checks the token first, then reads arguments in exactly the order the
            // matching Proxy method wrote them, calls the implementation and writes the
            // no-exception header. Codes outside 1 to 13 and the descriptor query fall through to
            // super.onTransact.
            switch(code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_bindSdkInfo:
                    data.enforceInterface(DESCRIPTOR);
                    String appPackageName = data.readString();
                    String appKey = data.readString();
                    // The int alias sits between appKey and channel, matching Proxy.bindSdkInfo;
                    // moving this read would shift every later field.
                    int alias = data.readInt();
                    String channel = data.readString();
                    this.bindSdkInfo(appPackageName,appKey,alias,channel);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onOpenWindow:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads an int, two strings, then an int, in the order Proxy.onOpenWindow
                    // writes them.
                    int windowType = data.readInt();
                    String json = data.readString();
                    String cpId = data.readString();
                    int cpAlias = data.readInt();
                    this.onOpenWindow(windowType,json,cpId,cpAlias);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onActivityPaused:
                    data.enforceInterface(DESCRIPTOR);
                    int cpAliasInPause = data.readInt();
                    this.onActivityPaused(cpAliasInPause);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerWindowCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a strong binder. For a client in another process
                    // asInterface wraps it in a Proxy, so later onWindowStatus or goWeb calls go
                    // back across Binder. A null binder turns into a null callback.
                    BsServiceWindowCallback callback = BsServiceWindowCallback.Stub.asInterface(data.readStrongBinder());
                    int registCallbackType = data.readInt();
                    this.registerWindowCallback(callback,registCallbackType);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unRegisterWindowCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // For a remote client this is a new wrapper, not the instance
                    // registerWindowCallback received; the two calls share only the underlying
                    // binder written by the proxy.
                    BsServiceWindowCallback unregistCallback = BsServiceWindowCallback.Stub.asInterface(data.readStrongBinder());
                    int unregistCallbackType = data.readInt();
                    this.unRegisterWindowCallback(unregistCallback,unregistCallbackType);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_loginSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    String loginSuccessCpId = data.readString();
                    // Named token here and ticket in the interface; only its slot, the second
                    // string, ties it to Proxy.loginSuccess.
                    String token = data.readString();
                    int cpAliasLoginSuccess = data.readInt();
                    this.loginSuccess(loginSuccessCpId,token,cpAliasLoginSuccess);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_initFloatView:
                    data.enforceInterface(DESCRIPTOR);
                    // Named title here, floatBallName in the interface and name in the proxy;
                    // position alone links them.
                    String title = data.readString();
                    int cpAliasInit = data.readInt();
                    this.initFloatView(title,cpAliasInit);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_floatBallAble:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads no arguments. writeNoException must come before writeInt because
                    // Proxy.floatBallAble calls readException before readInt.
                    int windowStatus = this.floatBallAble();
                    reply.writeNoException();
                    reply.writeInt(windowStatus);
                    return true;
                case TRANSACTION_popuWindowAble:
                    data.enforceInterface(DESCRIPTOR);
                    int status = this.popuWindowAble();
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                case TRANSACTION_getDeviceId:
                    data.enforceInterface(DESCRIPTOR);
                    // A null device id is written as a null string and comes back as null in
                    // Proxy.getDeviceId.
                    String deviceStatus = this.getDeviceId();
                    reply.writeNoException();
                    reply.writeString(deviceStatus);
                    return true;
                case TRANSACTION_onActivityResume:
                    data.enforceInterface(DESCRIPTOR);
                    int cpAliasInResume = data.readInt();
                    this.onActivityResume(cpAliasInResume);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMainActivityPause:
                    data.enforceInterface(DESCRIPTOR);
                    // Activity id, then name, as written by Proxy.onMainActivityPause; the resume
                    // case below uses the same layout under its own code.
                    int onMainActivityPauseId = data.readInt();
                    String onMainActivityPauseName = data.readString();
                    this.onMainActivityPause(onMainActivityPauseId,onMainActivityPauseName);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMainActivityResume:
                    data.enforceInterface(DESCRIPTOR);
                    int onMainActivityResumeId = data.readInt();
                    String onMainActivityResumeName = data.readString();
                    this.onMainActivityResume(onMainActivityResumeId,onMainActivityResumeName);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements BsWindowInterface {
            /**
             * Fallback shared by all proxies in the process, normally set through
             * Stub.setDefaultImpl; it stays null until then, which disables the fallback branch.
             */
            public static BsWindowInterface sDefaultImpl;
            /**
             * Every call goes through this binder, and asBinder returns it so that the proxy can
             * itself be written into another parcel.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void bindSdkInfo(String appPackageName, String appKey, int alias, String channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appPackageName);
                    _data.writeString(appKey);
                    _data.writeInt(alias);
                    _data.writeString(channel);
                    // Flags 0 makes this a blocking two-way call. When transact returns false and
                    // a default exists, the call is replayed on that default and the reply is
                    // never read; the finally block still recycles both parcels.
                    if (!this.mRemote.transact(TRANSACTION_bindSdkInfo, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        BsWindowInterface.Stub.getDefaultImpl().bindSdkInfo(appPackageName, appKey, alias, channel);
                        return;
                    }
                    // Rethrows an exception the service recorded in the reply header; otherwise
                    // the call just completes.
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onOpenWindow(int windowType, String json, String cpId, int cpAlias) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(windowType);
                    _data.writeString(json);
                    _data.writeString(cpId);
                    _data.writeInt(cpAlias);
                    if (!this.mRemote.transact(TRANSACTION_onOpenWindow, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        BsWindowInterface.Stub.getDefaultImpl().onOpenWindow(windowType, json, cpId, cpAlias);
                        return;
                    }
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onActivityPaused(int cpAlias) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The only payload is one int, read back by the stub as cpAliasInPause under
                    // code 3.
                    _data.writeInt(cpAlias);
                    if (!this.mRemote.transact(TRANSACTION_onActivityPaused, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        BsWindowInterface.Stub.getDefaultImpl().onActivityPaused(cpAlias);
                        return;
                    }
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerWindowCallback(BsServiceWindowCallback callback,int registCallbackType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback goes out as a null binder, which the stub side's asInterface
                    // turns back into null.
                    _data.writeStrongBinder(callback !=null ? callback.asBinder():null);
                    _data.writeInt(registCallbackType);
                    if (!this.mRemote.transact(TRANSACTION_registerWindowCallback, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        BsWindowInterface.Stub.getDefaultImpl().registerWindowCallback(callback, registCallbackType);
                        return;
                    }
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterWindowCallback(BsServiceWindowCallback callback,int unregistCallbackType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the same binder that registerWindowCallback sent, which is how the
                    // service can match this call to the earlier registration.
                    _data.writeStrongBinder(callback !=null ? callback.asBinder():null);
                    _data.writeInt(unregistCallbackType);
                    if (!this.mRemote.transact(TRANSACTION_unRegisterWindowCallback, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        BsWindowInterface.Stub.getDefaultImpl().unRegisterWindowCallback(callback, unregistCallbackType);
                        return;
                    }
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void loginSuccess(String cpId, String ticket, int cpAlias) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(cpId);
                    // Second string slot; the stub reads it into its variable named token.
                    _data.writeString(ticket);
                    _data.writeInt(cpAlias);
                    if (!this.mRemote.transact(TRANSACTION_loginSuccess, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        BsWindowInterface.Stub.getDefaultImpl().loginSuccess(cpId, ticket, cpAlias);
                        return;
                    }
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void initFloatView(String name, int cpAlias) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeInt(cpAlias);
                    if (!this.mRemote.transact(TRANSACTION_initFloatView, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        BsWindowInterface.Stub.getDefaultImpl().initFloatView(name, cpAlias);
                        return;
                    }
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int floatBallAble() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The initial 0 is only a placeholder. Every path that reaches the final return
                // has overwritten it with the reply's int, because a thrown readException skips
                // the return.
                int floatBallWindowStatus=0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_floatBallAble, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        // The fallback's value is returned directly, and the finally block still
                        // runs before the method exits.
                        return BsWindowInterface.Stub.getDefaultImpl().floatBallAble();
                    }
                    _reply.readException();
                    // Read after readException, mirroring the stub's writeNoException then
                    // writeInt.
                    floatBallWindowStatus = _reply.readInt();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return floatBallWindowStatus;
            }

            @Override
            public int popuWindowAble() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int popuWindowAble=0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_popuWindowAble, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        return BsWindowInterface.Stub.getDefaultImpl().popuWindowAble();
                    }
                    _reply.readException();
                    // Same reply layout as floatBallAble, header then one int, under code 9
                    // instead of 8.
                    popuWindowAble = _reply.readInt();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return popuWindowAble;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Every path reaching the return has read the reply, so null here means the
                // service sent a null string.
                String deviceId=null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_getDeviceId, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        return BsWindowInterface.Stub.getDefaultImpl().getDeviceId();
                    }
                    _reply.readException();
                    deviceId = _reply.readString();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return deviceId;
            }

            @Override
            public void onActivityResume(int cpAlias) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(cpAlias);
                    // Same payload as onActivityPaused under code 11, so the service tells pause
                    // from resume only by code.
                    if (!this.mRemote.transact(TRANSACTION_onActivityResume, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        BsWindowInterface.Stub.getDefaultImpl().onActivityResume(cpAlias);
                        return;
                    }
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onMainActivityPause(int activityId, String activityName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(activityId);
                    _data.writeString(activityName);
                    // The fallback receives the original arguments, not values read back from a
                    // parcel.
                    if (!this.mRemote.transact(TRANSACTION_onMainActivityPause, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        BsWindowInterface.Stub.getDefaultImpl().onMainActivityPause(activityId, activityName);
                        return;
                    }
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onMainActivityResume(int activityId, String activityName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(activityId);
                    _data.writeString(activityName);
                    // Mirrors onMainActivityPause except for code 13.
                    if (!this.mRemote.transact(TRANSACTION_onMainActivityResume, _data, _reply, 0) && BsWindowInterface.Stub.getDefaultImpl() != null) {
                        BsWindowInterface.Stub.getDefaultImpl().onMainActivityResume(activityId, activityName);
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
     * All methods do nothing: the int queries return 0, getDeviceId returns null and asBinder
     * returns null. It can serve as the fallback given to Stub.setDefaultImpl.
     */
    class Default implements BsWindowInterface {
        public Default(){}

        @Override
        public void bindSdkInfo(String appPackageName, String appKey, int alias, String channel) {

        }

        @Override
        public void onOpenWindow(int type, String json, String cpId, int cpAlias) {

        }

        @Override
        public void onActivityPaused(int alias) {

        }

        @Override
        public void registerWindowCallback(BsServiceWindowCallback callback, int type) {

        }

        @Override
        public void unRegisterWindowCallback(BsServiceWindowCallback callback, int type) {

        }

        @Override
        public void loginSuccess(String cpId, String ticket, int cpAlias) {

        }

        @Override
        public void initFloatView(String floatBallName, int cpAlias) {

        }

        @Override
        public int floatBallAble() {
            return 0;
        }

        @Override
        public int popuWindowAble() {
            return 0;
        }

        @Override
        public String getDeviceId() {
            return null;
        }

        @Override
        public void onActivityResume(int alias) {

        }

        @Override
        public void onMainActivityPause(int activityId, String activityName) {

        }

        @Override
        public void onMainActivityResume(int activityId, String activityName) {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
