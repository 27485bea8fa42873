// Stand-in for io.appmetrica.analytics.modulesapi.internal.client.ClientContext, an R8-renamed internal of the AppMetrica SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch2/GlobalActionRunnable. Called members only; they do nothing.
package io.appmetrica.analytics.modulesapi.internal.client;

public interface ClientContext {
}
