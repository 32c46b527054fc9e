/*
 * Shows one service's data in three tabs picked by the toggle radio group: the service type list,
 * other documents for the service, and the user's previous data. newInstance stores user_id,
 * service_id and service_name as arguments, which the title, each request and the adapters read
 * later. Each tab change sets the three lists' visibility and requests that tab's data again, and
 * the reply fills the matching RecyclerView. Creating the view loads the details tab directly, and
 * a service whose type request returns a status other than "1" is replaced by a coming-soon
 * screen.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.raldaro.brainstaxes.R;
import com.raldaro.brainstaxes.activities.HomeActivity;
import com.raldaro.brainstaxes.adapters.IncomeTaxAdapter;
import com.raldaro.brainstaxes.adapters.OtherDocAdapter;
import com.raldaro.brainstaxes.adapters.PreviousAdapter;
import com.raldaro.brainstaxes.pojo.IncomeTaxdataResponse;
import com.raldaro.brainstaxes.pojo.OtherDocResponse;
import com.raldaro.brainstaxes.pojo.PreviousResponse;
import com.raldaro.brainstaxes.utils.AppConfig;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncomeTaxFragment extends Fragment {
    /**
     * Inflated root, used for the view lookups in onCreateView.
     */
    View view;
    /**
     * Tab selector; getPreviousData reads its checked id when a reply arrives.
     */
    RadioGroup radioGroup;
    /**
     * recyclerView belongs to the details tab, otherDocRecyclerView to Otherdoc and
     * previousRecyclerView to return_doc; at most one of them is visible at a time.
     */
    RecyclerView recyclerView,otherDocRecyclerView,previousRecyclerView;
    /**
     * All three strings are stored under keys that the rest of the class reads back through
     * getArguments, so a renamed key must be renamed at every read.
     */
    public static Fragment newInstance(String userid, String serviceid, String servicename) {
        Fragment fragment = new IncomeTaxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userid);
        bundle.putString("service_id", serviceid);
        bundle.putString("service_name", servicename);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is the service_name argument, set on each resume because other fragments set
        // the shared activity title too.
        HomeActivity.activity.setTitle(getArguments().getString("service_name"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_income_tax, container,false);
         radioGroup = view.findViewById(R.id.toggle);
        recyclerView = view.findViewById(R.id.recycler_view);
        otherDocRecyclerView = view.findViewById(R.id.recycler_view1);
        previousRecyclerView = view.findViewById(R.id.expandableListView);
        // Fires on each change of the checked button and refetches that tab every time; details
        // and Otherdoc query by service_id, return_doc by user_id.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.details:
                        recyclerView.setVisibility(View.VISIBLE);
                        previousRecyclerView.setVisibility(View.GONE);
                        otherDocRecyclerView.setVisibility(View.GONE);
                        servicetype(getArguments().getString("service_id"));
                        break;
                    case R.id.Otherdoc:
                        recyclerView.setVisibility(View.GONE);
                        previousRecyclerView.setVisibility(View.GONE);
                        otherDocRecyclerView.setVisibility(View.VISIBLE);
                        itrservice(getArguments().getString("service_id"));
                        break;
                    // return_doc hides every list until getPreviousData's reply shows
                    // previousRecyclerView, so the area stays empty while the request is pending
                    // or if it fails.
                    case R.id.return_doc:
                        recyclerView.setVisibility(View.GONE);
                        previousRecyclerView.setVisibility(View.GONE);
                        otherDocRecyclerView.setVisibility(View.GONE);
                        getPreviousData(getArguments().getString("user_id"));
                        break;
                }
            }
        });
        // The layout must check one button by default; with none, the id is -1 and findViewById
        // returns null. Checking a button that is already checked does not fire the listener, so
        // the first load is requested explicitly below.
        RadioButton radioButton = view.findViewById(radioGroup.getCheckedRadioButtonId());
        radioButton.setChecked(true);
        // The opening state matches the details tab: the service type list is requested and only
        // recyclerView is visible.
        servicetype(getArguments().getString("service_id"));
        recyclerView.setVisibility(View.VISIBLE);
        previousRecyclerView.setVisibility(View.GONE);
        otherDocRecyclerView.setVisibility(View.GONE);
        return view;
    }

    /**
     * Loads other documents for the service into otherDocRecyclerView. A status other than "1"
     * hides all three lists and shows "No data Found".
     */
    private void itrservice(String serviceid) {
        if (AppConfig.isInternetOn()) {
            ProgressDialog progress = new ProgressDialog(HomeActivity.activity);
            AppConfig.showLoading(progress, "Loading..");
            AppConfig.getLoadInterface().itrservice(AppConfig.setRequestBody(serviceid))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // HTTP error codes and caught parse errors only close the loading
                            // dialog; no toast is shown.
                            if (response.isSuccessful()) {
                                try {
                                    String data = response.body().string();
                                    Log.e("ResponseData", data);
                                    JSONObject jsonObject = new JSONObject(data);
                                    if (jsonObject.getString("status").equals("1")) {
                                        OtherDocResponse otherDocResponse = new Gson().fromJson(data, OtherDocResponse.class);
                                        // Success sets only the adapter and leaves visibility as
                                        // the tab change set it, so a reply that arrives after a
                                        // switch stays hidden.
                                        otherDocRecyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.activity));
                                        otherDocRecyclerView.setAdapter(new OtherDocAdapter(otherDocResponse.getTypeData(), HomeActivity.activity,getArguments().getString("user_id")));
                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                        previousRecyclerView.setVisibility(View.GONE);
                                        otherDocRecyclerView.setVisibility(View.GONE);
                                        AppConfig.showToast("No data Found");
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
    /**
     * Loads previous data for the user. previousRecyclerView becomes visible only after a "1"
     * status while the return_doc tab is still chosen, and any other status hides all three lists.
     */
    private void getPreviousData(String userid) {
        if (AppConfig.isInternetOn()) {
            ProgressDialog progress = new ProgressDialog(HomeActivity.activity);
            AppConfig.showLoading(progress, "Loading..");
            AppConfig.getLoadInterface().getPreviousData(AppConfig.setRequestBody(userid))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                try {
                                    String data = response.body().string();
                                    Log.e("ResponseData", data);
                                    JSONObject jsonObject = new JSONObject(data);
                                    if (jsonObject.getString("status").equals("1")) {
                                        PreviousResponse previousResponse = new Gson().fromJson(data, PreviousResponse.class);
                                        // A reply that comes after another tab was chosen leaves
                                        // that tab's list as it is.
                                        if (radioGroup.getCheckedRadioButtonId() == R.id.return_doc) {
                                            recyclerView.setVisibility(View.GONE);
                                            previousRecyclerView.setVisibility(View.VISIBLE);
                                            otherDocRecyclerView.setVisibility(View.GONE);
                                        }
                                        // The adapter is set even when the list stays hidden;
                                        // choosing return_doc again refetches anyway.
                                        previousRecyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.activity));
                                        previousRecyclerView.setAdapter(new PreviousAdapter(previousResponse.getParticularResult(), HomeActivity.activity));
                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                        previousRecyclerView.setVisibility(View.GONE);
                                        otherDocRecyclerView.setVisibility(View.GONE);
                                        AppConfig.showToast("No data Found");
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

    /**
     * Fills recyclerView with the service type rows for a service_id, or opens ComingSoonFragment
     * titled with service_name when the status is not "1".
     */
    private void servicetype(String serviceid) {
        if (AppConfig.isInternetOn()) {
            ProgressDialog progress = new ProgressDialog(HomeActivity.activity);
            AppConfig.showLoading(progress, "Loading..");
            AppConfig.getLoadInterface().servicetype(AppConfig.setRequestBody(serviceid))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                try {
                                    String data = response.body().string();
                                    Log.e("ResponseData", data);
                                    JSONObject jsonObject = new JSONObject(data);
                                    if (jsonObject.getString("status").equals("1")) {
                                        IncomeTaxdataResponse taxdataResponse = new Gson().fromJson(data, IncomeTaxdataResponse.class);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.activity));
                                        // The adapter also receives user_id from the arguments,
                                        // like OtherDocAdapter.
                                        recyclerView.setAdapter(new IncomeTaxAdapter(taxdataResponse.getTypeData(), HomeActivity.activity,getArguments().getString("user_id")));
                                    } else {
                                        HomeActivity.addFragment(ComingSoonFragment.newInstance(getArguments().getString("service_name")), false);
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
