/*
 * Implements C0's a by passing the input to x_2.a, cast to Map.Entry when predicateKind is 0 and
 * to String otherwise.
 */
package util.predicate;

import com.maticoo.sdk.video.exo.upstream.x_2;
import com.maticoo.sdk.video.guava.C0;

import java.util.Map;

public final class FilterPredicate implements C0 {
    public final int predicateKind;

    public FilterPredicate(int predicateKind) {
        this.predicateKind = predicateKind;
    }

    @Override
    public final boolean a(final Object input) {
        switch (predicateKind){
            // An input of the wrong type for the kind throws ClassCastException.
            case 0:return x_2.a((Map.Entry) input);
            default:return x_2.a((String) input);
        }
    }
}
