package app.hub;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Describes a fixed set of library versions, followed by the versions currently held by a {@link HubHandler}.
 */
public final class LibraryVersionSet {

    public final String description;
    public final HubHandler source;

    public LibraryVersionSet(Set<LibraryVersion> libraries, HubHandler source) {
        // The fixed description is computed once here, so later changes to the passed set do not
        // show up in it.
        this.description = describe(libraries);
        this.source = source;
    }

    /**
     * Each entry becomes name/version, and entries are separated by single spaces with no trailing
     * space. For example, {a/1, b/2} gives "a/1 b/2". Order follows the set's iteration order, and
     * an empty set gives an empty string.
     */
    public static String describe(Set<LibraryVersion> libraryVersions) {
        StringBuilder builder = new StringBuilder();

        Iterator<LibraryVersion> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            builder.append(libraryVersion.libraryName);
            builder.append('/');
            builder.append(libraryVersion.version);

            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    /**
     * @return A human readable description of the fixed library versions followed by the ones
     * currently held by the source.
     */
    public String describeAll() {
        // The source's set is copied while holding its own lock, and the copy is described.
        Set<LibraryVersion> libraryVersions;
        synchronized ((HashSet) source.versions) {
            libraryVersions = Collections.unmodifiableSet(new LinkedHashSet<LibraryVersion>((HashSet) source.versions));
        }
        // When the source holds no versions, only the fixed description is returned, so no
        // trailing space is added.
        if (libraryVersions.isEmpty()) {
            return description;
        } else {
            return new StringBuilder()
                    .append(description)
                    .append(' ')
                    .append(describe(libraryVersions))
                    .toString();
        }
    }

}
