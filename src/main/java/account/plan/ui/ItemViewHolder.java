/*
 * Holds references to four text views (title, subtitle, detail, time) looked up once from a list
 * row, so a RecyclerView adapter can rebind rows without repeated lookups.
 */
package account.plan.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.nekohasekai.sfa.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView timeText;

    /**
     * Each field is null if the row layout lacks the matching id.
     */
    public ItemViewHolder(View itemview) {
        super(itemview);
        this.titleText = itemview.findViewById(R.id.title);
        this.subtitleText = itemview.findViewById(R.id.subtitle);
        this.detailText = itemview.findViewById(R.id.detail);
        this.timeText = itemview.findViewById(R.id.time);
    }
}
