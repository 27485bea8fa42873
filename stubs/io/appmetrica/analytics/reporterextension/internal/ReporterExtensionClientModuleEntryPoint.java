// Stand-in for io.appmetrica.analytics.reporterextension.internal.ReporterExtensionClientModuleEntryPoint, an R8-renamed internal of the AppMetrica SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch2/GlobalActionRunnable. Called members only; they do nothing.
package io.appmetrica.analytics.reporterextension.internal;

import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;

public class ReporterExtensionClientModuleEntryPoint {
    public static void b(ClientContext context) {
    }
}
