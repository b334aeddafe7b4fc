/*
 * Runnable that carries one boolean to a ToggleListener, so the call happens on the thread the
 * task is posted to.
 */
package unnamed;

/**
 * Hands a value to a listener on the thread it is posted to, picked by kind.
 */
public final class DeliverTask implements Runnable {
    public final ToggleListener listener;
    public final boolean value;
    public final int kind;

    public DeliverTask(ToggleListener listener, boolean value, int kind) {
        this.listener = listener;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Only kind 1 delivers; other kinds do nothing.
            case 1:
                listener.onToggled(value);
                break;
            default:
                break;
        }
    }
}
