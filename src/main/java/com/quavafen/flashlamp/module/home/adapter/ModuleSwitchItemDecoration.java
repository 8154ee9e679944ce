/*
 * Gives every item the same base_dp_12 inset on the left and right. Position 0 also gets a
 * base_dp_10 gap above it, position 4 gets a base_dp_10 gap below it, and all other positions get
 * no vertical gap.
 */
package com.quavafen.flashlamp.module.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.flashlamp.R;

import org.jetbrains.annotations.NotNull;

public class ModuleSwitchItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        // A NO_POSITION value of -1, seen during item removal, falls through to the else branch
        // and gets no vertical gap.
        if ( position == 0){
            outRect.top = (int) view.getResources().getDimension(R.dimen.base_dp_10);
        } else if (position == 4){
            outRect.bottom = (int) view.getResources().getDimension(R.dimen.base_dp_10);
        }else{
            outRect.top = 0;
            outRect.bottom = 0;
        }

        outRect.left = (int) view.getResources().getDimension(R.dimen.base_dp_12);
        outRect.right = (int) view.getResources().getDimension(R.dimen.base_dp_12);

    }
}
