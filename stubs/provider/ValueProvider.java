// Stand-in for provider.ValueProvider, an R8-renamed internal of Dagger-style providers (decompiled into package provider) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package provider;

public interface ValueProvider {
    Object provide();
}
