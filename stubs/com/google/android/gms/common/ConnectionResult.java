// Stand-in for the device's Play services: the result codes of GoogleApiAvailability.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
