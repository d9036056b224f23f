// Stand-in for the MSA OAID SDK's JLibrary (com.bun.miitmdid.core), which no registry serves.
// The real one loads the SDK's native part; there is none here, so InitEntry does nothing.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    /**
     * InitEntry is an empty body here.
     */
    public static void InitEntry(Context context) {
    }
}
