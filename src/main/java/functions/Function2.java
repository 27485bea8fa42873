package functions;

import com.mirarex.vpn.allconnect.bean.NodeBean;

import java.util.List;

import kotlin.Unit;

/**
 * Callback of a node request: whether it succeeded and the nodes it gave; the name this app's code
 * uses for kotlin.jvm.functions.Function2.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Boolean, List<NodeBean>, Unit> {
}
