/*
 * Stand-in for the hidden system interface miui.content.pm.IPreloadedAppManager (the preloaded-app
 * reinstall service of the system market app), which no served library carries. Written from its
 * one caller, BSWindowManager.ReinstallConnection: an AIDL-style interface whose proxy sends
 * reinstallPreloadedApp2 across the bound binder.
 */
package miui.content.pm;

import android.content.pm.IPackageInstallObserver2;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPreloadedAppManager extends IInterface {

    void reinstallPreloadedApp2(String packageName, IPackageInstallObserver2 observer, int flags)
            throws RemoteException;

    abstract class Stub extends Binder implements IPreloadedAppManager {
        private static final String DESCRIPTOR = "miui.content.pm.IPreloadedAppManager";
        static final int TRANSACTION_reinstallPreloadedApp2 = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPreloadedAppManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPreloadedAppManager) {
                return (IPreloadedAppManager) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_reinstallPreloadedApp2) {
                data.enforceInterface(DESCRIPTOR);
                reinstallPreloadedApp2(data.readString(),
                        IPackageInstallObserver2.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPreloadedAppManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void reinstallPreloadedApp2(String packageName, IPackageInstallObserver2 observer, int flags)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    data.writeInt(flags);
                    remote.transact(TRANSACTION_reinstallPreloadedApp2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
