/*
 * Binds one inflated layout_news_item view tree, exposing its left container, image and three text
 * views as final fields. Either inflate overload inflates the layout and hands the result to bind,
 * or bind can be called on a tree that already exists. bind finds each child by ID in a fixed
 * order, builds the binding only when all five are present, and otherwise throws with the name of
 * the first missing ID.
 */
package com.quavafen.toolwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.toolwidget.R;

public final class LayoutNewsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemClLeft;

    @NonNull
    public final ImageView itemIvNewsImg1;

    @NonNull
    public final TextView itemTvNewsContent1;

    @NonNull
    public final TextView itemTvNewsTitle1;

    @NonNull
    public final TextView itemTvNum1;

    /**
     * Reached only from bind, after all five child views have been found.
     */
    private LayoutNewsItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout itemClLeft,
                                  @NonNull ImageView itemIvNewsImg1,
                                  @NonNull TextView itemTvNewsContent1,
                                  @NonNull TextView itemTvNewsTitle1,
                                  @NonNull TextView itemTvNum1) {
        this.rootView = rootView;
        this.itemClLeft = itemClLeft;
        this.itemIvNewsImg1 = itemIvNewsImg1;
        this.itemTvNewsContent1 = itemTvNewsContent1;
        this.itemTvNewsTitle1 = itemTvNewsTitle1;
        this.itemTvNum1 = itemTvNum1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. It is attached by addView below when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_news_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNewsItemBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out of this labelled block, leaving id set to the ID that
        // failed.
        missingId: {
            id = R.id.item_cl_left;
            ConstraintLayout itemClLeft = rootView.findViewById(id);
            if (itemClLeft == null) {
                break missingId;
            }

            id = R.id.item_iv_news_img1;
            ImageView itemIvNewsImg1 = rootView.findViewById(id);
            if (itemIvNewsImg1 == null) {
                break missingId;
            }

            id = R.id.item_tv_news_content1;
            TextView itemTvNewsContent1 = rootView.findViewById(id);
            if (itemTvNewsContent1 == null) {
                break missingId;
            }

            id = R.id.item_tv_news_title1;
            TextView itemTvNewsTitle1 = rootView.findViewById(id);
            if (itemTvNewsTitle1 == null) {
                break missingId;
            }

            id = R.id.item_tv_num1;
            TextView itemTvNum1 = rootView.findViewById(id);
            if (itemTvNum1 == null) {
                break missingId;
            }

            // The root is cast without a lookup, so the layout root must be a ConstraintLayout or
            // this throws ClassCastException.
            return new LayoutNewsItemBinding((ConstraintLayout) rootView, itemClLeft,
                    itemIvNewsImg1, itemTvNewsContent1, itemTvNewsTitle1, itemTvNum1);
        }
        // Only the first missing ID in lookup order is reported. For example, a tree that lacks
        // both item_tv_news_title1 and item_tv_num1 fails on item_tv_news_title1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
