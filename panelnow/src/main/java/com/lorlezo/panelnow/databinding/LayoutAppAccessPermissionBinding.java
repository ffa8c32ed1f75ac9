/*
 * Holds typed references to the views of an app access permission panel with four rows (camera,
 * microphone, notification and storage) and a confirm button. Each row has an icon, a title and a
 * content text. The root is a RadiusLinearLayout from the com.aries UI library. inflate creates
 * the layout and passes its root to bind, which finds the thirteen children in a fixed order and
 * throws, naming the first one that is absent. Otherwise every field is set once and never
 * reassigned.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.lorlezo.panelnow.R;

/**
 * The fields stay fixed for the life of the binding. A caller that fills in the four rows and
 * handles the confirm button works through these references, not through fresh lookups.
 */
public final class LayoutAppAccessPermissionBinding implements ViewBinding {
  /**
   * The root is typed RadiusLinearLayout because bind casts to that class; getRoot returns this
   * same object.
   */
  @NonNull
  public final RadiusLinearLayout rootView;

  /**
   * The confirm control is a TextView, not a Button, so any click handling is attached to a
   * TextView.
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * Icon fields ivCamera, ivMic, ivNotification and ivStorage each pair with a title and content
   * TextView of the same prefix.
   */
  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivStorage;

  @NonNull
  public final TextView tvCameraContent;

  @NonNull
  public final TextView tvCameraTitle;

  @NonNull
  public final TextView tvMicContent;

  @NonNull
  public final TextView tvMicTitle;

  @NonNull
  public final TextView tvNotificationContent;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvStorageContent;

  @NonNull
  public final TextView tvStorageTitle;

  /**
   * Assigns all thirteen views plus the root without checks; bind is the path that verifies each
   * one is non-null before calling this.
   */
  public LayoutAppAccessPermissionBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivCamera, @NonNull ImageView ivMic,
      @NonNull ImageView ivNotification, @NonNull ImageView ivStorage,
      @NonNull TextView tvCameraContent, @NonNull TextView tvCameraTitle,
      @NonNull TextView tvMicContent, @NonNull TextView tvMicTitle,
      @NonNull TextView tvNotificationContent, @NonNull TextView tvNotificationTitle,
      @NonNull TextView tvStorageContent, @NonNull TextView tvStorageTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivCamera = ivCamera;
    this.ivMic = ivMic;
    this.ivNotification = ivNotification;
    this.ivStorage = ivStorage;
    this.tvCameraContent = tvCameraContent;
    this.tvCameraTitle = tvCameraTitle;
    this.tvMicContent = tvMicContent;
    this.tvMicTitle = tvMicTitle;
    this.tvNotificationContent = tvNotificationContent;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvStorageContent = tvStorageContent;
    this.tvStorageTitle = tvStorageTitle;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params until it is added somewhere, for
   * example to a dialog or another container.
   */
  @NonNull
  public static LayoutAppAccessPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed for layout params while attachToRoot stays false. The root is attached
   * only through addView when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LayoutAppAccessPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_access_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an already inflated panel view into a binding. The shared id variable is set before each
   * lookup, so after a break it names the first failure. For example, if iv_mic and
   * tv_storage_title are both missing, only iv_mic is reported, because the button and image views
   * are checked before any text view.
   */
  @NonNull
  public static LayoutAppAccessPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_storage;
      ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.tv_camera_content;
      TextView tvCameraContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraContent == null) {
        break missingId;
      }

      id = R.id.tv_camera_title;
      TextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      id = R.id.tv_mic_content;
      TextView tvMicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMicContent == null) {
        break missingId;
      }

      id = R.id.tv_mic_title;
      TextView tvMicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMicTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_content;
      TextView tvNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationContent == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tv_storage_content;
      TextView tvStorageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageContent == null) {
        break missingId;
      }

      id = R.id.tv_storage_title;
      TextView tvStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RadiusLinearLayout, even when all
      // children were found.
      return new LayoutAppAccessPermissionBinding((RadiusLinearLayout) rootView, btnConfirm,
          ivCamera, ivMic, ivNotification, ivStorage, tvCameraContent, tvCameraTitle, tvMicContent,
          tvMicTitle, tvNotificationContent, tvNotificationTitle, tvStorageContent, tvStorageTitle);
    }
    // Reached only after a break. getResourceName turns the leftover id into a readable
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
