/*
 * A node of the parental list with a key, a display name and a member list; countIn tells how many
 * members appear in a given key set.
 */
package unnamed;

import java.util.List;
import java.util.Set;

/**
 * One row of the parental settings: a group (key = groupKey, its channels as members) or a
 * channel (key = its url, no members).
 */
public final class ProtectedItem {
    public final String key;
    public final String name;
    public final List<ProtectedItem> members;

    public ProtectedItem(String key, String name, List<ProtectedItem> members) {
        this.key = key;
        this.name = name;
        this.members = members;
    }

    // How many members have their key in the set.
    public final int countIn(Set set) {
        // Example: members keyed a, b and c, checked against the set {a, c, x}, give 2. An empty
        // member list always gives 0.
        int count = 0;
        for (ProtectedItem member : members) {
            if (set.contains(member.key)) count++;
        }
        return count;
    }
}
