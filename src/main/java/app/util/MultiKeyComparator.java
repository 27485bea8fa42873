/*
 * A raw Comparator whose mode, set once, picks one of nine branches in compare: modes 0 to 4
 * delegate to library comparators, and the rest compare files, item names or location delays
 * inline.
 */
package app.util;

import com.mirarex.vpn.allconnect.bean.LocationBean;
import com.maticoo.sdk.video.exo.trackselection.l_2;
import com.maticoo.sdk.video.exo.upstream.U;
import com.maticoo.sdk.video.exo.upstream.cache.m_2;
import com.maticoo.sdk.video.exo.upstream.cache.x_2;

import im.crisp.client.internal.data.ChatMessage;

import java.io.File;
import java.util.Comparator;
import java.util.List;

import items.ItemName;
import items.SortableItem;

public final class MultiKeyComparator implements Comparator {
  public final int mode;

  public MultiKeyComparator(int mode) {
    this.mode = mode;
  }

  @Override
  public final int compare(Object first, Object second) {
    // Arguments are cast per mode, so passing the wrong element type for the mode throws
    // ClassCastException.
    switch (mode) {
      case 0:
        return l_2.a((List) first, (List) second);
      case 1:
        return im.crisp.client.internal.b.a_2.b((ChatMessage) first, (ChatMessage) second);
      case 2:
        return U.a((com.maticoo.sdk.video.exo.upstream.T) first, (com.maticoo.sdk.video.exo.upstream.T) second);
      case 3:
        return U.b((com.maticoo.sdk.video.exo.upstream.T) first, (com.maticoo.sdk.video.exo.upstream.T) second);
      case 4:
        return x_2.a((m_2) first, (m_2) second);
      case 5:
        // Newest file first
        return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
      case 6:
        // Both items must be ItemName instances, and the order follows the compareTo of their name
        // fields.
        return ((ItemName) ((SortableItem) first)).name.compareTo(((ItemName) ((SortableItem) second)).name);
      case 7:
        // Sorts by ascending delay: delays of 80 and 120 give -40, so the first sorts earlier.
        // toIntExact throws ArithmeticException if the difference does not fit in an int.
        return Math.toIntExact(((LocationBean) first).getDelay() - ((LocationBean) second).getDelay());
      default:
        // Gives the same order as mode 7, but uses a plain int cast that does not throw.
        return (int) (((LocationBean) first).getDelay() - ((LocationBean) second).getDelay());
    }
  }
}
