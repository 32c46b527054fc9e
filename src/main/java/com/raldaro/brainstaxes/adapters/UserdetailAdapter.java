/*
 * Adapter for the Home list: each UserData row shows its service name, and a tap opens an
 * IncomeTaxFragment for that row's user id, service id and service name through
 * HomeActivity.addFragment. The row count is the size of the list passed in.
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
import com.raldaro.brainstaxes.activities.HomeActivity;
import com.raldaro.brainstaxes.fragments.home_fragments.HomeFragment;
import com.raldaro.brainstaxes.fragments.home_fragments.IncomeTaxFragment;
import com.raldaro.brainstaxes.pojo.UserDetailResponse;

import java.util.List;

/**
 * The Home list: one row per service of the user. Tapping a row opens that service's screen.
 */
public class UserdetailAdapter extends RecyclerView.Adapter<UserdetailAdapter.UserdetailViewHolder> {

    private List<UserDetailResponse.UserData> userData;
    private Activity activity;
    private HomeFragment fragment;

    public UserdetailAdapter(List<UserDetailResponse.UserData> userData, Activity activity, HomeFragment fragment) {
        this.userData = userData;
        this.activity = activity;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public UserdetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View nextview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_userdetail, viewGroup, false);
        return new UserdetailViewHolder(nextview);
    }

    @Override
    public void onBindViewHolder(@NonNull UserdetailViewHolder holder, int position) {
        holder.service_name.setText(userData.get(position).getServiceName());
    }

    @Override
    public int getItemCount() {
        return userData.size();
    }

    public class UserdetailViewHolder extends RecyclerView.ViewHolder {
        TextView service_name;

        public UserdetailViewHolder(@NonNull View itemView) {
            super(itemView);
            service_name = itemView.findViewById(R.id.service_name);

            // The listener is attached once per holder, not on each bind, so it reads the row at
            // click time with getAdapterPosition instead of capturing a position that recycling
            // would make stale.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserDetailResponse.UserData data = userData.get(getAdapterPosition());
                    // Added with addToBackStack true, so Back returns to the Home list; selecting
                    // a tab in HomeActivity pops it along with the rest of the stack.
                    HomeActivity.addFragment(IncomeTaxFragment.newInstance(data.getUserId(), data.getServiceId(), data.getServiceName()), true);
                }
            });
        }
    }
}
