package androidx.credentials.provider.utils;

import java.util.Collection;
import java.util.function.Predicate;

/**
 * App predicate that R8 placed in this package. Kind 9 (ConnectFragment) matches the items that
 * the held collection (the supported protocols) does not contain, so removeIf drops the
 * unsupported ones and keeps the rest.
 */
public final class b implements Predicate {
    public final Object held;
    public final int kind;

    public b(Object held, int kind) {
        this.held = held;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 9:
            default:
                return !((Collection) held).contains(item);
        }
    }
}
