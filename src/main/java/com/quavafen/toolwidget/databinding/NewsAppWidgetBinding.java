/*
 * Binds an inflated news_app_widget view tree made of a header, two content blocks (each with an
 * image, title, content text and number) and an icon. inflate inflates the layout and passes it to
 * bind, and bind can also be called on a tree that already exists. bind looks up twelve child
 * views by ID in a fixed order, then uses the root itself as rootLayout. It constructs the binding
 * only if every lookup succeeds, and otherwise throws with the resource name of the first missing
 * ID.
 */
package com.quavafen.toolwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.toolwidget.R;

public final class NewsAppWidgetBinding implements ViewBinding {
    /**
     * The same object as rootLayout, since bind passes the cast root for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivNewsImg1;

    @NonNull
    public final ImageView ivNewsImg2;

    @NonNull
    public final RelativeLayout rlContent1;

    @NonNull
    public final RelativeLayout rlContent2;

    @NonNull
    public final TextView tvNewsContent1;

    @NonNull
    public final TextView tvNewsContent2;

    @NonNull
    public final TextView tvNewsTitle1;

    @NonNull
    public final TextView tvNewsTitle2;

    @NonNull
    public final TextView tvNum1;

    @NonNull
    public final TextView tvNum2;

    @NonNull
    public final ImageView viewIcon;

    @NonNull
    public final RelativeLayout widgetRlHeader;

    /**
     * Set from the root view itself rather than from a child lookup.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Private, so every instance comes from bind with all fourteen references non-null.
     */
    private NewsAppWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNewsImg1,
                                 @NonNull ImageView ivNewsImg2, @NonNull RelativeLayout rlContent1,
                                 @NonNull RelativeLayout rlContent2,
                                 @NonNull TextView tvNewsContent1,
                                 @NonNull TextView tvNewsContent2, @NonNull TextView tvNewsTitle1,
                                 @NonNull TextView tvNewsTitle2, @NonNull TextView tvNum1,
                                 @NonNull TextView tvNum2, @NonNull ImageView viewIcon,
                                 @NonNull RelativeLayout widgetRlHeader,
                                 @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.ivNewsImg1 = ivNewsImg1;
        this.ivNewsImg2 = ivNewsImg2;
        this.rlContent1 = rlContent1;
        this.rlContent2 = rlContent2;
        this.tvNewsContent1 = tvNewsContent1;
        this.tvNewsContent2 = tvNewsContent2;
        this.tvNewsTitle1 = tvNewsTitle1;
        this.tvNewsTitle2 = tvNewsTitle2;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.viewIcon = viewIcon;
        this.widgetRlHeader = widgetRlHeader;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root is detached and carries no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent produce layout params without adding
        // the view. The separate addView then attaches it only on request, and would fail on a
        // null parent.
        View root = inflater.inflate(R.layout.news_app_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsAppWidgetBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump straight to the throw, with id naming
        // the view that was not found.
        missingId: {
            id = R.id.iv_news_img1;
            ImageView ivNewsImg1 = rootView.findViewById(id);
            if (ivNewsImg1 == null) {
                break missingId;
            }

            id = R.id.iv_news_img2;
            ImageView ivNewsImg2 = rootView.findViewById(id);
            if (ivNewsImg2 == null) {
                break missingId;
            }

            id = R.id.rl_content1;
            RelativeLayout rlContent1 = rootView.findViewById(id);
            if (rlContent1 == null) {
                break missingId;
            }

            id = R.id.rl_content2;
            RelativeLayout rlContent2 = rootView.findViewById(id);
            if (rlContent2 == null) {
                break missingId;
            }

            id = R.id.tv_news_content1;
            TextView tvNewsContent1 = rootView.findViewById(id);
            if (tvNewsContent1 == null) {
                break missingId;
            }

            id = R.id.tv_news_content2;
            TextView tvNewsContent2 = rootView.findViewById(id);
            if (tvNewsContent2 == null) {
                break missingId;
            }

            id = R.id.tv_news_title1;
            TextView tvNewsTitle1 = rootView.findViewById(id);
            if (tvNewsTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_news_title2;
            TextView tvNewsTitle2 = rootView.findViewById(id);
            if (tvNewsTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_num1;
            TextView tvNum1 = rootView.findViewById(id);
            if (tvNum1 == null) {
                break missingId;
            }

            id = R.id.tv_num2;
            TextView tvNum2 = rootView.findViewById(id);
            if (tvNum2 == null) {
                break missingId;
            }

            // view_icon is also looked up by ActivityNewContentBinding, but each bind searches
            // only within its own root view.
            id = R.id.view_icon;
            ImageView viewIcon = rootView.findViewById(id);
            if (viewIcon == null) {
                break missingId;
            }

            id = R.id.widget_rl_header;
            RelativeLayout widgetRlHeader = rootView.findViewById(id);
            if (widgetRlHeader == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout. Otherwise this cast throws
            // ClassCastException, and so does the matching cast passed as rootView.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            return new NewsAppWidgetBinding((RelativeLayout) rootView, ivNewsImg1, ivNewsImg2,
                    rlContent1, rlContent2, tvNewsContent1, tvNewsContent2, tvNewsTitle1,
                    tvNewsTitle2, tvNum1, tvNum2, viewIcon, widgetRlHeader, rootLayout);
        }
        // For example, if rl_content1 is found but rl_content2 is not, id is R.id.rl_content2 at
        // the break. The NullPointerException then carries that resource's full name, and the
        // remaining IDs are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
