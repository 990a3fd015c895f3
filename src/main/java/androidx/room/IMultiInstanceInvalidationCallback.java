package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    void g2(String[] values) throws RemoteException;

    abstract class a_2 extends Binder implements IMultiInstanceInvalidationCallback {

        private static class a_3 implements IMultiInstanceInvalidationCallback {
            private IBinder b;

            a_3(IBinder remote) {
                this.b = remote;
            }

            public IBinder asBinder() {
                return this.b;
            }

            /**
             * The token is written before the array, the same order onTransact reads them. The
             * parcel is recycled even if transact throws.
             */
            public void g2(String[] values) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(values);
                    // one-way call, no reply parcel
                    this.b.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }
        }

        public a_2() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        /**
         * A null binder gives null. An object from this process is returned as is, so its calls
         * skip parceling. Any other binder is wrapped in a proxy.
         */
        public static IMultiInstanceInvalidationCallback D(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (localInterface == null || !(localInterface instanceof IMultiInstanceInvalidationCallback)) {
                return new a_3(binder);
            }
            return (IMultiInstanceInvalidationCallback) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Code 1 must match the code the proxy sends. Other codes, apart from the interface query,
         * go to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // 1598968902 is IBinder.INTERFACE_TRANSACTION
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                return true;
            }
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            g2(data.createStringArray());
            return true;
        }
    }
}
