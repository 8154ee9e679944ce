/*
 * Sets per-item insets for module switch items grouped in pairs by position parity. Even positions
 * get a base_dp_16 left inset and odd positions get base_dp_8. The first pair gets a base_dp_10
 * top gap, position 4 gets its own top, bottom and right insets, and the remaining items get a
 * base_dp_16 top gap.
 */
package com.quavafen.flashlamp.module.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.flashlamp.R;

import org.jetbrains.annotations.NotNull;

public class FlashPeaceModuleSwitchItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Returns RecyclerView.NO_POSITION (-1) for a view that is being removed. In Java, -1 % 2
        // is -1, so such a view keeps the base_dp_16 left inset and takes the position <= 1
        // branch.
        int position = parent.getChildAdapterPosition(view);

        outRect.left = (int) view.getResources().getDimension(R.dimen.base_dp_16);
        outRect.right = 0;

        if (position % 2 == 1) {
            outRect.left = (int) view.getResources().getDimension(R.dimen.base_dp_8);
            outRect.right = 0;
        }
        // Positions 0 and 1 set only top. Because super zeroes the rect first, their bottom stays
        // 0.
        if (position <= 1){
            outRect.top = (int) view.getResources().getDimension(R.dimen.base_dp_10);
        }else if (position == 4){
            outRect.top = (int) view.getResources().getDimension(R.dimen.base_dp_12);
            outRect.bottom = (int) view.getResources().getDimension(R.dimen.base_dp_10);
            outRect.right = (int) view.getResources().getDimension(R.dimen.base_dp_16);
        }else{
           outRect.top = (int) view.getResources().getDimension(R.dimen.base_dp_16);
           outRect.bottom = 0;
        }
    }
}
