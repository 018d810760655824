/*
 * Defines a four-method callback contract that can be called across processes through Android
 * Binder. Stub is the receiving side: onTransact decodes each transaction code from the incoming
 * Parcel and calls the matching method on a subclass. CodeCallbackProxy is the sending side: each
 * method writes the interface token and its arguments into a Parcel, calls transact on the remote
 * binder, and rethrows any exception reported in the reply. Both sides must agree on the
 * transaction codes and on the argument order. When transact returns false, the proxy instead
 * calls a process-wide default implementation registered once through setDefaultImpl.
 */
package com.mivarex.gamesdkapp;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * <p>
 * 回调信息
 *
 * </p>
 */
public interface CodeCallbackInterface extends android.os.IInterface {

    /**
     * 消息回调
     *
     * @param code 回调码
     */
    void onCodeBack(int code)  throws android.os.RemoteException;

    /**
     * 打开url
     * @param url 链接
     */
    void goWeb(String url)  throws android.os.RemoteException;


    /**
     *  启动指定的activity
     * @param appPackageName 应用包名
     * @param className           activity 类名
     * @param bundle       附加参数,可以为null
     */
    void startActivity(java.lang.String appPackageName, java.lang.String className, android.os.Bundle bundle)  throws android.os.RemoteException;



    /**
     * 游戏退出
     * @param packageName  包名
     * @param exitFlag  退出标识
     */
    void clearDataAndExit(java.lang.String packageName, int exitFlag) throws android.os.RemoteException;
    /** Default implementation for CodeCallbackInterface. */
    class Default implements CodeCallbackInterface {
        /**
         * Every Default method ignores its arguments and does nothing.
         */
        @Override
        public void onCodeBack(int code) {

        }

        @Override
        public void goWeb(String url) {

        }
        @Override
        public void startActivity(String appPackageName, String className, Bundle bundle) {

        }
        @Override
        public void clearDataAndExit(String packageName, int exitFlag) {

        }
        /**
         * Default is not backed by any binder, so it has none to return.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements CodeCallbackInterface {
        /**
         * The proxy writes this descriptor as the interface token, and onTransact checks it with
         * enforceInterface, so the string must be identical on both sides.
         */
        private static final java.lang.String DESCRIPTOR = "com.mivarex.gamesdkapp.CodeCallbackInterface";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // attachInterface registers this object under DESCRIPTOR. As a result,
            // queryLocalInterface in asInterface finds it directly for callers in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.mivarex.gamesdkapp.CodeCallbackInterface interface,
         * generating a proxy if needed.
         */
        public static CodeCallbackInterface asInterface(android.os.IBinder obj) {
            // A null binder yields null instead of a proxy.
            if ((obj == null)) {
                return null;
            }
            // If the binder was attached in this process under DESCRIPTOR, the local object is
            // returned and calls skip parceling. Otherwise a proxy wraps the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof CodeCallbackInterface))) {
                return ((CodeCallbackInterface) iin);
            }
            return new CodeCallbackProxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        public static boolean setDefaultImpl(CodeCallbackInterface impl) {
            // Only one default implementation may be set; a second call is rejected.
            if (CodeCallbackProxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl returns false and leaves the slot empty, so a later call with a non-null
            // impl can still succeed.
            if (impl != null) {
                CodeCallbackProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static CodeCallbackInterface getDefaultImpl() {
            return CodeCallbackProxy.sDefaultImpl;
        }

        /**
         * Each case checks the interface token first, then reads the arguments in the order the
         * proxy wrote them. Returning true marks the transaction as handled, and any code not
         * listed goes to Binder.onTransact.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // The framework's interface query is answered with the descriptor alone, without
                // reading a token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onCodeBack: {
                    data.enforceInterface(descriptor);
                    int code0;
                    code0 = data.readInt();
                    this.onCodeBack(code0);
                    // Writing no exception makes readException on the proxy side return normally.
                    reply.writeNoException();
                    return true;
                }

                case  TRANSACTION_goWeb:{
                    data.enforceInterface(descriptor);
                    java.lang.String url;
                    url = data.readString();
                    this.goWeb(url);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startActivity:{
                    data.enforceInterface(descriptor);
                    java.lang.String  packageName;   //包名
                    packageName = data.readString();
                    java.lang.String className;  //全路径名
                    className = data.readString();
                    android.os.Bundle bundle;
                    // A leading int tells whether a Bundle follows: nonzero means one is read,
                    // zero means null is passed on. This mirrors the 1 or 0 marker the proxy
                    // writes.
                    if ((0 != data.readInt())) {
                        bundle = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }
                    this.startActivity(packageName, className,bundle);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearDataAndExit:{

                    // Reads the package name string first and the int flag second, matching the
                    // order the proxy writes them.
                    data.enforceInterface(descriptor);
                    java.lang.String  packageName;   //包名
                    packageName = data.readString();
                    int  exitFlag;  //退出标识
                    exitFlag = data.readInt();

                    this.clearDataAndExit(packageName,exitFlag);

                    reply.writeNoException();
                    return true;
                }

            }
            return super.onTransact(code, data, reply, flags);
        }
        public static class CodeCallbackProxy implements CodeCallbackInterface {
            /**
             * One static slot is shared by every proxy instance; it is filled only through
             * Stub.setDefaultImpl.
             */
            public static CodeCallbackInterface sDefaultImpl;
            /**
             * mRemote is the binder every call is sent to, and asBinder returns it.
             */
            public android.os.IBinder mRemote;

            public CodeCallbackProxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * 消息回调
             *
             * @param code
             */
            @Override
            public void onCodeBack(int code) throws android.os.RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, even when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    // Flags of 0 make the call wait for the reply. If transact reports false and a
                    // default implementation is set, the call runs on that implementation instead
                    // and the reply is never read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onCodeBack, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onCodeBack(code);
                        return;
                    }
                    // If the receiving side reported an exception in the reply, it is rethrown
                    // here in the caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 打开网址
             *
             * @param url 链接
             */
            @Override
            public void goWeb(String url) throws RemoteException {
                // Same sequence as onCodeBack: interface token, then the url string, transact, the
                // default-implementation fallback, and readException.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_goWeb, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().goWeb(url);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 启动指定的activity
             * @param packageName 应用包名
             * @param className   activity 类名
             * @param bundle       附加参数,可以为null
             */
            @Override
            public void startActivity(String packageName, String className, Bundle bundle) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    // A non-null bundle is written as marker 1 followed by its contents, and a
                    // null bundle as marker 0 alone. Stub reads the marker first to know whether
                    // contents follow.
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_startActivity, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().startActivity(packageName, className,bundle);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 游戏退出
             *
             * @param packageName  游戏包名
             * @param exitFlag     退出标识
             */
            @Override
            public void clearDataAndExit(String packageName, int exitFlag) throws RemoteException {
                // The package name is written before the exit flag; onTransact reads them in that
                // order, so the two must stay aligned.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(exitFlag);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_clearDataAndExit, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().clearDataAndExit(packageName, exitFlag);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Each code is FIRST_CALL_TRANSACTION plus a fixed index, and both Stub and the proxy use
         * these constants. Peers on the two ends of the binder must use the same numbering, so
         * inserting or reordering entries breaks calls between them.
         */
        static final int TRANSACTION_onCodeBack = (FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_goWeb = (FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_startActivity = (FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_clearDataAndExit = (FIRST_CALL_TRANSACTION + 3);

    }

}
