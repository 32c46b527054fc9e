/*
 * Displays computation entries, one row each, as three whole-number figures: tax amount, tax fees
 * and total. Each bind reads its item by position and writes the values as plain digits, with no
 * currency sign or grouping.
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
import com.raldaro.brainstaxes.pojo.ComputationData;

import java.util.List;

public class ComputationAdapter extends RecyclerView.Adapter<ComputationAdapter.ComputationViewHolder>  {

    private List<ComputationData> computation;
    private Activity activity;

    public ComputationAdapter(List<ComputationData> computation, Activity activity) {
        this.computation = computation;
        this.activity=activity;
    }

    @NonNull
    @Override
    public ComputationAdapter.ComputationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View nextview= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.computation,viewGroup,false);
        return  new ComputationAdapter.ComputationViewHolder(nextview);
    }

    @Override
    public void onBindViewHolder(@NonNull final ComputationAdapter.ComputationViewHolder holder, final int position) {
        // intValue() keeps only the whole part, so a floating value of 1250.75 shows as 1250 and
        // -3.9 as -3. Each getter must return non-null, since intValue() is called on its result
        // directly.
        holder.TaxAmount.setText(String.valueOf(computation.get(position).getTaxAmount().intValue()));
        holder.TaxFees.setText(String.valueOf(computation.get(position).getTaxFees().intValue()));
        holder.Total.setText(String.valueOf(computation.get(position).getTotal().intValue()));
    }


    @Override
    public int getItemCount() {
        return computation.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused on every rebind.
     */
    public class ComputationViewHolder extends RecyclerView.ViewHolder {

        TextView TaxAmount,TaxFees,Total;
        LinearLayout ComputationLayout;
        public ComputationViewHolder(@NonNull View itemView) {
            super(itemView);
            ComputationLayout=itemView.findViewById(R.id.computationLayout);
            TaxAmount=itemView.findViewById(R.id.Amount_Val);
            TaxFees=itemView.findViewById(R.id.Fee);
            Total=itemView.findViewById(R.id.Total);
        }
    }
}
