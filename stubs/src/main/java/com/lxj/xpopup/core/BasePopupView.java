// Stand-in for XPopup's (com.github.li-xiaojun:XPopup, not served) BasePopupView: a popup built from the subclass's
// layout (getImplLayoutId, then onCreate), shown in a dialog window of its own or, in view mode, laid over the
// activity's window; dismiss() takes it off the screen again. The popup is a LifecycleOwner (created while built,
// resumed while shown, destroyed with its activity or on dismiss when the builder asked for it).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final FrameLayout contentView;
    private boolean created;
    private boolean showing;
    private Dialog dialog;
    private OnBackPressedCallback backCallback;
    private boolean watchingHost;

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxHeight = getMaxHeight();
                if (maxHeight > 0) {
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // touches on the popup itself are not "outside"
        contentView.setClickable(true);
        addView(contentView, contentLayoutParams());
    }

    /** The layout that this popup shows; 0 for a popup that builds its views in onCreate. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The popup's greatest height in pixels; 0 for as tall as its content. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Where the popup's content sits in the window (the subclasses place it). */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Called before each show, once the content is built, to place it. */
    protected void placeContent(FrameLayout content) {
        content.setTranslationY(popupInfo.offsetY);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public View getPopupContentView() {
        return contentView;
    }

    public View getPopupImplView() {
        return contentView.getChildCount() > 0 ? contentView.getChildAt(0) : null;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private XPopupCallback callback() {
        return popupInfo.xPopupCallback;
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (showing || activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            if (getImplLayoutId() != 0) {
                contentView.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, false));
            }
            created = true;
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
            if (callback() != null) callback().onCreated(this);
        }
        watchHost(activity);
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        if (popupInfo.isClickThrough) {
            setOnClickListener(null);
            setClickable(false);
        } else {
            setOnClickListener(v -> clickOutside());
        }
        placeContent(contentView);
        if (callback() != null) callback().beforeShow(this);
        showing = true;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.isViewMode) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (activity instanceof ComponentActivity) {
                backCallback = new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        backPressed();
                    }
                };
                ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
            }
        } else {
            dialog = new PopupDialog(activity);
            dialog.show();
        }
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        if (callback() != null) callback().onShow(this);
        doAfterShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        if (callback() != null) callback().beforeDismiss(this);
        showing = false;
        if (dialog != null) {
            Dialog shown = dialog;
            dialog = null;
            shown.dismiss();
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        if (callback() != null) callback().onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Ends the popup for good: the next show() builds it anew. */
    public void destroy() {
        if (showing) {
            popupInfo.isDestroyOnDismiss = false;
            dismiss();
        }
        if (!created) return;
        onDestroy();
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        lifecycle = new LifecycleRegistry(this);
        contentView.removeAllViews();
        created = false;
    }

    private void watchHost(Activity activity) {
        if (watchingHost || !(activity instanceof LifecycleOwner)) return;
        watchingHost = true;
        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) destroy();
        });
    }

    private void clickOutside() {
        if (callback() != null) callback().onClickOutside(this);
        if (popupInfo.isDismissOnTouchOutside) dismiss();
    }

    void backPressed() {
        if (callback() != null && callback().onBackPressed(this)) return;
        if (popupInfo.isDismissOnBackPressed) dismiss();
    }

    /** Reports a drag of the content by the user; the bottom popup calls it. */
    void dragged(int value, float percent, boolean upOrLeft) {
        if (callback() != null) callback().onDrag(this, value, percent, upOrLeft);
    }

    /** The window a popup shows in: as big as the screen, see-through, the popup's root as its content. */
    private class PopupDialog extends Dialog {
        PopupDialog(Activity activity) {
            super(activity);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(BasePopupView.this);
            setCancelable(false);
            // closed by someone else (its window went away): the popup follows
            setOnDismissListener(d -> {
                if (dialog == this) dismiss();
            });
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                if (popupInfo.isClickThrough) window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                if (popupInfo.isMoveUpToKeyboard) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        @Override
        public void onBackPressed() {
            backPressed();
        }
    }
}
