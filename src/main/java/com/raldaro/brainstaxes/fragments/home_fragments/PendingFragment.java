/*
 * The Pending tab. onCreateView inflates the shared home list layout and calls getpending, which
 * sends the user id stored in App.pref under Constant.USER_ID. A status "1" answer is parsed into
 * PendingResponse, and its ComputationResult list goes to PendingAdapter with the tag "Pending";
 * onResume sets the same word as the title. HomeActivity builds a new instance of this fragment on
 * each tab selection, so each selection starts a fresh load.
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

import com.google.gson.Gson;
import com.raldaro.brainstaxes.R;
import com.raldaro.brainstaxes.activities.HomeActivity;
import com.raldaro.brainstaxes.adapters.PendingAdapter;
import com.raldaro.brainstaxes.pojo.PendingResponse;
import com.raldaro.brainstaxes.utils.App;
import com.raldaro.brainstaxes.utils.AppConfig;
import com.raldaro.brainstaxes.utils.Constant;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Pending tab: the pending computations of the user ID stored in preferences, one row each. A
 * row opens that computation under the "Pending" tag.
 */
public class PendingFragment extends Fragment {
    /**
     * Kept for the callback, which runs after onCreateView has returned.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        getpending();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fixed title, reset on each resume because other screens shown in the same activity set
        // their own titles.
        HomeActivity.activity.setTitle("Pending");
    }

    private void getpending() {
        if (AppConfig.isInternetOn()) {
            ProgressDialog progress = new ProgressDialog(HomeActivity.activity);
            AppConfig.showLoading(progress, "Loading..");
            // The id is read from preferences at call time rather than passed in, so it is
            // whatever sign-in last stored.
            AppConfig.getLoadInterface().getpending(AppConfig.setRequestBody(App.pref.getString(Constant.USER_ID, "")))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                try {
                                    // One read of the body serves both the status check and the
                                    // Gson parse.
                                    String data = response.body().string();
                                    Log.e("ResponseData", data);
                                    JSONObject jsonObject = new JSONObject(data);
                                    // Anything other than status "1" counts as no pending items
                                    // and shows a toast.
                                    if (jsonObject.getString("status").equals("1")) {
                                        PendingResponse pendingResponse = new Gson().fromJson(data, PendingResponse.class);
                                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.activity));
                                        // The "Pending" tag is passed on so rows can open their
                                        // computation under that title.
                                        recyclerView.setAdapter(new PendingAdapter(pendingResponse.getComputationResult(), HomeActivity.activity, "Pending"));
                                    } else {
                                        AppConfig.showToast("No data Found");
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // Closes the dialog whether the list was filled, the status was not
                            // "1", the HTTP code failed or parsing threw a caught exception.
                            AppConfig.hideLoading(progress);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // On a transport failure the dialog is closed, the error is printed
                            // and the list stays empty.
                            AppConfig.hideLoading(progress);
                            t.printStackTrace();
                        }
                    });
        } else {
            AppConfig.showToast("No internet.");
        }
    }
}
