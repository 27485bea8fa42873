// Stand-in for com.inmobi.unifiedId.InMobiUserDataModel, an R8-renamed internal of the InMobi SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch2/GlobalActionRunnable. Called members only; they do nothing.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
