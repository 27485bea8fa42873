/*
 * Implements the l_2.b callback by forwarding the result it receives, together with an item and a
 * ratio captured at construction, to an owner. Kind 0 casts the owner to c3_2, the item to w3_2
 * and the result to h3_2, and any other kind uses l3_2, v5_2 and p3_2. The casts are checked only
 * when a is called, so owner, item and kind must be paired correctly at construction.
 */
package app.dispatch;

import com.my.target.c3_2;
import com.my.target.h3_2;
import com.my.target.l3_2;
import com.my.target.l_2;
import com.my.target.p3_2;
import com.my.target.v5_2;
import com.my.target.w3_2;

/** Callback that forwards a result, together with its stored item and ratio, to the owner. */
public final class CallbackDelegate implements l_2.b {
    public final int kind;
    public final Object owner;
    public final com.my.target.t_2 item;
    public final float ratio;

    public CallbackDelegate(Object owner, com.my.target.t_2 bannersSection, float ratio, int point) {
        this.kind = point;
        this.owner = owner;
        this.item = bannersSection;
        this.ratio = ratio;
    }

    @Override public final void a(com.my.target.t_2 cta, com.my.target.m_2 event) {
        switch (kind) {
            case 0: {
                h3_2 error = (h3_2) cta;
                float s = ratio;
                ((c3_2) owner).a((w3_2) item, s, error, event);
                return;
            }
            default: {
                p3_2 error = (p3_2) cta;
                float s = ratio;
                ((l3_2) owner).a((v5_2) item, s, error, event);
                return;
            }
        }
    }
}
