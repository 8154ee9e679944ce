/*
 * Module switch adapter that picks between two item layouts by position. When the item count is
 * odd, the final item gets view type 1; every other item gets type 0. onCreateViewHolder maps type
 * 1 to the ItemModuleSwitch layout and type 0 to the style-2 layout, and wraps either root in the
 * base class ViewHolder.
 */
package com.quavafen.flashlamp.module.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.flashlamp.databinding.ItemModuleSwitchBinding;
import com.quavafen.flashlamp.databinding.ItemModuleSwitchStyle2Binding;

public class FlashPeaceModuleSwitchAdapter extends BaseModuleSwitchAdapter {

    public FlashPeaceModuleSwitchAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // An unpaired last item uses the other item layout
        if (position % 2 == 0 && position == getItemCount() - 1){
            // Example: with 5 items, position 4 is even and last, so it returns 1. With 4 items
            // the last position is 3, which is odd, so every item returns 0.
            return 1;
        }else{
            return 0;
        }
    }

    @NonNull
    @Override
    public BaseModuleSwitchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ConstraintLayout itemView;
        // Both layouts have a ConstraintLayout root, which lets a single holder type serve both
        // view types.
        if (viewType == 1){
            // Passing parent with attach set to false gives the row its layout params and leaves
            // adding the view to RecyclerView.
            ItemModuleSwitchBinding binding = ItemModuleSwitchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            itemView = binding.getRoot();
        }else{
            ItemModuleSwitchStyle2Binding binding = ItemModuleSwitchStyle2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            itemView = binding.getRoot();
        }

        return new BaseModuleSwitchAdapter.ViewHolder(itemView);
    }
}
