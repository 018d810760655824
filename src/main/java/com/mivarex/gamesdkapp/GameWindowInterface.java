/*
 * Defines a cross-process interface for controlling a game window and its login and payment calls,
 * carried over Android Binder. Stub is the receiving side: onTransact reads each request's
 * arguments from the data Parcel and calls the matching abstract method, then writes the result
 * into the reply Parcel. Proxy is the calling side: it writes the same arguments into a Parcel,
 * sends them with the shared transaction code, and reads the reply back. Both sides must agree on
 * the descriptor, on each method's code and on the exact order and encoding of its arguments.
 * Proxy can fall back to one process-wide default implementation when the remote side does not
 * recognise a code. Default is a do-nothing implementation.
 */
package com.mivarex.gamesdkapp;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mivarex.gamecenter.sdk.entry.LoginResult;
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo;
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo;

/**
 * Every method is declared to throw RemoteException because a call may cross into another process
 * through Proxy. Implementations inside a Stub subclass run in the receiving process.
 */
public interface GameWindowInterface extends IInterface {

    /**
     * The int result comes straight from the implementation, or from the default implementation on
     * fallback. On the wire the SharkGameInfo goes first, with a presence flag in front of it, and
     * the int follows it.
     */
    abstract public int connectService(final SharkGameInfo sharkGameInfo, final int n) throws RemoteException;

    abstract public void hideWindow(final int n) throws RemoteException;

    abstract public void showWindow(final int n) throws RemoteException;

    abstract public void showExitWindow(final int n) throws RemoteException;

    /**
     * The string is sent with Parcel.writeString, so a null argument travels as null rather than
     * failing on the calling side.
     */
    abstract public void showForbidWindow(final String s) throws RemoteException;

    abstract public void destroyWindow(final int n) throws RemoteException;

    /**
     * The arguments are written string first, then int. Stub reads them back in that same order.
     */
    abstract public void showOffLineWindow(final String s, final int n) throws RemoteException;

    abstract public void showToast(final String s) throws RemoteException;

    /**
     * Only the callback's binder crosses the process boundary, followed by the int. A null
     * callback is sent as a null binder.
     */
    abstract public void registerCodeCallback(final CodeCallbackInterface codeCallbackInterface, final int n) throws RemoteException;

    /**
     * The arguments are encoded exactly like registerCodeCallback's. Only the transaction code
     * tells the two apart.
     */
    abstract public void unregisterCodeCallback(final CodeCallbackInterface codeCallbackInterface, final int n) throws RemoteException;

    abstract public void operateWindow(final int n) throws RemoteException;

    abstract public void screenRotate() throws RemoteException;

    abstract public void bindUserInfo(final BSUserInfo bsUserInfo) throws RemoteException;

    /**
     * The int is written before the BSUserInfo presence flag. This order is the reverse of
     * connectService's, so any change has to be made on both Proxy and Stub.
     */
    abstract public void resumenInfo(final int n, final BSUserInfo bsUserInfo) throws RemoteException;

    /**
     * The string is read from the reply with readString, so a null device id from the
     * implementation reaches the caller as null.
     */
    abstract public String getDeviceId() throws RemoteException;

    abstract public void loginState(final int n) throws RemoteException;

    abstract public void openWindow(final int n) throws RemoteException;

    /**
     * Returns null whenever the reply's presence flag is 0, which happens when the implementation
     * returned null.
     */
    abstract public LoginResult login(final Bundle bundle) throws RemoteException;

    /**
     * A null SharkBuyInfo is allowed: it is sent as a 0 flag, and the receiving side gets null.
     */
    abstract public int uniPay(final SharkBuyInfo sharkBuyInfo) throws RemoteException;

    abstract public void pushLoginInfo(final Bundle bundle) throws RemoteException;

