/*
 * Binds entries of the given list, cast to newMovie, to grid_item views and forwards a tap on one
 * to the listener as that entry's stored position and index. The list is kept, not copied, so
 * changes the caller makes to it later show up at the next bind.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * The grid of newMovie items, each showing its image. A tap hands the item's position (its
 * drawable id) and its index in the list to the listener.
 */
public class bgs_ofline_applovin extends RecyclerView.Adapter<bgs_ofline_applovin.ViewHolder> {
    private Context context;
    /**
     * Every entry must be a newMovie; any other object fails with a ClassCastException when its
     * row is bound.
     */
    private List<Object> mRecyclerViewItems;
    private List<NativeAd> mNativeAds;
    /**
     * While this is null, taps are ignored; it is read at click time, so a listener set after
     * binding still receives them.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public bgs_ofline_applovin(Context context, List<Object> recyclerViewItems, List<NativeAd> nativeAds) {
        this.context = context;
        this.mRecyclerViewItems = recyclerViewItems;
        this.mNativeAds = nativeAds;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, int index);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final newMovie item = (newMovie) mRecyclerViewItems.get(position);
        holder.imageView.setImageResource(item.getImage());
        // A new click listener is set on each bind because holders are reused for other entries;
        // the one set here reports the item it was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The item's own fields are passed, not the holder's adapter position, so the
                    // reported values stay fixed even if rows move.
                    mOnItemClickListener.onItemClick(v, item.getPosition(), item.getIndex());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.grid_image);
        }
    }
}
