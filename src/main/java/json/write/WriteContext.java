/*
 * Tracks one level of JSON output nesting: root, array or object. Each context links to its parent
 * and records the pending field name and entry index. writeFieldName checks that a field name fits
 * here and, when a tracker is supplied, rejects repeated names. buildPath renders the position as
 * a path fragment.
 */
package json.write;

import W1.JsonCharEscapes;
import app.work.CardActionHandler;

import com.fasterxml.jackson.core.d_2;
import com.fasterxml.jackson.core.f_2;

import java.util.HashSet;

public final class WriteContext
{

    /** Context type: 0 = root, 1 = array, 2 = object. */
    public int type;
    public String currentName;
    public boolean hasCurrentName;

    /**
     * Index of the current entry (for arrays and objects); -1 before the first one.
     */
    public int entryCount;

    /**
     * Helper object needed for detecting duplicate field names. Only
     * used when duplicate detection is enabled.
     */
    public CardActionHandler duplicateTracker;

    /**
     * entryCount starts at -1 so the first entry can be told apart from later ones.
     */
    public WriteContext(int type, WriteContext parent,
            CardActionHandler dups)
    {
        this.type = type;
        this._parent = parent;
        duplicateTracker = dups;
        entryCount = -1;
        // By default, no current name

    }

    public final WriteContext _parent;
    public WriteContext child;
    public Object currentValue;

    /**
     * Object-context constructor: the type is always 2, and the value being written is kept in
     * currentValue.
     */
    public WriteContext(WriteContext paren, CardActionHandler dups,
            Object currValue)
    {
        type = 2;
        _parent = paren;
        duplicateTracker = dups;
        entryCount = -1;
        currentValue = currValue;
    }

    /**
     * Gives "/" for root, "[n]" for an array with a negative index shown as 0, and "{\"name\"}" or
     * "{?}" for an object with or without a name; e.g. an array at entryCount 2 yields "[2]".
     */
    public String buildPath() 
    {
        StringBuilder path = new StringBuilder(64);
		int type = this.type;
		if (type != 0) {
			int type2 = this.type;
			char escapeFor = ']';
			int _length;
			if (type2 != 1) {
				path.append('{');
				if (this.currentName != null) {
					path.append('\"');

                    String currentName = this.currentName;
                    int[] escCodes = JsonCharEscapes.ESCAPE_CODES;
                    int escLen = escCodes.length;
                    for (int i = 0, len = currentName.length(); i < len; ++i) {
                        char ch = currentName.charAt(i);

                        // A character beyond the escape table, or with code 0, is copied as is;
                        // otherwise a backslash comes first.
                        if (ch >= escLen || escCodes[ch] == 0) {
                            path.append(ch);
                            continue;
                        }
                        path.append('\\');
                        int escCode = escCodes[ch];
                        // A negative code gives backslash, u, 00 and two hex digits taken from the
                        // character's high and low nibbles; a positive code is itself the
                        // character written after the backslash.
                        if (escCode < 0) { // standard escape
                            path.append("u00");
                            path.append(JsonCharEscapes.HEX_CHARS[ch >> 4]);
                            ch = JsonCharEscapes.HEX_CHARS[ch & 0xF];
                        } else { // "named", i.e. prefixed with slash
                            ch = (char) escCode;
                        }
                        path.append(ch);
                    }

					path.append('\"');
				} else {
					path.append('?');
				}
				escapeFor = '}';
			} else {
				path = new StringBuilder(64);
				path.append('[');
				_length = this.entryCount;
				if (_length < 0) {
					_length = 0;
				}

				path.append(_length);
				escapeFor = ']';
			}

			path.append(escapeFor);
        } else {
            path = new StringBuilder(64);
            path.append("/");
        }
        return path.toString();
    }

    public final String typeName() {
        switch (type) {
        case 0:
            return "root";
        case 1:
            return "Array";
        case 2:
            return "Object";
        }
        return "?";
    }

    /**
     * Returns 4 outside an object or when a name is already pending; otherwise it records the name
     * and returns 0 before the first entry and 1 after it.
     */
    public final int writeFieldName(String name)
{
        if (type != 2 || hasCurrentName) {
            return 4; // STATUS_EXPECT_VALUE;
        }
        hasCurrentName = true;
        currentName = name;
        // The first name goes in payload and the second in deleteQuery; only a third distinct name
        // builds a HashSet seeded with both, so small objects never allocate the set.
        if (duplicateTracker != null) {
            String payload = (String) duplicateTracker.payload;
            if (payload == null) {
                duplicateTracker.payload = name;
            } else {
                boolean duplicate = name.equals(payload);
                if (!duplicate) {
                    String deleteQuery = (String) duplicateTracker.deleteQuery;
                    if (deleteQuery == null) {
                        duplicateTracker.deleteQuery = name;
                    } else if (name.equals(deleteQuery)) {
                        duplicate = true;
                    } else {
                        if (duplicateTracker.clearQuery == null) {
                            HashSet<String> seen = new HashSet<>(16);
                            duplicateTracker.clearQuery = seen;
                            seen.add((String) duplicateTracker.payload);
                            ((HashSet<String>) duplicateTracker.clearQuery).add((String) duplicateTracker.deleteQuery);
                        }
                        duplicate = !((HashSet<String>) duplicateTracker.clearQuery).add(name);
                    }
                }
                if (duplicate) {
                    Object source = duplicateTracker.database;
                    f_2 parser = source instanceof f_2 ? (f_2) source : null;
                    throw sneakyThrow(new d_2(parser, "Duplicate field '" + name + "'"));
                }
            }
        }
        return (entryCount < 0) ? 0 : 1; // STATUS_OK_AFTER_COMMA
    }

    @Override
    public final String toString()  {
        return buildPath();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so a checked exception leaves without a throws
        // clause; callers write throw sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
