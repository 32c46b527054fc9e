/*
 * Lists income tax document types by name and lets the user either upload a picked image for a
 * type or open that type's document screen. The plus icon on a row opens an image picker, and the
 * picked path goes to uploaduserdocuments together with the stored user id and the row's type id
 * and type attribute. That method sends a multipart request and toasts the server's message.
 * Tapping anywhere else on the row pushes an AadharActivity fragment built from the same user id
 * and the row's type id, name and attribute. The view holder wires both listeners once, so they
 * look up the row's item when clicked rather than when bound.
 */
package com.raldaro.brainstaxes.adapters;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldaro.brainstaxes.R;
import com.raldaro.brainstaxes.activities.AadharActivity;
import com.raldaro.brainstaxes.activities.HomeActivity;
import com.raldaro.brainstaxes.pojo.IncomeTaxData;
import com.raldaro.brainstaxes.utils.AppConfig;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncomeTaxAdapter extends RecyclerView.Adapter<IncomeTaxAdapter.IncomeTaxViewHolder>  {
    private List<IncomeTaxData> ITTaxdata;
    /**
     * Sent with every upload and passed to every opened fragment; one value serves all rows.
     */
    private String user_id;
    private AppCompatActivity activity;

    public IncomeTaxAdapter(List<IncomeTaxData> ITTaxdata,AppCompatActivity activity,String user_id){
        this.ITTaxdata=ITTaxdata;
        this.activity=activity;
        this.user_id=user_id;
    }

    /**
     * The request carries user id, type id and type attribute as text parts, plus the file as the
     * part named image under its own file name, so /x/scan.jpg is sent as scan.jpg. Without a
     * connection only a toast is shown and nothing is sent.
     */
    private void uploaduserdocuments(String user_id,String type_id,String filepath,String typeAttribute){
        File file = new File(filepath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image",file.getName(), requestBody);
        if (AppConfig.isInternetOn()) {
            // The dialog is created per upload and hidden on every outcome: a parsed reply, an
            // unsuccessful status, a read or JSON error (all of which reach the hide after the
            // try) and a transport failure.
            final ProgressDialog progressDialog = new ProgressDialog(activity);
            AppConfig.showLoading(progressDialog, "Loading..");
            AppConfig.getLoadInterface().uploaduserdocuments(AppConfig.setRequestBody(user_id),AppConfig.setRequestBody(type_id),AppConfig.setRequestBody(typeAttribute),body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a 2xx response is read; any other status closes the dialog without a
                    // message.
                    if (response.isSuccessful()) {
                        try {
                            String data = response.body().string();
                            Log.e("ResponseData",data);
                            JSONObject jsonObject = new JSONObject(data);
                            // Status 1 and every other status both toast the msg field, so the
                            // user always sees the server's text. A reply lacking status or msg
                            // throws JSONException and shows nothing.
                            if (jsonObject.getString("status").equals("1")) {
                                AppConfig.showToast(jsonObject.getString("msg"));
                            } else {
                                AppConfig.showToast(jsonObject.getString("msg"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    AppConfig.hideLoading(progressDialog);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure or a cancelled call shows no toast; only the stack trace
                    // is printed.
                    AppConfig.hideLoading(progressDialog);
                    t.printStackTrace();
                }
            });
        }
        else {
            AppConfig.showToast("No internet.");
        }
    }

    @NonNull
    @Override
    public IncomeTaxViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       View nextview= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_income,viewGroup,false);
       return  new IncomeTaxViewHolder(nextview);
    }

    @Override
    public void onBindViewHolder(@NonNull IncomeTaxViewHolder holder, int position) {
        holder.Data.setText(ITTaxdata.get(position).getTypeName());
    }

    @Override
    public int getItemCount() {
        return ITTaxdata.size();
    }

    public class IncomeTaxViewHolder extends RecyclerView.ViewHolder {

        TextView Data;
        RelativeLayout relative;
        ImageView click,plussign;

        public IncomeTaxViewHolder(@NonNull View itemView) {
            super(itemView);
            Data=itemView.findViewById(R.id.Text1);
            click=itemView.findViewById(R.id.scan) ;
            plussign=itemView.findViewById(R.id.Plus) ;

            plussign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PickSetup setup = new PickSetup();
                    PickImageDialog dialog = PickImageDialog.build(setup);
                    dialog.setOnPickCancel(new IPickCancel() {
                        @Override
                        public void onCancelClick() {
                            dialog.dismiss();
                        }
                    }).setOnPickResult(new IPickResult() {
                        @Override
                        public void onPickResult(PickResult r) {
                            String filepath = r.getPath();
                            // getAdapterPosition() is read when the pick result arrives, so the
                            // upload goes to the type in the row's position at that moment, not
                            // the one it had when the dialog opened.
                            uploaduserdocuments(user_id, ITTaxdata.get(getAdapterPosition()).getTypeId(), filepath,ITTaxdata.get(getAdapterPosition()).getType_attribute());
                        }
                    });
                    dialog.show(activity);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity.addFragment(AadharActivity.newInstance(user_id,
                            ITTaxdata.get(getAdapterPosition()).getTypeId(),
                            ITTaxdata.get(getAdapterPosition()).getTypeName(),
                            ITTaxdata.get(getAdapterPosition()).getType_attribute()),true);
                }
            });

        }
    }
}
