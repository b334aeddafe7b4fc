// Stand-in for the navigation library's NavOptions: how a navigate call treats the back stack.
package androidx.navigation;

public final class NavOptions {
    public final boolean singleTop;
    public final boolean restoreState;
    // Destination id to pop the back stack to before navigating; -1 for none.
    public final int popUpTo;
    public final boolean popUpToInclusive;
    public final boolean popUpToSaveState;
    /**
     * Never read by this navigate; the library plays these animations on the fragment transaction.
     */
    public final int enterAnim;
    public final int exitAnim;
    public final int popEnterAnim;
    public final int popExitAnim;

    public NavOptions(boolean singleTop, boolean restoreState, int popUpTo, boolean popUpToInclusive,
                      boolean popUpToSaveState, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        this.singleTop = singleTop;
        this.restoreState = restoreState;
        this.popUpTo = popUpTo;
        this.popUpToInclusive = popUpToInclusive;
        this.popUpToSaveState = popUpToSaveState;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
    }
}
