/*
 * Lists the signed-in user's notifications, fetched each time the view is created. onCreateView
 * inflates the shared fragment_home layout and starts getnotification, which posts the stored
 * USER_ID and, on a status of "1", fills recycler_view through NotificationAdapter; onResume only
 * sets the title.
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
import com.raldaro.brainstaxes.adapters.NotificationAdapter;
import com.raldaro.brainstaxes.pojo.NotificationResponse;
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

public class NotificationFragment extends Fragment {
    /**
     * Read from the request callback to find recycler_view; it is assigned just before
     * getnotification starts, so it is already set when the reply comes.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The home layout is reused for its recycler_view. The request starts here rather than in
        // onResume, so resuming without a new view does not refetch.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        getnotification();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.activity.setTitle("Notifications");
    }

    private void getnotification() {
        if (AppConfig.isInternetOn()) {
            ProgressDialog progress = new ProgressDialog(HomeActivity.activity);
            AppConfig.showLoading(progress, "Loading..");
            // With no stored USER_ID the request body is an empty string.
            AppConfig.getLoadInterface().getnotification(AppConfig.setRequestBody(App.pref.getString(Constant.USER_ID, "")))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                try {
                                    String data = response.body().string();
                                    Log.e("ResponseData", data);
                                    JSONObject jsonObject = new JSONObject(data);
                                    // Success replaces the layout manager and adapter, so a
                                    // recreated view shows only the newest result.
                                    if (jsonObject.getString("status").equals("1")) {
                                        NotificationResponse notificationResponse = new Gson().fromJson(data, NotificationResponse.class);
                                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.activity));
                                        recyclerView.setAdapter(new NotificationAdapter(notificationResponse.getNotificationResult(), HomeActivity.activity));
                                    } else {
                                        // A status other than "1" leaves the list empty with this
                                        // toast; HTTP error codes and caught parse errors close
                                        // the loading dialog without a message.
                                        AppConfig.showToast("No record found");
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            AppConfig.hideLoading(progress);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            AppConfig.hideLoading(progress);
                            t.printStackTrace();
                        }
                    });
        } else {
            AppConfig.showToast("No internet.");
        }
    }

}
