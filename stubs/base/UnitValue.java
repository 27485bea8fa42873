// Stand-in for base.UnitValue, an R8-renamed internal of the Kotlin stdlib (kotlin.Unit, renamed) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package base;

public class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
