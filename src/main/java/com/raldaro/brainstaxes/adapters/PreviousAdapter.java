/*
 * RecyclerView adapter that shows each ParticularResult as a row with the particular's name and
 * its amount followed by " Rs". The list is used as given at construction, and the row count is
 * its size, so it must not be null.
 */
package com.raldaro.brainstaxes.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldaro.brainstaxes.R;
import com.raldaro.brainstaxes.pojo.PreviousResponse;

import java.util.List;

/**
 * The return documents tab: one row per particular of the user's previous data, with its amount.
 */
public class PreviousAdapter extends RecyclerView.Adapter<PreviousAdapter.PreviousViewHolder> {

    private List<PreviousResponse.ParticularResult> particularResult;
    private Activity activity;

    public PreviousAdapter(List<PreviousResponse.ParticularResult> particularResult, Activity activity) {
        this.particularResult = particularResult;
        this.activity = activity;
    }

    @NonNull
    @Override
    public PreviousViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View nextview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_previous, viewGroup, false);
        return new PreviousViewHolder(nextview);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviousViewHolder holder, int position) {
        holder.particular.setText(particularResult.get(position).getParticularName());
        // The amount string is shown as sent with " Rs" appended; an amount of "1500" reads "1500
        // Rs".
        holder.amount.setText(particularResult.get(position).getAmount() + " Rs");
    }

    @Override
    public int getItemCount() {
        return particularResult.size();
    }

    public class PreviousViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when a row is inflated, so binding only sets text.
         */
        TextView particular, amount;

        public PreviousViewHolder(@NonNull View itemView) {
            super(itemView);
            particular = itemView.findViewById(R.id.particular);
            amount = itemView.findViewById(R.id.amount);
        }
    }
}
