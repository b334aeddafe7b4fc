package com.melrerix.app;

/**
 * State of a load: still in progress, failed, or finished with a result.
 */
public enum UiState$Status {
    LOADING,
    ERROR,
    SUCCESS
}
