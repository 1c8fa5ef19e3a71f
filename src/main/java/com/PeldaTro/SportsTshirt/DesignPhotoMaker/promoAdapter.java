/*
 * Lists promotional items: each row shows the item's name and an image that Picasso loads from the
 * item's image link. After a load succeeds, the progress bar is hidden and the image and button
 * are shown. A tap on the image, name or button opens the item's genre value as a URI through the
 * system. The adapter also has its own click handler that forwards a view's Integer tag to an
 * optional listener.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class promoAdapter extends RecyclerView.Adapter<promoAdapter.ViewHolder> implements View.OnClickListener {


    public Context context;
    private List<Movie> movies;
    public WallpaperManager wallPaperImageView;
    private String addurl;
    private promoAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private GradientDrawable gradient;
    private int[] mResIds;
    private Bitmap mGyngDag_fr;
    private Bitmap bitm;
    private Bitmap dst;


    public promoAdapter(Context context, List<Movie> movies) {
        this.context = context;
        this.movies = movies;
        // Keeps a reference to the caller's list and logs it.
        Log.d(String.valueOf(context), "movies: " + movies);
        gradient = null;
    }


    @Override
    public promoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promotionalpro, parent, false);

        return new promoAdapter.ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final promoAdapter.ViewHolder holder, int position) {
        holder.movieName.setText(movies.get(position).getMovieName());
        // On error nothing changes, so the row keeps the visibility its layout gave it.
        Picasso.with(context).load(movies.get(position).getImageLink()).into(holder.imageView, new Callback() {

            @Override
            public void onSuccess() {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.btn1.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Expects the clicked view's tag to hold its position as an Integer, and forwards only
            // when a listener is set.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }


    @Override
    public int getItemCount() {
        return movies.size();
    }


    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes when the list shifts.
        return position;
    }

    public void setOnItemClickListener()

    {
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView movieGenre;
        public TextView movieName;
        public ImageView imageView;
        public ProgressBar progressBar;
        public Button btn1;

        public ViewHolder(View itemView) {
            super(itemView);


            movieName = itemView.findViewById(R.id.moviename);
            imageView = itemView.findViewById(R.id.image);
            progressBar = itemView.findViewById(R.id.progress);
            btn1 = itemView.findViewById(R.id.btn1);

            // All three views share this holder's click handler.
            imageView.setOnClickListener(this);
            movieName.setOnClickListener(this);
            btn1.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The item's genre field holds the link to open
            int itemPosition = getAdapterPosition();
            addurl = movies.get(itemPosition).getMovieGenre();

            // ACTION_VIEW lets the system choose an app for the URI; if none can handle it, the
            // exception is caught and printed and the tap has no effect.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(addurl));
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }
    }
}
