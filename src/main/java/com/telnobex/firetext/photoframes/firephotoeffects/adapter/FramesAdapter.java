/*
 * Binds a list of drawable resource ids into plain ImageViews built in code, one per item. Each
 * bound view gets its position as a tag and the shared click listener, so the listener can read
 * the tag to find which frame was tapped. setOnClickListener must run before binding for views to
 * receive it.
 */
package com.telnobex.firetext.photoframes.firephotoeffects.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each frame drawable of the list in an image. Every item view is tagged with its Integer
 * position and carries the click listener.
 */
public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.ViewHolder> {

    private final Context context;
    /**
     * Drawable resource ids, indexed by adapter position.
     */
    private final List<Integer> frames;
    private View.OnClickListener onClickListener;

    public FramesAdapter(Context context, List<Integer> frames) {
        this.context = context;
        this.frames = frames;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // Fills the cell's width; adjustViewBounds lets the height follow the image's aspect
        // ratio.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(frames.get(position));
        // Reset on every bind because recycled views move to other positions.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
