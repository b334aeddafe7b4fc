/*
 * Four network states that a caller can hold.
 */
package com.melrerix.app;

public enum NetworkState {
    UNKNOWN,
    CHECKING,
    ONLINE,
    OFFLINE;
}
