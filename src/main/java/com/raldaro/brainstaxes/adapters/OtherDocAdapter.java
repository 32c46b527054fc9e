/*
 * Lists other document types by name; each row can upload a picked image for its type or open that
 * type's document screen. The plus icon opens an image picker and hands the picked path, the
 * stored user id and the row's type id and type attribute to uploaduserdocuments, which posts a
 * multipart request and reports the server's message in a toast. A tap on the rest of the row
 * pushes an AadharActivity fragment for the same user and type. Both listeners are attached once
 * per view holder and resolve the row's item only when clicked.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldaro.brainstaxes.R;
import com.raldaro.brainstaxes.activities.AadharActivity;
import com.raldaro.brainstaxes.activities.HomeActivity;
import com.raldaro.brainstaxes.pojo.OtherdocData;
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

public class OtherDocAdapter extends RecyclerView.Adapter<OtherDocAdapter.OtherDocViewHolder>  {
    private List<OtherdocData> otherdocResult;
    private AppCompatActivity activity;
    /**
     * One user id for the whole list, forwarded to every upload and every opened fragment.
     */
    private String user_id;

    public OtherDocAdapter(List<OtherdocData> otherdocResult, AppCompatActivity activity, String user_id) {
        this.otherdocResult = otherdocResult;
        this.activity=activity;
        this.user_id=user_id;
    }


    /**
     * As in IncomeTaxAdapter, the third text part sent here is the type attribute, under which the
     * document viewer reads the file. The file part is built before the connectivity check and read
     * only when the body is written.
     */
    private void uploaduserdocuments(String user_id,String type_id,String filepath,String typeAttribute){
        // A path such as /x/bill.png becomes a file part named image with file name bill.png; the
        // three text parts go through AppConfig.setRequestBody.
        File file = new File(filepath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image",file.getName(), requestBody);
        // With no connection a toast is shown, and no request is sent and no dialog is created.
        if (AppConfig.isInternetOn()) {
            // The progress dialog belongs to this call and is hidden in both callbacks. In
            // onResponse the hide sits after the try, so it also runs after a non-2xx status, an
            // unreadable body or malformed JSON.
            final ProgressDialog progressDialog = new ProgressDialog(activity);
            AppConfig.showLoading(progressDialog, "Loading..");
            AppConfig.getLoadInterface().uploaduserdocuments(AppConfig.setRequestBody(user_id),AppConfig.setRequestBody(type_id),AppConfig.setRequestBody(typeAttribute),body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A non-2xx status skips parsing and shows no message.
                    if (response.isSuccessful()) {
                        try {
                            String data = response.body().string();
                            Log.e("ResponseData",data);
                            JSONObject jsonObject = new JSONObject(data);
                            // Both branches toast msg, so status 1 and status 0 differ only in the
                            // server's text; the raw body is logged before parsing.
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
    public OtherDocAdapter.OtherDocViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View nextview= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_otherdoc,viewGroup,false);
        return  new OtherDocAdapter.OtherDocViewHolder(nextview);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherDocViewHolder holder, int position) {
         holder.Data.setText(otherdocResult.get(position).getTypeName());
    }

    @Override
    public int getItemCount() {
        return otherdocResult.size();
    }

    /**
     * Holds the row's views and sets both click handlers once, when the row is inflated.
     */
    public class OtherDocViewHolder extends RecyclerView.ViewHolder {
       LinearLayout OtherdocLayout;
       TextView Data;
       ImageView click,plussign;
       public OtherDocViewHolder(@NonNull View itemView) {
           super(itemView);
           OtherdocLayout=itemView.findViewById(R.id.OtherdocLayout);
           Data=itemView.findViewById(R.id.Text1);
           click=itemView.findViewById(R.id.scan);
           plussign=itemView.findViewById(R.id.Plus);

           plussign.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

                   PickSetup setup = new PickSetup();
                   PickImageDialog dialog = PickImageDialog.build(setup);
                   dialog.setOnPickCancel(new IPickCancel() {
                       @Override
                       public void onCancelClick() {
                           // Cancel only closes the picker; no upload starts.
                           dialog.dismiss();
                       }
                   }).setOnPickResult(new IPickResult() {
                       @Override
                       public void onPickResult(PickResult r) {
                           // The row's item is read through getAdapterPosition() at this point, so
                           // the type sent is the one in the row when the pick finishes.
                           String filepath = r.getPath();
                           uploaduserdocuments(user_id, otherdocResult.get(getAdapterPosition()).getTypeId(), filepath,otherdocResult.get(getAdapterPosition()).getTypeAttribute());
                       }
                   });
                   dialog.show(activity);
               }
           });

           itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The row click passes getTypeAttribute as the last argument, as the upload
                   // above sends it.
                   HomeActivity.addFragment(AadharActivity.newInstance(user_id, otherdocResult.get(getAdapterPosition()).getTypeId(), otherdocResult.get(getAdapterPosition()).getTypeName(),otherdocResult.get(getAdapterPosition()).getTypeAttribute()),true);
               }
           });

       }
   }

}
