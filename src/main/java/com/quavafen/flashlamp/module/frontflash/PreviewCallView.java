/*
 * Inflates a simulated incoming-call screen into this layout. Its contact line and avatar can be
 * filled through showContact, which also wires the answer and end buttons to an optional listener.
 * The constructors all inflate the same layout, and showContact must be called after construction,
 * since binding is created by initLayout.
 */
package com.quavafen.flashlamp.module.frontflash;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.CloseUtils;
import com.quavafen.flashlamp.R;
import com.quavafen.flashlamp.databinding.ViewPreviewCallFrontFlashBinding;
import com.xmiles.tool.utils.StatusBarSpaceUtils;

import java.io.InputStream;

public class PreviewCallView extends ConstraintLayout {

    ViewPreviewCallFrontFlashBinding binding;
    CallActionListener callListener;

    /**
     * Receives the answer and end taps forwarded by the buttons that showContact wires up.
     */
    public interface CallActionListener {
        void answerRingingCall();

        void endCall();
    }

    private void onAnswerClick(View v) {
        // With no listener set, the answer and end buttons do nothing.
        if (callListener != null) {
            callListener.answerRingingCall();
        }
    }

    private void onEndClick(View v) {
        if (callListener != null) {
            callListener.endCall();
        }
    }

    public PreviewCallView(@NonNull Context context) {
        super(context);
        initLayout();
    }

    public PreviewCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PreviewCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * The layout is attached to this view and then bound from this view. The fake status bar is
     * first sized to the real status bar height.
     */
    public void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_preview_call_front_flash, this, true);
        binding = ViewPreviewCallFrontFlashBinding.bind(this);
        StatusBarSpaceUtils.fitStatusBarHeight(getContext(), binding.fakeStatusBar);

    }

    public void setCallListener(CallActionListener listener) {
        callListener = listener;
    }

    public void showContact(String phoneNumber, String location, String userName) {
        Context context = getContext();

        // 去掉状态栏空间
        binding.fakeStatusBar.setVisibility(View.GONE);

        // An empty or null location leaves the layout's default text in place.
        if (!TextUtils.isEmpty(location)) {
            binding.tvLocation.setText(location);
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            // Example: phoneNumber "5550100" with userName "A" is shown as "5550100(A)". With no
            // name, only the number is shown.
            if (TextUtils.isEmpty(userName)) {
                binding.tvPhoneNumber.setText(phoneNumber);
            } else {
                binding.tvPhoneNumber.setText(String.format("%s(%s)", phoneNumber, userName));
            }

            // Looks the number up in the system contacts phone filter. The first matching row's
            // contact_id is used to load that contact's photo.
            Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + phoneNumber);
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
                Uri photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                        photoUri);
                Bitmap photo = BitmapFactory.decodeStream(inputStream);
                CloseUtils.closeIOQuietly(inputStream);
                // If the contact has no photo, the avatar keeps its layout default.
                if (photo != null) {
                    binding.ivAvatar.setImageBitmap(photo);
                }
            }
            // The cursor is closed whether or not it had any rows.
            if (cursor != null) {
                cursor.close();
            }
        }

        // The listeners are reassigned on every showContact call. They go through callListener, so
        // a listener set later still receives the taps.
        binding.btnAnswer.setOnClickListener((v) -> onAnswerClick(v));
        binding.btnEnd.setOnClickListener((v) -> onEndClick(v));
    }
}
