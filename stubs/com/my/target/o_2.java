// Stand-in for com.my.target.o (R8-renamed internal of the myTarget SDK, not on Maven Central): a
// campaign option type that app.dispatch.ServiceStarter kind 1 passes to bb.a. Type only.
package com.my.target;

public class o_2 {
}
