/*
 * Pairs a load status with its data for one screen; loading and error carry null data, so readers
 * check status before data.
 */
package unnamed;

import com.melrerix.app.UiState;

import java.util.ArrayList;

/**
 * One state of a screen's load: its status and, on success, its data.
 */
public final class ListHolder<T> {
    /**
     * One shared success state holding an empty list; as every user gets the same list, it must
     * not be modified.
     */
    public static final ListHolder EMPTY = new ListHolder(UiState.Status.SUCCESS, new ArrayList());

    public final UiState.Status status;
    public final T data;

    public ListHolder(UiState.Status status, T data) {
        this.status = status;
        this.data = data;
    }

    public static <T> ListHolder<T> loading() {
        return new ListHolder<>(UiState.Status.LOADING, null);
    }

    public static <T> ListHolder<T> success(T data) {
        return new ListHolder<>(UiState.Status.SUCCESS, data);
    }

    // No network, or a load that failed
    public static <T> ListHolder<T> error() {
        return new ListHolder<>(UiState.Status.ERROR, null);
    }
}
