package app.concurrent;

import com.maticoo.sdk.video.guava.k_2;
import com.maticoo.sdk.video.guava.l_2;

import sun.misc.Unsafe;

/** Wrapper around CAS operations for supporting compare and swap. */
public abstract class NodeCas {
  /** Performs a non-blocking compare-and-set operation on a member field. */
  public static boolean casNode(Unsafe unsafe,l_2 target, long offset,k_2 expected,k_2 newValue) {
    do {
      if (unsafe.compareAndSwapObject(target, offset, expected, newValue)) {
        return true;
      }
    } while (unsafe.getObject(target, offset) == expected);
    return false;
  }
}
