/*
 * Feeds a RecyclerView grid from one list of LocalMedia. addList fills the list up to MAX, and
 * getItemCount adds one trailing cell while there is room. onBindViewHolder turns that last
 * position into the add button and every other position into a Glide-loaded thumbnail. Taps go to
 * the add listener given at construction or to the optional item listener.
 */
package com.elritra.common.utils.selectpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elritra.common.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of the picked media, then an add cell while fewer than MAX are held.
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MAX = 9;

    private final Context context;

    private final onAddPicClickListener addPicClickListener;

    private final List<LocalMedia> list = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Appends as many items as fit under MAX.
     */
    public void addList(List<LocalMedia> list) {
        // Example: with 7 held and 5 given, the first 2 are kept; with 9 held, subList(0, 0) adds
        // nothing. It does not notify the adapter, so the caller refreshes the grid.
        this.list.addAll(list.subList(0, Math.min(list.size(), MAX - this.list.size())));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // 3 items give 4 cells, the last being the add cell; 9 items give 9 cells and no add cell.
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout's root must be an ImageView, since onBindViewHolder casts itemView to
        // it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.common_item_grid_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        if (position == list.size()) {
            // Cancels any thumbnail load still pending on this recycled view, so it cannot
            // overwrite the add icon.
            Glide.with(context).clear(image);
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(android.R.drawable.ic_input_add);
            image.setOnClickListener(v -> addPicClickListener.onAddPicClick());
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(list.get(position).getPath()).into(image);
            image.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than bind time, so it reflects moves
                    // made after the row was bound.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }
}
