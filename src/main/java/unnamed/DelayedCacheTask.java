/*
 * Delayed runnable whose action depends on kind. Kind 2 refetches the channel list in the
 * background, and kind 24 runs a SearchFragment search.
 */
package unnamed;

/**
 * Work posted with a delay; kind picks it.
 */
public final class DelayedCacheTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DelayedCacheTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // Six seconds after a start from the preferences copy: fetch the list again in the
                // background (arg the preferences); startupLoading was set when this was posted.
                RemoteFiles.fetch("tlisn.json", new StartupLoadTask(null, arg, 15, true));
                break;
            case 24: {
                // The search typed into SearchFragment, once the text has rested.
                com.melrerix.app.SearchFragment fragment = (com.melrerix.app.SearchFragment) target;
                // Searches with the text captured when this task was created, not the field's
                // current text.
                fragment.getViewModel().search(fragment.requireContext(), (String) arg);
                break;
            }
            default:
                break;
        }
    }
}
