/*
 * Shows the signed-in user's details and, on every resume, runs a chain of server calls that feed
 * the navigation header and a list. getProfile posts the stored USER_ID, stores the first user
 * record in DataHolder, fills the header name, email and picture, and passes that record's phone
 * number to getdetail. getdetail fills recycler_view and the navigation badge, and when the first
 * detail row marks a first login, getAgentdetail shows a staff contact dialog whose close button
 * calls firstlogin. Each call checks connectivity first, shows its own ProgressDialog and treats a
 * JSON status of "1" as success.
 */
package com.raldaro.brainstaxes.fragments.home_fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.raldaro.brainstaxes.R;
import com.raldaro.brainstaxes.activities.HomeActivity;
import com.raldaro.brainstaxes.adapters.UserdetailAdapter;
import com.raldaro.brainstaxes.pojo.AgentResponse;
import com.raldaro.brainstaxes.pojo.SignupResponse;
import com.raldaro.brainstaxes.pojo.UserDetailResponse;
import com.raldaro.brainstaxes.utils.App;
import com.raldaro.brainstaxes.utils.AppConfig;
import com.raldaro.brainstaxes.utils.Constant;
import com.raldaro.brainstaxes.utils.DataHolder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    /**
     * Root view kept so getdetail's callback can find recycler_view after its request returns; it
     * is set in onCreateView, which runs before onResume starts any request.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }
    /**
     * Runs on every return to this fragment, so the profile request, the detail request and the
     * first-login check repeat each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.activity.setTitle("Details");
        getProfile();

    }
    /**
     * The request body is the USER_ID saved in preferences, or an empty string when none was
     * saved; without a connection only a toast is shown and nothing is requested.
     */
    private void getProfile() {
        if (AppConfig.isInternetOn()) {
            ProgressDialog progress = new ProgressDialog(HomeActivity.activity);
            AppConfig.showLoading(progress, "Loading..");
            AppConfig.getLoadInterface().getProfile(AppConfig.setRequestBody(App.pref.getString(Constant.USER_ID, "")))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // An HTTP error code shows a toast. The loading dialog is closed after
                            // this whole branch, so caught IO and JSON errors also close it.
                            if (response.isSuccessful()) {
                                try {
                                    String data = response.body().string();
                                    // The profile holds the user's name, email and phone number,
                                    // so it is logged only where debug logging is switched on.
                                    if (Log.isLoggable("ResponseData", Log.DEBUG)) {
                                        Log.d("ResponseData", data);
                                    }
                                    JSONObject jsonObject = new JSONObject(data);
                                    // Success is the string "1" in the status field; a reply
                                    // without that field throws JSONException, which gets the same
                                    // toast below.
                                    if (jsonObject.getString("status").equals("1")) {
                                        SignupResponse profileResponse = new Gson().fromJson(data, SignupResponse.class);
                                        // Only the first element of the user data list is used,
                                        // both here and when it is stored.
                                        String number = profileResponse.getUserData().get(0).getPhoneNo();
                                        // getdetail is only enqueued here and Retrofit delivers
                                        // its callback later on the main thread, so DataHolder is
                                        // already set by the next line when that callback, and
                                        // later the dialog close button, read it.
                                        getdetail(number);
                                        DataHolder.setUserData(profileResponse.getUserData().get(0));
                                        // The header name is the first name and last name joined
                                        // by one space.
                                        HomeActivity.navUsername.setText(DataHolder.getUserData().getAssesseeName() + " " + DataHolder.getUserData().getLastName());
                                        HomeActivity.emailuser.setText(DataHolder.getUserData().getEmail());
                                        // The picture is requested at 150 by 150 pixels from the
                                        // user folder under IMAGE_URL; a failed load puts the
                                        // bundled user_image drawable in the header instead.
                                        Glide.with(HomeActivity.activity)
                                                .asBitmap()
                                                .load(Constant.IMAGE_URL + "user/" + DataHolder.getUserData().getUserImage())
                                                .into(new SimpleTarget<Bitmap>(150, 150) {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                        HomeActivity.userimage.setImageBitmap(resource);
                                                    }

                                                    @Override
                                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                        super.onLoadFailed(errorDrawable);
                                                        HomeActivity.userimage.setImageResource(R.drawable.user_image);
                                                    }
                                                });
                                    } else {
                                        // With a status other than "1", getdetail is never called,
                                        // so the list stays empty and the header keeps its
                                        // previous values.
                                        AppConfig.showToast("Invalid number");
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    AppConfig.showToast("Something went wrong");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    AppConfig.showToast("Something went wrong");
                                }
                            } else {
                                AppConfig.showToast("Something went wrong");
                            }
                            AppConfig.hideLoading(progress);
                        }

                        // A network failure closes the loading dialog and prints the error without
                        // showing a toast.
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
     * Looks up detail rows for a phone number and fills this fragment's recycler_view, handing the
     * fragment itself to UserdetailAdapter. When the first row's first-login field is exactly
     * "yes", the agent dialog request follows.
     */
    public void getdetail(final String number) {
        if (AppConfig.isInternetOn()) {
            final ProgressDialog progress = new ProgressDialog(HomeActivity.activity);
            AppConfig.showLoading(progress, "Loading..");
            AppConfig.getLoadInterface().getdetail(AppConfig.setRequestBody(number))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                try {
                                    String data = response.body().string();
                                    Log.e("ResponseData", data);
                                    JSONObject jsonObject = new JSONObject(data);
                                    if (jsonObject.getString("status").equals("1")) {
                                        UserDetailResponse detailResponse = new Gson().fromJson(data, UserDetailResponse.class);
                                        // The navigation badge takes the total count from the same
                                        // reply.
                                        HomeActivity.navigation.setNotification(detailResponse.getTotal_count(), 1);
                                        // The layout manager and adapter are replaced on each
                                        // reply, so every resume rebuilds the list from the newest
                                        // rows.
                                        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.activity));
                                        recyclerView.setAdapter(new UserdetailAdapter(detailResponse.getUserData(), HomeActivity.activity,HomeFragment.this));
                                        // The comparison with "yes" is case-sensitive; any other
                                        // value, such as "no", ends the chain here.
                                        if (detailResponse.getUserData().get(0).getUserFirstTimeLogin().equals("yes")){
                                            getAgentdetail();
                                        }
                                    } else {
                                        // A non-"1" status leaves the list as it was; an HTTP
                                        // error code closes the loading dialog without any
                                        // message.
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
     * Fetches the staff contact for the stored USER_ID and shows it in a dialog without a title;
     * it is reached only from getdetail when a first login is reported.
     */
    private void getAgentdetail() {
        if (AppConfig.isInternetOn()) {
            final ProgressDialog progress = new ProgressDialog(HomeActivity.activity);
            AppConfig.showLoading(progress, "Loading..");
            AppConfig.getLoadInterface().getAgentdetail(AppConfig.setRequestBody(App.pref.getString(Constant.USER_ID, "")))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                try {
                                    String data = response.body().string();
                                    Log.e("ResponseData", data);
                                    JSONObject jsonObject = new JSONObject(data);
                                    if (jsonObject.getString("status").equals("1")) {
                                        AgentResponse agentResponse = new Gson().fromJson(data, AgentResponse.class);
                                        final Dialog alertDialog = new Dialog(HomeActivity.activity);
                                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        alertDialog.setContentView(R.layout.agent_dialog);
                                        // A transparent window background lets only the
                                        // agent_dialog layout's own drawing show around its
                                        // content.
                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        alertDialog.show();
                                        final TextView staff = alertDialog.findViewById(R.id.Staff);
                                        final TextView num = alertDialog.findViewById(R.id.num);
                                        // Name and number come from the first agent result only.
                                        staff.setText(agentResponse.getAgentResult().get(0).getStaffName());
                                        num.setText(agentResponse.getAgentResult().get(0).getStaffContactNo());
                                        alertDialog.show();
                                        ImageView close = alertDialog.findViewById(R.id.close_BT);
                                        // Only this button reports the first login; no cancel
                                        // listener is set, so closing the dialog another way sends
                                        // nothing to the server.
                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The phone number comes from DataHolder, which
                                                // getProfile filled before this chain started.
                                                firstlogin(DataHolder.getUserData().getPhoneNo());
                                                alertDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        AppConfig.showToast("No record found");
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                // HTTP error codes get a toast here, unlike getdetail, which
                                // closes the loading dialog silently.
                                AppConfig.showToast("Something went wrong.");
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
     * Posts the phone number to the first-login endpoint after the agent dialog's close button is
     * pressed. The reply is logged and parsed, and apart from closing the loading dialog nothing
     * on screen changes because of it.
     */
    private void firstlogin(final String number) {
        if (AppConfig.isInternetOn()) {
            final ProgressDialog progress = new ProgressDialog(HomeActivity.activity);
            AppConfig.showLoading(progress, "Loading..");
            AppConfig.getLoadInterface().firstlogin(AppConfig.setRequestBody(number))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                try {
                                    String data = response.body().string();
                                    Log.e("ResponseData", data);
                                    JSONObject jsonObject = new JSONObject(data);
                                    jsonObject.getString("status").equals("1");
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
