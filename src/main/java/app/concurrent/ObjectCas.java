package app.concurrent;

import com.maticoo.sdk.video.guava.l_2;

import sun.misc.Unsafe;

/** Wrapper around CAS operations for supporting compare and swap. */
public abstract class ObjectCas {
  /** Performs a non-blocking compare-and-set operation on a member field. */
  public static boolean casObject(Unsafe unsafe,l_2 target, long offset, Object expected, Object newValue) {
    do {
      if (unsafe.compareAndSwapObject(target, offset, expected, newValue)) {
        return true;
      }
    } while (unsafe.getObject(target, offset) == expected);
    return false;
  }
}
