/*
 * Wraps an inflated activity_new_content layout and exposes its header, bottom bar, close control,
 * list, web view and icon views as final fields. Callers get an instance through either inflate
 * overload, which inflates the layout and then calls bind, or by calling bind on a view tree that
 * already exists. bind looks up each required child by ID in a fixed order and calls the private
 * constructor only when every lookup succeeds. Otherwise it throws, naming the first ID that was
 * not found.
 */
package com.quavafen.toolwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.toolwidget.R;

public final class ActivityNewContentBinding implements ViewBinding {
    /**
     * Refers to the same object as rootLayout, and getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final View ivClose;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvHot;

    @NonNull
    public final ImageView viewIcon;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ImageView widgetIvHome;

    @NonNull
    public final ImageView widgetIvLeft;

    @NonNull
    public final ImageView widgetIvRight;

    /**
     * Private, so instances come only from bind, after bind has checked that every view argument
     * was found.
     */
    private ActivityNewContentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clHeader, @NonNull View ivClose, @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvHot, @NonNull ImageView viewIcon, @NonNull WebView webView, @NonNull ImageView widgetIvHome, @NonNull ImageView widgetIvLeft, @NonNull ImageView widgetIvRight) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.clHeader = clHeader;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.rvHot = rvHot;
        this.viewIcon = viewIcon;
        this.webView = webView;
        this.widgetIvHome = widgetIvHome;
        this.widgetIvLeft = widgetIvLeft;
        this.widgetIvRight = widgetIvRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root gets no parent layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewContentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params for the root. Attaching happens
        // separately below, so if attachToParent is true the parent must not be null.
        View root = inflater.inflate(R.layout.activity_new_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewContentBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Any failed lookup breaks out of this labelled block to the throw below, which skips the
        // constructor call.
        missingId: {
            id = R.id.cl_bottom;
            ConstraintLayout clBottom = rootView.findViewById(id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.cl_header;
            ConstraintLayout clHeader = rootView.findViewById(id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.iv_close;
            View ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // No lookup is made here: the layout root itself must be a ConstraintLayout, or this
            // cast throws ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.rv_hot;
            RecyclerView rvHot = rootView.findViewById(id);
            if (rvHot == null) {
                break missingId;
            }

            id = R.id.view_icon;
            ImageView viewIcon = rootView.findViewById(id);
            if (viewIcon == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.widget_iv_home;
            ImageView widgetIvHome = rootView.findViewById(id);
            if (widgetIvHome == null) {
                break missingId;
            }

            id = R.id.widget_iv_left;
            ImageView widgetIvLeft = rootView.findViewById(id);
            if (widgetIvLeft == null) {
                break missingId;
            }

            id = R.id.widget_iv_right;
            ImageView widgetIvRight = rootView.findViewById(id);
            if (widgetIvRight == null) {
                break missingId;
            }

            return new ActivityNewContentBinding((ConstraintLayout) rootView, clBottom, clHeader,
                    ivClose, rootLayout, rvHot, viewIcon, webView, widgetIvHome, widgetIvLeft,
                    widgetIvRight);
        }
        // For example, if cl_bottom and cl_header are found but iv_close is not, id still holds
        // R.id.iv_close. The message then names that resource, and later IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
