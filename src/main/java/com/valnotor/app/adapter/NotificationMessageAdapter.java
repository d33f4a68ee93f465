package com.valnotor.app.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnotor.app.R;
import com.valnotor.app.domain.bean.NotificationMessageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for notification messages; it owns the list it shows, so every change to items must go
 * through these methods to keep RecyclerView notified.
 */
public class NotificationMessageAdapter extends RecyclerView.Adapter<NotificationMessageAdapter.NotificationViewHolder> {
    
    public interface OnMessageClickListener {
        void onMessageClicked(NotificationMessageBean item);
    }
    
    public final List<NotificationMessageBean> items = new ArrayList<>();
    public final OnMessageClickListener listener;
    
    public NotificationMessageAdapter(@NonNull OnMessageClickListener listener) {
        this.listener = listener;
    }
    
    /**
     * Replaces the whole list: the old rows are reported removed before the new ones are inserted,
     * so the counts RecyclerView sees always match items. A null list clears the adapter.
     */
    public void setItems(List<NotificationMessageBean> newItems) {
        final int oldCount = items.size();
        items.clear();
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }
        // The elements are added to the adapter's own list, so later changes to the caller's list
        // do not reach the adapter.
        items.addAll(newItems == null ? Collections.emptyList() : newItems);
        if (!items.isEmpty()) {
            notifyItemRangeInserted(0, items.size());
        }
    }
    
    public void addItems(List<NotificationMessageBean> moreItems) {
        // Null or empty input returns early and sends no notification.
        if (moreItems == null || moreItems.isEmpty()) return;
        final int oldCount = items.size();
        items.addAll(moreItems);
        // New rows start at the old count, e.g. 20 existing plus 10 new inserts positions 20 to
        // 29.
        notifyItemRangeInserted(oldCount, moreItems.size());
    }
    
    public boolean isEmpty() {
        return items.isEmpty();
    }
    
    /**
     * Only the first matching unread item is changed, and an item already read sends no
     * notification.
     */
    public void markReadById(long notificationId) {
        for (int i = 0; i < items.size(); i++) {
            NotificationMessageBean item = items.get(i);
            if (item.notificationId == notificationId && !item.read) {
                item.read = true;
                notifyItemChanged(i);
                break;
            }
        }
    }
    
    /**
     * The whole range is rebound because every row may have changed its unread dot.
     */
    public void markAllRead() {
        for (NotificationMessageBean item : items) {
            item.read = true;
        }
        if (!items.isEmpty()) {
            notifyItemRangeChanged(0, items.size());
        }
    }
    
    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_notification_message, parent, false);
        return new NotificationViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        NotificationMessageBean item = items.get(position);
        holder.titleView.setText(emptyIfNull(item.title));
        // 使用 Html 解析器处理富文本 HTML
        holder.contentView.setText(Html.fromHtml(emptyIfNull(item.content), Html.FROM_HTML_MODE_COMPACT));
        // A blank or whitespace-only sentTime falls back to createTime.
        final String timeRaw = item.sentTime != null && !item.sentTime.trim().isEmpty() ? item.sentTime : item.createTime;
        holder.timeView.setText(formatSentTime(timeRaw));
        // INVISIBLE keeps the dot's space, so titles stay aligned whether read or not.
        holder.unreadIndicator.setVisibility(item.read ? View.INVISIBLE : View.VISIBLE);
        // The listener is set again on every bind because holders are reused for other items.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    private void onItemClick(NotificationMessageBean item, View v) {
        listener.onMessageClicked(item);
    }
    
    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
    
    /**
     * Example: "2024-01-02T03:04:05.678Z" becomes "2024-01-02 03:04:05". Input in any other form
     * is only trimmed and partly rewritten.
     */
    public static String formatSentTime(String raw) {
        if (raw == null) return "";
        final String t = raw.trim();
        // yyyy-MM-ddTHH:mm:ss.fffZ -> yyyy-MM-dd HH:mm:ss
        String normalized = t.replace('T', ' ');
        // 去掉小数秒部分
        int dot = normalized.indexOf('.', 10);
        if (dot > 0) {
            normalized = normalized.substring(0, dot);
        }
        // 去除末尾 Z
        if (normalized.endsWith("Z")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized;
    }
    
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView contentView;
        public final TextView timeView;
        public final View unreadIndicator;
        
        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            unreadIndicator = itemView.findViewById(R.id.unreadIndicator);
            titleView = itemView.findViewById(R.id.textTitle);
            contentView = itemView.findViewById(R.id.textContent);
            timeView = itemView.findViewById(R.id.textTime);
        }
    }
}
