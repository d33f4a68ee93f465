/*
 * Shows a list of backup path strings as dates and hands the tapped path back through
 * clickListener. Each path is split on '/' and its third segment is parsed as epoch milliseconds.
 * Joda DateTime turns that number into a date, formatted with or without the time depending on
 * showTime, which is fixed at construction.
 */
package com.valnotor.app.adapter;

import com.valnotor.app.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import com.app.core.common.datetime.UiHelpers;
import com.app.core.common.datetime.DatePatterns;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import core.base.features.timeline.listeners.Callback;
import org.joda.time.DateTime;

public class RestoreBackupAdapter extends RecyclerView.Adapter<RestoreBackupAdapter.RestoreViewHolder> {

    public List<String> backups;
    public Callback<String> clickListener;

    public boolean showTime;

    public RestoreBackupAdapter(boolean showTime) {
        this.showTime = showTime;
    }

    @Override
    public int getItemCount() {
        return backups == null ? 0 : backups.size();
    }

    @NonNull
    @Override
    public RestoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RestoreViewHolder(UiHelpers.inflateView(parent, R.layout.item_restore_backup, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RestoreViewHolder holder, int position) {
        String backup = backups.get(position);
        if (backup != null) {
            // The third path segment holds the backup timestamp
            String[] split = backup.split("/");
            // For 'a/b/12345', split gives ["a", "b", "12345"], so time is 12345. A path with
            // fewer than three segments, or with a non-numeric third segment, throws here.
            Long time = Long.valueOf(split[2]);
            holder.tvDate.setText(DatePatterns.formatDateTime(new DateTime(time), showTime));
        }
    }

    public class RestoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDate) public TextView tvDate;

        public RestoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the date text takes clicks. The path passed on is read from backups at tap
            // time, so it follows the list's current contents.
            tvDate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    RestoreBackupAdapter outer = getOuter();
                    if (getLayoutPosition() != RecyclerView.NO_POSITION)
                        outer.clickListener.accept(outer.backups.get(getLayoutPosition()));
                }
            });
        }

        final RestoreBackupAdapter getOuter() {
            return RestoreBackupAdapter.this;
        }
    }
}
