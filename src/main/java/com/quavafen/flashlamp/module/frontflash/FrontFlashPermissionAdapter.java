/*
 * Renders the rows of the front-flash permission list. Each row has an icon, a title, and either a
 * go-to-settings switch or a success mark. The list passed in is kept by reference; setItemGranted
 * changes items in place and redraws the whole list. A pointing finger appears on the first row
 * that is still ungranted and on no other row.
 */
package com.quavafen.flashlamp.module.frontflash;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.flashlamp.databinding.ItemFrontPermissionBinding;

import java.util.List;

public class FrontFlashPermissionAdapter extends RecyclerView.Adapter<FrontFlashPermissionAdapter.PermissionItemHolder>{

    /**
     * Kept by reference, not copied, so the caller's items and the adapter's items are the same
     * objects.
     */
    List<PermissionItem> items;

    public FrontFlashPermissionAdapter(List<PermissionItem> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public PermissionItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFrontPermissionBinding binding = ItemFrontPermissionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PermissionItemHolder(binding);
    }

    public void setItemGranted(String title, boolean isGranted) {
        // Only the first item whose title equals the given title is updated. If no title matches,
        // nothing changes and nothing is redrawn.
        for (PermissionItem itemPermission : items) {
            if (TextUtils.equals(title, itemPermission.title)) {
                itemPermission.granted = isGranted;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionItemHolder holder, int position) {
        PermissionItem item = items.get(position);

        holder.binding.tvPermissionName.setText(item.title);
        holder.binding.ivIcon.setImageResource(item.iconRes);

        if (item.granted) {
            holder.binding.ivFinger.setVisibility(View.INVISIBLE);
        } else {
            // Example with granted flags [true, false, false]: row 1 finds no ungranted row before
            // it, so its finger is shown. Row 2 finds row 1 ungranted, so its finger is hidden.
            boolean preIsUnGranted = false;
            for (int i = 0; i < position; i++) {
                if (!items.get(i).granted) {
                    preIsUnGranted = true;
                }
            }
            // INVISIBLE rather than GONE keeps the finger's space, so rows stay aligned.
            holder.binding.ivFinger.setVisibility(preIsUnGranted ? View.INVISIBLE : View.VISIBLE);
        }

        holder.binding.switchGoSetting.setVisibility(item.granted ? View.GONE : View.VISIBLE);
        holder.binding.switchSucceed.setVisibility(item.granted ? View.VISIBLE : View.GONE);
        // The listener is reattached on every bind because recycled holders may come from another
        // row.
        holder.binding.switchGoSetting.setOnClickListener(item.clickListener);
    }

    static class PermissionItemHolder extends RecyclerView.ViewHolder {
        ItemFrontPermissionBinding binding;

        public PermissionItemHolder(@NonNull ItemFrontPermissionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
