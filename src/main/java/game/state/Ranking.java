/*
 * Ranks a set of scored names held in a map keyed by name. The constructor makes one pass over the
 * map to record the name with the highest score and the name with the lowest score. The query
 * methods then read the same map for name lists, lookups and score counts.
 */
package game.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Ranking {
    public final Map<String, ScoredName> byName;
    public final List entries;
    public String leaderName;
    public String runnerUpName;

    public Ranking(List list, HashMap<String, ScoredName> directory) {
        this.byName = directory;
        this.entries = list;
        this.leaderName = null;
        this.runnerUpName = null;

        // Both names start as the first value visited, and strict comparisons keep the earliest
        // visited name on ties, so HashMap iteration order decides between equal scores; e.g.
        // scores 5, 9, 2 leave leaderName on 9 and runnerUpName on 2.
        for (ScoredName current : directory.values()) {
            String candidate = current.name;
            if (this.leaderName == null) this.leaderName = candidate;
            if (this.runnerUpName == null) this.runnerUpName = candidate;

            // These lookups need each map key to equal its entry's name, otherwise get returns
            // null and the score read fails.
            ScoredName champ = directory.get(this.leaderName);
            ScoredName runner = directory.get(this.runnerUpName);

            if (champ.score < current.score) this.leaderName = candidate;
            if (runner.score > current.score) this.runnerUpName = candidate;
        }

        if (directory.size() == 3) {
            for (ScoredName item : directory.values()) {
                String n = item.name;
                if (!this.leaderName.equals(n)) {
                this.runnerUpName.equals(n);
                }
            }
        }
    }

    public final ArrayList<String> listNames() {
        ArrayList<String> out = new ArrayList<>();
        for (ScoredName sn : this.byName.values()) {
            out.add(sn.name);
        }
        return out;
    }

    public final ScoredName findByName(String key) {
        return this.byName.get(key); // may be null
    }

    /**
     * Needs a non-empty map, since leaderName stays null when there are no entries.
     */
    public final int leaderScore() {
        return this.byName.get(this.leaderName).score;
    }

    public final int countWithScore(int target) {
        int n = 0;
        for (ScoredName sn : this.byName.values()) {
            if (sn.score == target) n++;
        }
        return n;
    }

    public final int countScoreAbove(int threshold) {
        int m = 0;
        for (ScoredName sn : this.byName.values()) {
            if (sn.score > threshold) m++;
        }
        return m;
    }
}
