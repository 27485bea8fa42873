/*
 * Forwards a view click, together with the stored item, to one of two handler methods: mode 0
 * calls a and any other mode calls b.
 */
package app.dispatch;

import android.view.View;

import com.my.target.l4_2;
import com.my.target.w4_2;

public final class ClickListener implements View.OnClickListener {
	public final int mode;
	public final w4_2 handler;
	public final l4_2 item;
	
	public ClickListener(w4_2 handler, l4_2 item, int i) {
		this.mode = i;
		this.handler = handler;
		this.item = item;
	}
	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				handler.a(item, v);
				break;
			default:
				handler.b(item, v);
				break;
		}
	}

}
