package app.concurrent;

import com.maticoo.sdk.video.guava.e;
import com.maticoo.sdk.video.guava.l_2;

import sun.misc.Unsafe;

/** Wrapper around CAS operations for supporting compare and swap. */
public abstract class ReferenceCas {
  /** Performs a non-blocking compare-and-set operation on a member field. */
  public static boolean casReference(Unsafe unsafe, l_2 target, long offset, e expected, e newValue) {
    do {
      if (unsafe.compareAndSwapObject(target, offset, expected, newValue)) {
        return true;
      }
    } while (unsafe.getObject(target, offset) == expected);
    return false;
  }
}
