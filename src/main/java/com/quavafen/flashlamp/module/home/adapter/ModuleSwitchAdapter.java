/*
 * Single-layout module switch adapter: every item, whatever its view type, is inflated from
 * ItemModuleSwitchBinding and wrapped in the base class ViewHolder.
 */
package com.quavafen.flashlamp.module.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.flashlamp.databinding.ItemModuleSwitchBinding;

public class ModuleSwitchAdapter extends BaseModuleSwitchAdapter {

    public ModuleSwitchAdapter(FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public BaseModuleSwitchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attach set to false gives the row its layout params, while
        // RecyclerView adds the view itself.
        ItemModuleSwitchBinding binding = ItemModuleSwitchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseModuleSwitchAdapter.ViewHolder(binding.getRoot());
    }
}
