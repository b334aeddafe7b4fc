// Stand-in for Media3's codec scoring function: a score for a codec.
package unnamed;

public interface FormatScorer {
    int matchesFormat(Object obj);
}
