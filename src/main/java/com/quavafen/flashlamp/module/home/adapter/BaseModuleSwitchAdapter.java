/*
 * Builds one ModuleSwitchItem per flash type at construction and renders each into an
 * item_module_switch row. The on/off state is read from FlashSettingStore once, in the
 * constructor, so rows show that snapshot until moduleList is changed and the adapter is notified.
 * Binding goes through the public bindView, which onBindViewHolder calls, and a tap on a row
 * routes to the settings page with the item's title, icon and type.
 */
package com.quavafen.flashlamp.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.databinding.ItemModuleSwitchBinding;
import com.quavafen.flashlamp.module.home.FlashSettingStore;

import java.util.ArrayList;
import java.util.List;

import unnamed.ModuleSwitchItem;

/**
 * The five flash modules (FlashSettingStore.TYPES). Each item shows its title, subtitle and on/off
 * state; a tap opens the module's FlashSettingActivity.
 */
public class BaseModuleSwitchAdapter extends RecyclerView.Adapter<BaseModuleSwitchAdapter.ViewHolder> {

    /**
     * TITLES and ICONS are indexed like FlashSettingStore.TYPES. A type added there needs an entry
     * here too, or the constructor throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] TITLES = {R.string.home_module_title_call, R.string.home_module_title_sms,
            R.string.home_module_title_wechat, R.string.home_module_title_notify, R.string.home_module_title_disturb};
    private static final int[] ICONS = {R.drawable.icon_module_call, R.drawable.icon_module_sms,
            R.drawable.icon_module_wechat, R.drawable.icon_module_notify, R.drawable.icon_module_disturb};

    protected final FragmentActivity activity;
    public final List<ModuleSwitchItem> moduleList = new ArrayList<>();

    public BaseModuleSwitchAdapter(FragmentActivity activity) {
        this.activity = activity;
        for (int i = 0; i < FlashSettingStore.TYPES.size(); i++) {
            String type = FlashSettingStore.TYPES.get(i);
            moduleList.add(new ModuleSwitchItem(activity.getString(TITLES[i]), type, ICONS[i], FlashSettingStore.isEnabled(type)));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding serves only to inflate; the holder keeps the bare root, and bindView looks
        // up the children by id on each bind.
        return new ViewHolder(ItemModuleSwitchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return moduleList.size();
    }

    public void bindView(ViewHolder holder, int position) {
        ModuleSwitchItem item = moduleList.get(position);
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.iv_module_icon)).setImageResource(item.iconRes);
        ((TextView) view.findViewById(R.id.tv_module_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.tv_module_subtitle)).setText(FlashSettingStore.getSubtitle(activity, item.type));
        ((TextView) view.findViewById(R.id.tv_module_state)).setText(item.enabled ? R.string.home_module_on : R.string.home_module_off);
        // Set anew on each bind and capturing this item, so a recycled row opens the module it now
        // shows. The extra keys match the ones FlashSettingActivity's injector reads. track is not
        // sent, so that field keeps its default.
        view.setOnClickListener(v -> ARouter.getInstance().build("/main/FlashSettingActivity")
                .withString("title", item.title)
                .withInt("iconRes", item.iconRes)
                .withString("type", item.type)
                .navigation());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
