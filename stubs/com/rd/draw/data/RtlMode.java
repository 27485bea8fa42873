// Stand-in for com.rd.draw.data.RtlMode of the PageIndicatorView library (not on Maven Central).
package com.rd.draw.data;

/** Dot order of PageIndicatorView: right to left (On), left to right (Off), or the view's direction (Auto). */
public enum RtlMode {
    On, Off, Auto
}
