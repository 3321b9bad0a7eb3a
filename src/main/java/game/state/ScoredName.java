/*
 * Immutable record of a name with its score, order, weight and visibility flag, all set once by
 * the constructor.
 */
package game.state;

public final class ScoredName {
    public final String name;
    public final int weight;
    public final boolean visible;
    public final int score;
    public final int order;

    public ScoredName(int score, int order, int weight, String name, boolean visible) {
        this.name = name;
        this.score = score;
        this.order = order;
        this.weight = weight;
        this.visible = visible;
    }
}
