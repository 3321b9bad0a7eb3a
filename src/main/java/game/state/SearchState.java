package game.state;

/**
 * Plain mutable holder; fields start as false, null or zero.
 */
public final class SearchState {
    public boolean isLeading;
    public boolean isDealing;
    public boolean hasCalled;
    public boolean hasRaised;
    public ScoredName bestCandidate;

    public int bestScore;
    public int depth;
    public int nodes;
    public int maxDepth;
}
