/*
 * Shows a list of uploaded document images: each row gets the same name text, the item's creation
 * time and a small thumbnail fetched over the network, and tapping the thumbnail opens the full
 * image in a full-screen popup. The thumbnail and the popup both build their address as
 * Constant.IMAGE_URL, then the attribute, a slash and the item's document image name, so both
 * point at the same file. The list passed in is kept as given, with no copy, and getItemCount
 * reads its size on each call.
 */
package com.raldaro.brainstaxes.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.raldaro.brainstaxes.R;
import com.raldaro.brainstaxes.pojo.UploadData;
import com.raldaro.brainstaxes.utils.Constant;
import com.raldaro.brainstaxes.utils.ImagePopup;
import com.raldaro.brainstaxes.utils.RoundRectCornerImageView;

import java.util.List;

public class AadharAdapter extends RecyclerView.Adapter<AadharAdapter.AadharViewHolder> {

    private List<UploadData> iddata;
    private Activity activity;
    /**
     * Path segment placed between IMAGE_URL and the file name in every image address, shared by
     * all rows.
     */
    String attribute;
    /**
     * Label written into every row unchanged, so all rows show the same text whatever their item.
     */
    String Name;

    public AadharAdapter(List<UploadData> iddata, Activity activity,String Name,String attribute) {
        this.iddata = iddata;
        this.activity=activity;
        this.attribute=attribute;
        this.Name=Name;
    }

    @NonNull
    @Override
    public AadharAdapter.AadharViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View nextview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_aadhar, viewGroup, false);
        return new AadharAdapter.AadharViewHolder(nextview);

    }

    @Override
    public void onBindViewHolder(@NonNull AadharViewHolder holder, final int position) {

        holder.idText.setText(Name);
        holder.created_at.setText(iddata.get(position).getCreatedAt());
        // The URL is built by plain concatenation: attribute "x" and file "a.jpg" give IMAGE_URL +
        // "x/a.jpg". override(60,60) asks Glide for a 60 by 60 bitmap instead of the view's own
        // size. The target is the row's image view, so binding the row again cancels its earlier
        // load and clears the earlier image, and a failed load leaves the view empty.
        Glide.with(activity).asBitmap().load(Constant.IMAGE_URL + attribute + "/" + iddata.get(position).getDocumentImage()).override(60,60).into(new BitmapImageViewTarget(holder.id) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                // super is not called here, so the transition argument is ignored and the bitmap
                // is set straight on the view.
                holder.id.setImageBitmap(resource);         }

            @Override

            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });

        // The listener keeps the position from this bind, so the popup opens the image of the item
        // that was at that position when the row was last bound.
        holder.id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on every tap and configured before viewPopup shows it.
                ImagePopup imagePopup = new ImagePopup(activity);
                imagePopup.setBackgroundColor(Color.BLACK);
                imagePopup.setFullScreen(true);
                imagePopup.setImageOnClickClose(true);
                imagePopup.initiatePopupWithGlide(Constant.IMAGE_URL + attribute + "/" + iddata.get(position).getDocumentImage());
                imagePopup.viewPopup();
            }
        });
    }
    @Override
    public int getItemCount() {
       return iddata.size();
    }
    /**
     * Caches the three views of item_aadhar once per inflated row, so binding does no lookups.
     */
    public class AadharViewHolder extends RecyclerView.ViewHolder {
        TextView idText;
        RoundRectCornerImageView id;
        TextView created_at;

    public AadharViewHolder(@NonNull View itemView) {
        super(itemView);
        idText=itemView.findViewById(R.id.Text);
        created_at=itemView.findViewById(R.id.datetime);
        id=itemView.findViewById(R.id.aadhar);

    }
}}