    /**
     * A subclass supplies the real method bodies. Constructing it registers the object as the
     * local owner of the descriptor, which lets asInterface skip Binder for same-process callers.
     */
    abstract public static class Stub extends Binder implements GameWindowInterface {
        /**
         * The Stub constructor, asInterface and every enforceInterface call in onTransact repeat
         * this string as a literal. All copies must stay identical, or interface checks and local
         * lookups stop matching.
         */
        private static final String DESCRIPTOR = "com.mivarex.gamesdkapp.GameWindowInterface";
        /**
         * Each method has a unique code from 1 to 20. Proxy sends these codes and onTransact
         * switches on the same numbers, so renumbering one side alone sends calls to the wrong
         * method.
         */
        static final int TRANSACTION_bindUserInfo = 13;
        static final int TRANSACTION_connectService = 17;
        static final int TRANSACTION_destroyWindow = 6;
        static final int TRANSACTION_getDeviceId = 15;
        static final int TRANSACTION_hideWindow = 3;
        static final int TRANSACTION_login = 18;
        static final int TRANSACTION_loginState = 16;
        static final int TRANSACTION_openWindow = 1;
        static final int TRANSACTION_operateWindow = 11;
        static final int TRANSACTION_pushLoginInfo = 20;
        static final int TRANSACTION_registerCodeCallback = 9;
        static final int TRANSACTION_resumenInfo = 14;
        static final int TRANSACTION_screenRotate = 12;
        static final int TRANSACTION_showExitWindow = 5;
        static final int TRANSACTION_showForbidWindow = 4;
        static final int TRANSACTION_showOffLineWindow = 7;
        static final int TRANSACTION_showToast = 8;
        static final int TRANSACTION_showWindow = 2;
        static final int TRANSACTION_uniPay = 19;
        static final int TRANSACTION_unregisterCodeCallback = 10;

        public Stub() {
            // Registering this object under the descriptor is what makes queryLocalInterface in
            // asInterface return it when the caller lives in the same process.
            this.attachInterface(this, "com.mivarex.gamesdkapp.GameWindowInterface");
        }

        /**
         * Callers turn a binder they received into a usable GameWindowInterface through this
         * method. A null binder gives null rather than a Proxy.
         */
        public static GameWindowInterface asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            // When the binder is this process's own Stub, the lookup returns that object. Calls
            // then go directly to it, with no Parcel and no RemoteException from transport.
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.mivarex.gamesdkapp.GameWindowInterface");
            if (queryLocalInterface instanceof GameWindowInterface) {
                return (GameWindowInterface) queryLocalInterface;
            }
            // Otherwise each call wraps the binder in a new Proxy. Two calls give two Proxy
            // objects that share the same remote binder.
            return new Proxy(binder);
        }

        /**
         * The first non-null value is stored and true is returned. A null argument returns false
         * and leaves the slot empty, so a later call can still set it. A second call after a value
         * is set throws IllegalStateException.
         */
        public static boolean setDefaultImpl(GameWindowInterface gameWindowInterface) {
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (gameWindowInterface != null) {
                Proxy.defaultImpl = gameWindowInterface;
                return true;
            }
            return false;
        }

