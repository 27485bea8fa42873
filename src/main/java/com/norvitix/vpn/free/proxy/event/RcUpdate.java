/*
 * Empty class with no fields or methods, annotated so code shrinking keeps it.
 */
package com.norvitix.vpn.free.proxy.event;

import androidx.annotation.Keep;

@Keep
public class RcUpdate {
}
