// Stand-in for Media3's PlaybackParameters.
package unnamed;

public final class PlaybackParams {
}
