// Stand-in for Media3's Player command check.
package unnamed;

public interface CommandPlayer {
    boolean hasCommand(int command);
}
