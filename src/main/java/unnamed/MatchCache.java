/*
 * Process-wide last parsed match list; volatile so a write from the loading thread reaches
 * readers.
 */
package unnamed;

import java.util.List;

/**
 * The matches of the last load of matches.json, kept for the process.
 */
public final class MatchCache {
    public static volatile List matches;
}
