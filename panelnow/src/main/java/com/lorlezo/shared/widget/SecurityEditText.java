/*
 * Wraps an inflated layout, holding an edit text, an eye icon and a MaterialConstraintLayout root,
 * into one password field. Tapping the icon flips the shown flag through showPassword, which
 * switches the input type and the icon together. Error and focus calls are passed to the root
 * layout, and reset returns the field to empty, hidden and normally outlined.
 */
package com.lorlezo.shared.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;

import com.lorlezo.shared.R;
import com.lorlezo.shared.databinding.ViewSecurityEdittextBinding;

/**
 * A password box (view_security_edittext): the password is hidden until the eye icon is tapped.
 * Focus and error outlines as in MaterialConstraintLayout.
 */
public class SecurityEditText extends FrameLayout {
    private final ViewSecurityEdittextBinding binding;
    private boolean shown;

    public SecurityEditText(Context context) {
        this(context, null);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewSecurityEdittextBinding.inflate(LayoutInflater.from(context), this, true);
        // Starts hidden so the input type and icon agree with shown being false.
        showPassword(false);
        binding.icon.setOnClickListener(v -> showPassword(!shown));
    }

    /** The edit text the password is typed in. */
    public EditText getView() {
        return binding.editInput;
    }

    public String getText() {
        return binding.editInput.getText().toString();
    }

    private void showPassword(boolean show) {
        shown = show;
        // getSelectionEnd can be -1 when there is no selection, hence the floor of 0.
        int selection = Math.max(0, binding.editInput.getSelectionEnd());
        // The caret position is saved before and restored after the input type changes so it stays
        // where it was.
        binding.editInput.setInputType(InputType.TYPE_CLASS_TEXT | (show
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        binding.icon.setImageResource(show ? R.drawable.ic_password_show : R.drawable.ic_password_hide);
        // Clamped to the text length so setSelection always gets an index inside the text.
        binding.editInput.setSelection(Math.min(selection, binding.editInput.length()));
    }

    public void setHintText(@StringRes int hint) {
        binding.editInput.setHint(hint);
    }

    public void setError(String error) {
        binding.rootView.setError(error);
    }

    public void setFlag(MaterialConstraintLayout.Style style, boolean focused) {
        binding.rootView.setFlag(style, focused);
    }

    /** Empties the box, hides the password and clears any error. */
    public void reset() {
        binding.editInput.setText("");
        showPassword(false);
        // setFlag with NORMAL and false clears the error and draws the normal outline.
        setFlag(MaterialConstraintLayout.Style.NORMAL, false);
    }
}
