/*
 * Adapts a list of picture URLs to image cells and loads each one with Picasso. Every bind sets a
 * fresh click listener that reads the holder's current position and hands it to the listener given
 * at construction.
 */
package com.welmenix.goodflowerred.feature.sort.ada;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welmenix.goodflowerred.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Read-only grid of a review's picture URLs. A tap reports the picture's index.
 */
public class EvaluatePicAdapter extends RecyclerView.Adapter<EvaluatePicAdapter.ViewHolder> {

    public interface OnPicClickListener {
        void onClick(int pos);
    }

    /**
     * Both fields are used as given, not copied. A null list counts as zero items.
     */
    private List<String> mPhotos;
    private OnPicClickListener mListener;

    public EvaluatePicAdapter(List<String> photos, OnPicClickListener listener) {
        mPhotos = photos;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String url = mPhotos.get(position);
        // An empty or null URL shows the default image. A non-empty URL shows that image only as a
        // placeholder until the picture arrives.
        if (TextUtils.isEmpty(url)) {
            Picasso.with(holder.itemView.getContext()).load(R.mipmap.ic_default).into(holder.ivPic);
        } else {
            Picasso.with(holder.itemView.getContext()).load(url).placeholder(R.mipmap.ic_default).into(holder.ivPic);
        }
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time and can be RecyclerView.NO_POSITION (-1)
                    // while the cell is being removed.
                    mListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPhotos == null ? 0 : mPhotos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
