/*
 * Defines the three load states, loading, error and success, that the list screens observe.
 */
package com.melrerix.app;

/**
 * Holder of the load status that the list screens observe.
 */
public final class UiState {

    /**
     * State of a load: still in progress, failed, or finished with a result.
     */
    public enum Status {
        LOADING,
        ERROR,
        SUCCESS
    }
}
