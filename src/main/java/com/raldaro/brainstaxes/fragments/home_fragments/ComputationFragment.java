/*
 * Fragment showing one computation. newInstance stores the file name, family member, computation
 * id, year and a tag in the arguments. onCreateView fills three labels straight from those
 * arguments, then asks the server for the figures by computation id; on status "1" the parsed
 * ComputationResponse list goes to ComputationAdapter in the recycler. onResume titles the
 * activity with the tag, so the same screen can appear under whatever title its caller chooses.
 * The inflated view is kept in a field for the asynchronous callback.
 */
package com.raldaro.brainstaxes.fragments.home_fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldaro.brainstaxes.R;
import com.raldaro.brainstaxes.activities.HomeActivity;
import com.raldaro.brainstaxes.adapters.ComputationAdapter;
import com.raldaro.brainstaxes.pojo.ComputationResponse;
import com.raldaro.brainstaxes.utils.AppConfig;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One computation: its family member, year and file, and its figures loaded by computation id.
 * The tag it was opened under is the title.
 */
public class ComputationFragment extends Fragment {
    /**
     * Assigned before getcomputation is called, so the response callback can find the recycler in
     * it.
     */
    View view;

    /**
     * Only computation_id is sent to the server; the other four values are displayed exactly as
     * passed and are not refreshed from the response.
     */
    public static Fragment newInstance(String computationFile, String familyMember, String computationId, String financialYear, String tag) {
        Fragment fragment = new ComputationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("computation_file", computationFile);
        bundle.putString("family_member", familyMember);
        bundle.putString("computation_id", computationId);
        bundle.putString("financial_year", financialYear);
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_computation, container, false);
        ((TextView) view.findViewById(R.id.family_member)).setText("Family Member : " + getArguments().getString("family_member"));
        ((TextView) view.findViewById(R.id.financial_year)).setText("Year : " + getArguments().getString("financial_year"));
        ((TextView) view.findViewById(R.id.computation_file)).setText("File : " + getArguments().getString("computation_file"));
        // The labels are filled before the request, so they are visible while the loading dialog
        // is up and the figures arrive afterwards.
        getcomputation(getArguments().getString("computation_id"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the tag given to newInstance rather than a fixed title, and sets it again on each
        // resume.
        HomeActivity.activity.setTitle(getArguments().getString("tag"));
    }

    /**
     * Non-cancelable dialog while the id goes out as a text/plain part; offline, only a toast is
     * shown and nothing is sent.
     */
    private void getcomputation(String computationid) {
        if (AppConfig.isInternetOn()) {
            ProgressDialog progress = new ProgressDialog(HomeActivity.activity);
            AppConfig.showLoading(progress, "Loading..");
            AppConfig.getLoadInterface().getcomputation(AppConfig.setRequestBody(computationid))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                try {
                                    // Read into a string once, since it serves both the status
                                    // check and the Gson parse.
                                    String data = response.body().string();
                                    Log.e("ResponseData", data);
                                    JSONObject jsonObject = new JSONObject(data);
                                    // Status "1" is the only success case; any other value shows a
                                    // toast and leaves the list empty.
                                    if (jsonObject.getString("status").equals("1")) {
                                        ComputationResponse computationResponse = new Gson().fromJson(data, ComputationResponse.class);
                                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.activity));
                                        recyclerView.setAdapter(new ComputationAdapter(computationResponse.getComputationData(), HomeActivity.activity));
                                    } else {
                                        AppConfig.showToast("No data Found");
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // Reached after a filled list, a non-"1" status, an unsuccessful HTTP
                            // code or a caught parse error, so the dialog closes in each of these
                            // cases.
                            AppConfig.hideLoading(progress);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // On a transport failure the dialog is closed first and the error is
                            // only printed.
                            AppConfig.hideLoading(progress);
                            t.printStackTrace();
                        }
                    });
        } else {
            AppConfig.showToast("No internet.");
        }
    }
}
