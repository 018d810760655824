// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served: the ids a device's
// identifier service supplies.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();
}