        /**
         * Proxy calls this on each fallback, so the default is read fresh on each call rather than
         * cached.
         */
        public static GameWindowInterface getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The caller's code n picks the method. The data Parcel must have been written in the
         * order the matching Proxy method uses. The reply gets the no-exception header first and
         * then any return value. Returning true tells Binder the call was handled.
         */
        public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
            // This one code is handled before the switch and skips enforceInterface. It only
            // writes the descriptor string into the reply.
            if (n != 1598968902) {
                switch (n) {
                    default:
                        // Codes outside 1 to 20 go to Binder.onTransact. Its result becomes the
                        // transact result on the Proxy side, and a false there is what triggers
                        // Proxy's fallback to the default implementation.
                        return super.onTransact(n, parcel, parcel2, n2);
                    case 20:
                        // The interface token must be consumed first, because Proxy writes it
                        // before any argument. It also rejects data written for a different
                        // descriptor.
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        Bundle bundle;
                        // An int flag of 0 means the Bundle was null on the sending side. Any
                        // other value means a Bundle follows in the Parcel.
                        if (parcel.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        } else {
                            bundle = null;
                        }
                        this.pushLoginInfo(bundle);
                        // The no-exception header must precede any return value, because Proxy
                        // calls readException before reading results.
                        parcel2.writeNoException();
                        return true;
                    case 19:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        SharkBuyInfo sharkBuyInfo;
                        if (parcel.readInt() != 0) {
                            sharkBuyInfo = SharkBuyInfo.CREATOR.createFromParcel(parcel);
                        } else {
                            sharkBuyInfo = null;
                        }
                        // The int from uniPay is written right after the header. Proxy reads it
                        // with a single readInt.
                        final int uniPay = this.uniPay(sharkBuyInfo);
                        parcel2.writeNoException();
                        parcel2.writeInt(uniPay);
                        return true;
                    case 18:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        Bundle bundle2;
                        if (parcel.readInt() != 0) {
                            bundle2 = Bundle.CREATOR.createFromParcel(parcel);
                        } else {
                            bundle2 = null;
                        }
                        final LoginResult login = this.login(bundle2);
                        parcel2.writeNoException();
                        // The result goes out as a presence flag followed by the object, the same
                        // scheme Proxy uses for arguments. For a null result only a 0 is written,
                        // and Proxy's login turns that back into null.
                        if (login != null) {
                            parcel2.writeInt(1);
                            // Flag 1 marks the object as being written as a return value, unlike
                            // the 0 Proxy passes when writing arguments.
                            login.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(0);
                        }
                        return true;
                    case 17:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        SharkGameInfo sharkGameInfo;
                        if (parcel.readInt() != 0) {
                            sharkGameInfo = SharkGameInfo.CREATOR.createFromParcel(parcel);
                        } else {
                            sharkGameInfo = null;
                        }
                        // The int is read only after the optional SharkGameInfo. For
                        // connectService(null, 5) the data holds token, 0, 5: the flag 0 gives
                        // null, and the next readInt gives 5.
                        final int connectService = this.connectService(sharkGameInfo, parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(connectService);
                        return true;
                    case 16:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        this.loginState(parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 15:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        final String deviceId = this.getDeviceId();
                        parcel2.writeNoException();
                        // writeString accepts null, so a null device id is passed through
                        // unchanged.
                        parcel2.writeString(deviceId);
                        return true;
                    case 14:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        // resumenInfo's int must be read before the user-info flag, mirroring the
                        // order Proxy writes them.
                        final int int1 = parcel.readInt();
                        BSUserInfo bsUserInfo;
                        if (parcel.readInt() != 0) {
                            bsUserInfo = BSUserInfo.CREATOR.createFromParcel(parcel);
                        } else {
                            bsUserInfo = null;
                        }
                        this.resumenInfo(int1, bsUserInfo);
                        parcel2.writeNoException();
                        return true;
                    case 13:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        BSUserInfo bsUserInfo2;
                        // BSUserInfo.CREATOR rebuilds the object only when the flag is non-zero.
                        // Otherwise the implementation receives null.
                        if (parcel.readInt() != 0) {
                            bsUserInfo2 = BSUserInfo.CREATOR.createFromParcel(parcel);
                        } else {
                            bsUserInfo2 = null;
                        }
                        this.bindUserInfo(bsUserInfo2);
                        parcel2.writeNoException();
                        return true;
                    case 12:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        // No arguments follow the token, so nothing else is read from the data
                        // Parcel.
                        this.screenRotate();
                        parcel2.writeNoException();
                        return true;
                    case 11:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        this.operateWindow(parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 10:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        // The raw binder is passed to CodeCallbackInterface.Stub.asInterface
                        // before the int is read. Register and unregister decode identical
                        // payloads and differ only by code.
                        this.unregisterCodeCallback(CodeCallbackInterface.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 9:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        this.registerCodeCallback(CodeCallbackInterface.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 8:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        this.showToast(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    case 7:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        // String first, then int, matching showOffLineWindow on the Proxy side.
                        this.showOffLineWindow(parcel.readString(), parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 6:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        this.destroyWindow(parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 5:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        this.showExitWindow(parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 4:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        this.showForbidWindow(parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    case 3:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        this.hideWindow(parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 2:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        this.showWindow(parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 1:
                        parcel.enforceInterface("com.mivarex.gamesdkapp.GameWindowInterface");
                        // The single int argument is read and passed on. Methods with no return
                        // value reply with the no-exception header alone.
                        this.openWindow(parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                }
            } else {
                // The reply holds only the descriptor string, with no exception header, and the
                // data Parcel is not read at all.
                parcel2.writeString("com.mivarex.gamesdkapp.GameWindowInterface");
                return true;
            }
        }
        /**
         * Holds the remote binder and turns each interface call into one synchronous transact with
         * the matching code. Every method obtains a data and a reply Parcel and recycles both in
         * finally, even when transact or readException throws.
         */
        public static class Proxy implements GameWindowInterface {
            /**
             * Shared by all Proxy instances, and consulted only when transact returns false and
             * this field is non-null. Stub.setDefaultImpl is the checked way to fill it.
             */
            public static GameWindowInterface defaultImpl;
            /**
             * The binder every call is sent through. asBinder returns it, so passing a Proxy
             * onward hands out the same underlying binder.
             */
            public IBinder remote;

            public Proxy(final IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int connectService(SharkGameInfo sharkGameInfo, int readInt) throws RemoteException {
                // Data goes into obtain and the reply comes back in obtain2. Both come from
                // Parcel's pool and are returned to it in finally.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // Written first because Stub's enforceInterface reads it before any argument.
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // A nullable Parcelable is sent as a 1 followed by its contents, or as a lone
                    // 0. Stub's readInt on the flag depends on this exact layout.
                    if (sharkGameInfo != null) {
                        obtain.writeInt(1);
                        sharkGameInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeInt(readInt);
                    // The literal 17 equals TRANSACTION_connectService. Flags 0 make this a
                    // blocking call that waits for the reply. The reply is read when the remote
                    // handled the code, or when there is no default to fall back to. Only when
                    // transact returns false and a default exists does the call go to that
                    // default.
                    if (this.remote.transact(17, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        // readException throws the exception the remote side reported, before any
                        // return value is read, so an error never surfaces as a bogus int.
                        obtain2.readException();
                        // The parameter is reused to hold the result. By now its outgoing value
                        // has already been written into obtain.
                        readInt = obtain2.readInt();
                    } else {
                        // On fallback the original, unparcelled arguments are passed to the
                        // default implementation in this process.
                        readInt = Stub.getDefaultImpl().connectService(sharkGameInfo, readInt);
                    }
                    return readInt;
                } finally {
                    // Recycling in finally returns both Parcels to the pool on every path,
                    // including the early fallback return and a thrown RemoteException.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void hideWindow(int int1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(int1);
                    // Same pattern as connectService with a single int argument. When transact
                    // succeeds with no default set, readException runs even though nothing else is
                    // read.
                    if (this.remote.transact(Stub.TRANSACTION_hideWindow, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().hideWindow(int1);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void showWindow(int int1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(int1);
                    if (this.remote.transact(Stub.TRANSACTION_showWindow, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().showWindow(int1);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void showExitWindow(int int1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(int1);
                    if (this.remote.transact(Stub.TRANSACTION_showExitWindow, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().showExitWindow(int1);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void showForbidWindow(final String s) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(s);
                    // This negated form is equivalent to the other methods' condition. The default
                    // is used only when transact returns false and a default exists; every other
                    // path reads the reply header.
                    if (!this.remote.transact(Stub.TRANSACTION_showForbidWindow, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().showForbidWindow(s);
                        // The early return still runs the finally block, so both Parcels are
                        // recycled.
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void destroyWindow(int int1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(int1);
                    if (this.remote.transact(Stub.TRANSACTION_destroyWindow, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().destroyWindow(int1);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void showOffLineWindow(final String s, int int1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(s);
                    // The int goes after the string, matching the order Stub reads them.
                    obtain.writeInt(int1);
                    if (this.remote.transact(Stub.TRANSACTION_showOffLineWindow, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().showOffLineWindow(s, int1);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void showToast(final String s) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(s);
                    if (!this.remote.transact(Stub.TRANSACTION_showToast, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().showToast(s);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void registerCodeCallback(final CodeCallbackInterface codeCallbackInterface, final int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    IBinder asBinder;
                    // Only the binder is sent, never the callback object itself. A null callback
                    // becomes a null binder, and Stub then passes that to
                    // CodeCallbackInterface.Stub.asInterface.
                    if (codeCallbackInterface != null) {
                        asBinder = codeCallbackInterface.asBinder();
                    } else {
                        asBinder = null;
                    }
                    obtain.writeStrongBinder(asBinder);
                    obtain.writeInt(n);
                    if (!this.remote.transact(Stub.TRANSACTION_registerCodeCallback, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives the original callback object, not its binder.
                        Stub.getDefaultImpl().registerCodeCallback(codeCallbackInterface, n);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void unregisterCodeCallback(final CodeCallbackInterface codeCallbackInterface, final int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    IBinder asBinder;
                    if (codeCallbackInterface != null) {
                        asBinder = codeCallbackInterface.asBinder();
                    } else {
                        asBinder = null;
                    }
                    obtain.writeStrongBinder(asBinder);
                    obtain.writeInt(n);
                    if (!this.remote.transact(Stub.TRANSACTION_unregisterCodeCallback, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterCodeCallback(codeCallbackInterface, n);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void operateWindow(int int1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(int1);
                    if (this.remote.transact(Stub.TRANSACTION_operateWindow, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().operateWindow(int1);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void screenRotate() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent, because screenRotate takes no arguments.
                    if (this.remote.transact(Stub.TRANSACTION_screenRotate, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().screenRotate();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void bindUserInfo(BSUserInfo bsUserInfo) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (bsUserInfo != null) {
                        obtain.writeInt(1);
                        // Flags 0 here mark an ordinary argument write. Stub's login reply uses 1
                        // instead.
                        bsUserInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.remote.transact(Stub.TRANSACTION_bindUserInfo, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().bindUserInfo(bsUserInfo);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void resumenInfo(int int1, BSUserInfo bsUserInfo) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The int is written before the flag and the user info, matching Stub's read
                    // order.
                    obtain.writeInt(int1);
                    if (bsUserInfo != null) {
                        obtain.writeInt(1);
                        bsUserInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (this.remote.transact(Stub.TRANSACTION_resumenInfo, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().resumenInfo(int1, bsUserInfo);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    String s;
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getDeviceId, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // The value is read only after readException has confirmed there was no
                        // error. A null string written by Stub reads back as null.
                        s = obtain2.readString();
                    } else {
                        s = Stub.getDefaultImpl().getDeviceId();
                    }
                    return s;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void loginState(int int1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(int1);
                    if (this.remote.transact(Stub.TRANSACTION_loginState, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().loginState(int1);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void openWindow(int int1) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(int1);
                    if (this.remote.transact(Stub.TRANSACTION_openWindow, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().openWindow(int1);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public LoginResult login(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    LoginResult loginResult;
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (this.remote.transact(Stub.TRANSACTION_login, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // The flag written by Stub decides whether a LoginResult follows. A 0
                        // yields null without touching LoginResult.CREATOR.
                        if (obtain2.readInt() != 0) {
                            loginResult = LoginResult.CREATOR.createFromParcel(obtain2);
                        } else {
                            loginResult = null;
                        }
                    } else {
                        loginResult = Stub.getDefaultImpl().login(bundle);
                    }
                    return loginResult;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int uniPay(SharkBuyInfo sharkBuyInfo) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    int readInt;
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (sharkBuyInfo != null) {
                        obtain.writeInt(1);
                        sharkBuyInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (this.remote.transact(Stub.TRANSACTION_uniPay, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // The single int written by Stub after the exception header is the payment
                        // call's result.
                        readInt = obtain2.readInt();
                    } else {
                        readInt = Stub.getDefaultImpl().uniPay(sharkBuyInfo);
                    }
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void pushLoginInfo(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        // The Bundle is flattened into the data Parcel right after its 1 flag.
                        // Stub rebuilds it with Bundle.CREATOR.
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (this.remote.transact(Stub.TRANSACTION_pushLoginInfo, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().pushLoginInfo(bundle);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * A no-op implementation. Every void method does nothing, int methods return 0 and object
     * methods return null. It can be handed to Stub.setDefaultImpl.
     */
    class Default implements GameWindowInterface {
        @Override
        public IBinder asBinder() {
            // No binder backs this object, so it cannot be sent across processes.
            return null;
        }

        @Override
        public int connectService(final SharkGameInfo sharkGameInfo, final int n) {
            // Returns 0 regardless of the game info or the int.
            return 0;
        }

        @Override
        public void hideWindow(final int n) {
        }

        @Override
        public void showWindow(final int n) {
        }

        @Override
        public void showExitWindow(final int n) {
        }

        @Override
        public void showForbidWindow(final String s) {
        }

        @Override
        public void destroyWindow(final int n) {
        }

        @Override
        public void showOffLineWindow(final String s, final int n) {
        }

        @Override
        public void showToast(final String s) {
        }

        @Override
        public void registerCodeCallback(final CodeCallbackInterface codeCallbackInterface, final int n) {
        }

        @Override
        public void unregisterCodeCallback(final CodeCallbackInterface codeCallbackInterface, final int n) {
        }

        @Override
        public void operateWindow(final int n) {
        }

        @Override
        public void screenRotate() {
        }

        @Override
        public void bindUserInfo(final BSUserInfo bsUserInfo) {
        }

        @Override
        public void resumenInfo(final int n, final BSUserInfo bsUserInfo) {
        }

        @Override
        public String getDeviceId() {
            // Callers of getDeviceId must handle null when this implementation is in use.
            return null;
        }

        @Override
        public void loginState(final int n) {
        }

        @Override
        public void openWindow(final int n) {
        }

        @Override
        public LoginResult login(final Bundle bundle) {
            // Returns null, the same value a remote login reply with flag 0 produces.
            return null;
        }

        @Override
        public int uniPay(final SharkBuyInfo sharkBuyInfo) {
            // Returns 0 regardless of the buy info.
            return 0;
        }

        @Override
        public void pushLoginInfo(final Bundle bundle) {
        }
    }
}
