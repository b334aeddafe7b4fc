// Stand-in for Media3's audio sink error event task.
package unnamed;

public final class AudioErrorTask implements Runnable {
    public final EventDispatcher eventDispatcher;
    public final Exception error;
    public final int kind;

    public AudioErrorTask(EventDispatcher eventDispatcher, Exception error, int kind) {
        this.eventDispatcher = eventDispatcher;
        this.error = error;
        this.kind = kind;
    }

    /**
     * Reports nothing; Media3's task passes the error to its listener.
     */
    @Override
    public void run() {
    }
}
