/*
 * Shows notifications as rows of title, message and creation time, each copied as text from the
 * item at the bound position. Rows are inflated from item_notification and the list is read by
 * index, so its current size decides the row count on every call to getItemCount.
 */
package com.raldaro.brainstaxes.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldaro.brainstaxes.R;
import com.raldaro.brainstaxes.pojo.NotificationData;

import java.util.List;

public class NotificationAdapter   extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>  {

    private List<NotificationData> notificationResult;
    private Activity activity;

    public NotificationAdapter(List<NotificationData> notificationResult, Activity activity) {
        this.notificationResult = notificationResult;
        this.activity=activity;
    }

    @NonNull
    @Override
    public NotificationAdapter.NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View nextview= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification,viewGroup,false);
        return  new NotificationAdapter.NotificationViewHolder(nextview);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationAdapter.NotificationViewHolder holder, final int position) {

        // Values are shown exactly as the item holds them; the creation time is not reformatted.
        holder.title.setText(notificationResult.get(position).getTitle());
        holder.message.setText(notificationResult.get(position).getMessage());
        holder.created_at.setText(notificationResult.get(position).getCreatedAt());
    }

    @Override
    public int getItemCount() {
        return notificationResult.size();
    }

    /**
     * Finds the three text views once per inflated row. Each bind sets all three, so a recycled
     * row never keeps an earlier item's text.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView title,message,created_at;
        LinearLayout notificationLayout;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);

            notificationLayout=itemView.findViewById(R.id.notification_layout);
            title=itemView.findViewById(R.id.title);
            message=itemView.findViewById(R.id.msg);
            created_at=itemView.findViewById(R.id.created);

        }
    }
}
