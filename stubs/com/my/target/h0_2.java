// Stand-in for com.my.target.h0 (R8-renamed internal of the myTarget SDK, not on Maven Central): a
// campaign option type that app.dispatch.ServiceStarter kind 0 passes to bb.a. Type only.
package com.my.target;

public class h0_2 {
}
