/*
 * Binds the custom_toast layout: a CardView root holding a ProgressBar and an ImageView with id
 * removeToast. inflate builds the tree and passes it to bind. bind looks up progress_bar and then
 * removeToast, and throws a NullPointerException naming the first one absent. The root is cast to
 * CardView only after both children are found.
 */
package me.bralalix.minuttaxiuz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.bralalix.minuttaxiuz.R;

/**
 * Efficient way to access all the Views in a layout.
 */
public final class CustomToastBinding implements ViewBinding {
    /**
     * The CardView root; it is private and reached through getRoot.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Looked up by R.id.progress_bar, the same id name ActivityTaxiMeterBinding uses. Each lookup
     * searches only under its own root, so the two bindings never pick up each other's bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView removeToast;

    private CustomToastBinding(@NonNull CardView rootView, @NonNull ProgressBar progressBar,
                               @NonNull ImageView removeToast) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.removeToast = removeToast;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false in this call. When attachToParent is true, the view is added by
        // addView instead, and parent must then be non-null.
        View root = inflater.inflate(R.layout.custom_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomToastBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.removeToast;
            ImageView removeToast = ViewBindings.findChildViewById(rootView, id);
            if (removeToast == null) {
                break missingId;
            }

            // With both children found, the cast to CardView is the last check; a root of a
            // different type throws ClassCastException here.
            return new CustomToastBinding((CardView) rootView, progressBar, removeToast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
