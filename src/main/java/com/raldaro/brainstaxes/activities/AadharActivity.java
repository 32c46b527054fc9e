/*
 * Fragment that loads and lists the documents a user uploaded for one document type. newInstance
 * packs the user id, type id, type name and type attribute into the arguments. onCreateView
 * inflates the shared home list layout and starts getuserdocuments with the two ids, and onResume
 * sets the activity title to the type name. The request runs asynchronously through AppConfig's
 * interface. On status "1" the body is parsed again with Gson into UploadResponse, and its list
 * goes to AadharAdapter together with the type name and attribute.
 */
package com.raldaro.brainstaxes.activities;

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
import com.raldaro.brainstaxes.adapters.AadharAdapter;
import com.raldaro.brainstaxes.pojo.UploadResponse;
import com.raldaro.brainstaxes.utils.AppConfig;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment, despite its name: the documents that the user uploaded for one type, titled with the
 * type name. Their images are read under the type attribute.
 */
public class AadharActivity extends Fragment {
    /**
     * Kept so the asynchronous callback can reach the inflated layout; it is assigned in
     * onCreateView before the request is enqueued.
     */
    View view;

    /**
     * The four keys written here are read back in onCreateView, onResume and the response
     * callback, so they must stay in step with those reads.
     */
    public static Fragment newInstance(String userid, String typeid, String typename, String typeattribute) {
        Fragment fragment = new AadharActivity();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userid);
        bundle.putString("type_id", typeid);
        bundle.putString("type_name", typename);
        bundle.putString("type_attribute", typeattribute);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        getuserdocuments(getArguments().getString("user_id"), getArguments().getString("type_id"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume rather than onCreateView so the title is set again whenever this screen
        // is resumed, including on return from the back stack.
        HomeActivity.activity.setTitle(getArguments().getString("type_name"));
    }

    /**
     * Shows a non-cancelable loading dialog, then sends both ids as text/plain parts; without a
     * connection it only shows a toast and sends nothing.
     */
    private void getuserdocuments(String userid, String typeid) {
        if (AppConfig.isInternetOn()) {
            ProgressDialog progress = new ProgressDialog(HomeActivity.activity);
            AppConfig.showLoading(progress, "Loading..");
            AppConfig.getLoadInterface().getuserdocuments(AppConfig.setRequestBody(userid), AppConfig.setRequestBody(typeid))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                try {
                                    // The body is read once into a string because it is needed
                                    // twice: first for the status check, then for the Gson parse.
                                    String data = response.body().string();
                                    Log.e("ResponseData", data);
                                    JSONObject jsonObject = new JSONObject(data);
                                    // Any status other than "1" counts as no data; a missing
                                    // status key throws JSONException, which is only printed.
                                    if (jsonObject.getString("status").equals("1")) {
                                        UploadResponse uploadResponse = new Gson().fromJson(data, UploadResponse.class);
                                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.activity));
                                        recyclerView.setAdapter(new AadharAdapter(uploadResponse.getUploadData(), HomeActivity.activity,
                                                getArguments().getString("type_name"), getArguments().getString("type_attribute")));
                                    } else {
                                        AppConfig.showToast("No data Found");
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // Runs after a filled list, a non-"1" status, an unsuccessful HTTP
                            // code or a caught parse error alike, so the dialog closes in each of
                            // these cases.
                            AppConfig.hideLoading(progress);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // On a network or conversion failure the dialog is closed and the
                            // error only printed, so the list stays empty.
                            AppConfig.hideLoading(progress);
                            t.printStackTrace();
                        }
                    });
        } else {
            AppConfig.showToast("No internet.");
        }
    }
}
