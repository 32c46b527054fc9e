/*
 * Lists pending computations, one row each, with the assessee's full name, total amount, service
 * name and financial year. Tapping a row opens a ComputationFragment built from that item's
 * computation file, family member, computation id and financial year, plus the tag given to the
 * adapter. The tag is stored once and passed unchanged to every fragment this adapter opens.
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
import com.raldaro.brainstaxes.activities.HomeActivity;
import com.raldaro.brainstaxes.fragments.home_fragments.ComputationFragment;
import com.raldaro.brainstaxes.pojo.ComputationResult;

import java.util.List;

public class PendingAdapter  extends RecyclerView.Adapter<PendingAdapter.PendingViewHolder>  {

    private List<ComputationResult> computationResult;
    private Activity activity;
    private String tag;

    public PendingAdapter(List<ComputationResult> computationResult, Activity activity, String tag) {
        this.computationResult = computationResult;
        this.activity=activity;
        this.tag=tag;
    }

    @NonNull
    @Override
    public PendingAdapter.PendingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View nextview= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pending,viewGroup,false);
        return  new PendingAdapter.PendingViewHolder(nextview);
    }

    @Override
    public void onBindViewHolder(@NonNull final PendingAdapter.PendingViewHolder holder, final int position) {

        // The full name is the first and last name joined by a space, so "A" with a null last name
        // shows as "A null". A total of 1500 shows as "Total Amount : 1500 Rs".
        holder.first_name.setText(computationResult.get(position).getAssesseeName()+" "+computationResult.get(position).getLastName());
        holder.amount.setText("Total Amount : "+computationResult.get(position).getTotalAmount()+" Rs");
        holder.service_name.setText(computationResult.get(position).getServiceName());
        holder.financial.setText("Year : "+computationResult.get(position).getFinancialYear());
    }

    @Override
    public int getItemCount() {
        return computationResult.size();
    }
    /**
     * Finds the four text views once per inflated row.
     */
    public class PendingViewHolder extends RecyclerView.ViewHolder {

        TextView amount,first_name,service_name,financial ;
        LinearLayout notificationLayout;

        public PendingViewHolder(@NonNull View itemView) {
            super(itemView);

            first_name=itemView.findViewById(R.id.first_name);
            amount=itemView.findViewById(R.id.amount);
            service_name=itemView.findViewById(R.id.service_name);
            financial=itemView.findViewById(R.id.financial);

            // The item is looked up through getAdapterPosition() at tap time, so the fragment is
            // built from the item the row holds at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity.addFragment(ComputationFragment.newInstance(computationResult.get(getAdapterPosition()).getComputationFile(),
                            computationResult.get(getAdapterPosition()).getFamilyMember(),
                            computationResult.get(getAdapterPosition()).getComputationId()
                            ,computationResult.get(getAdapterPosition()).getFinancialYear(),tag),true);
                }
            });

        }
    }
}
