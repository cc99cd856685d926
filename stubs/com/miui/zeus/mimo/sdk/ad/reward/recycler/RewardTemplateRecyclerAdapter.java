// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the picture cards of a reward ad’s end page.
package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RewardTemplateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> images;
    private final int orientation;

    public RewardTemplateRecyclerAdapter(Context context, List<String> images, int orientation) {
        this.context = context;
        this.images = images;
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new RewardTemplateRecyclerItemView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RewardTemplateRecyclerItemView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }
}
