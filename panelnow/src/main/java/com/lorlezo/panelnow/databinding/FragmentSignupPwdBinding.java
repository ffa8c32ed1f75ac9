/*
 * Binds the fragment_signup_pwd layout, a LinearLayout holding two password fields with their
 * TextInputLayouts, an error TextView, seven condition TextViews, three condition LinearLayouts, a
 * signup button and two title TextViews. bind resolves all eighteen child ids in a fixed order and
 * only then calls the constructor, which copies each view into a final field. Any absent id aborts
 * with a NullPointerException naming it, and no binding is created.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignupPwdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * itemFormTitle comes from item_form_title; together with signupPwdTitleTv from
     * signup_pwd_title_tv, the layout carries two title views.
     */
    @NonNull
    public final TextView itemFormTitle;

    /**
     * The first password field pairs pwd1Et (item_pwd1_et) with pwdInput1Layout
     * (item_pwd_input1_layout), and the second pairs pwd2Et (item_pwd2_et) with pwdInput2Layout
     * (item_pwd_input2_layout). Each edit text and its layout are bound as separate fields, so
     * bind does not check that one sits inside the other.
     */
    @NonNull
    public final TextInputEditText pwd1Et;

    /**
     * pwd2ErrorTv is bound from item_pwd2_error_tv and is a plain TextView, separate from either
     * TextInputLayout.
     */
    @NonNull
    public final TextView pwd2ErrorTv;

    @NonNull
    public final TextInputEditText pwd2Et;

    @NonNull
    public final TextInputLayout pwdInput1Layout;

    @NonNull
    public final TextInputLayout pwdInput2Layout;

    /**
     * Every condition view shares the pwd_condition_ id prefix. conditionGood, conditionLc,
     * conditionLen, conditionNum, conditionRepeat, conditionSame and conditionUc are TextViews,
     * while conditionGoodLl, conditionLl and conditionPwd2Ll are LinearLayouts whose ids end in
     * _ll.
     */
    @NonNull
    public final TextView conditionGood;

    @NonNull
    public final LinearLayout conditionGoodLl;

    @NonNull
    public final TextView conditionLc;

    @NonNull
    public final TextView conditionLen;

    @NonNull
    public final LinearLayout conditionLl;

    @NonNull
    public final TextView conditionNum;

    @NonNull
    public final LinearLayout conditionPwd2Ll;

    @NonNull
    public final TextView conditionRepeat;

    @NonNull
    public final TextView conditionSame;

    @NonNull
    public final TextView conditionUc;

    /**
     * signupBtn is bound from R.id.signup_btn, the same id constant FragmentSignupSuccessBinding
     * looks up; each bind searches only under its own root.
     */
    @NonNull
    public final MaterialButton signupBtn;

    @NonNull
    public final TextView signupPwdTitleTv;

    /**
     * The parameter order matches the field order and the argument order bind passes. Since most
     * parameters share a type, swapping two TextView arguments still compiles but binds the wrong
     * views.
     */
    public FragmentSignupPwdBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemFormTitle, @NonNull TextInputEditText pwd1Et,
            @NonNull TextView pwd2ErrorTv, @NonNull TextInputEditText pwd2Et,
            @NonNull TextInputLayout pwdInput1Layout, @NonNull TextInputLayout pwdInput2Layout,
            @NonNull TextView conditionGood, @NonNull LinearLayout conditionGoodLl,
            @NonNull TextView conditionLc, @NonNull TextView conditionLen,
            @NonNull LinearLayout conditionLl, @NonNull TextView conditionNum,
            @NonNull LinearLayout conditionPwd2Ll, @NonNull TextView conditionRepeat,
            @NonNull TextView conditionSame, @NonNull TextView conditionUc,
            @NonNull MaterialButton signupBtn, @NonNull TextView signupPwdTitleTv) {
        this.rootView = rootView;
        this.itemFormTitle = itemFormTitle;
        this.pwd1Et = pwd1Et;
        this.pwd2ErrorTv = pwd2ErrorTv;
        this.pwd2Et = pwd2Et;
        this.pwdInput1Layout = pwdInput1Layout;
        this.pwdInput2Layout = pwdInput2Layout;
        this.conditionGood = conditionGood;
        this.conditionGoodLl = conditionGoodLl;
        this.conditionLc = conditionLc;
        this.conditionLen = conditionLen;
        this.conditionLl = conditionLl;
        this.conditionNum = conditionNum;
        this.conditionPwd2Ll = conditionPwd2Ll;
        this.conditionRepeat = conditionRepeat;
        this.conditionSame = conditionSame;
        this.conditionUc = conditionUc;
        this.signupBtn = signupBtn;
        this.signupPwdTitleTv = signupPwdTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignupPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to derive layout params; addView attaches the root when
        // attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_signup_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignupPwdBinding bind(@NonNull View rootView) {
        int id;
        // The eighteen lookups run in constructor-parameter order, and each stores its id first so
        // that a break leaves id pointing at the failed view. With item_form_title through
        // pwd_condition_good_ll present but pwd_condition_lc absent, eight views are found, the
        // ninth lookup returns null and the message names pwd_condition_lc.
        missingId: {
            id = R.id.item_form_title;
            TextView itemFormTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemFormTitle == null) {
                break missingId;
            }

            id = R.id.item_pwd1_et;
            TextInputEditText pwd1Et = ViewBindings.findChildViewById(rootView, id);
            if (pwd1Et == null) {
                break missingId;
            }

            id = R.id.item_pwd2_error_tv;
            TextView pwd2ErrorTv = ViewBindings.findChildViewById(rootView, id);
            if (pwd2ErrorTv == null) {
                break missingId;
            }

            id = R.id.item_pwd2_et;
            TextInputEditText pwd2Et = ViewBindings.findChildViewById(rootView, id);
            if (pwd2Et == null) {
                break missingId;
            }

            id = R.id.item_pwd_input1_layout;
            TextInputLayout pwdInput1Layout = ViewBindings.findChildViewById(rootView, id);
            if (pwdInput1Layout == null) {
                break missingId;
            }

            id = R.id.item_pwd_input2_layout;
            TextInputLayout pwdInput2Layout = ViewBindings.findChildViewById(rootView, id);
            if (pwdInput2Layout == null) {
                break missingId;
            }

            id = R.id.pwd_condition_good;
            TextView conditionGood = ViewBindings.findChildViewById(rootView, id);
            if (conditionGood == null) {
                break missingId;
            }

            // The _ll ids are assigned to LinearLayout variables, so if one of them belongs to
            // another widget type the assignment throws ClassCastException.
            id = R.id.pwd_condition_good_ll;
            LinearLayout conditionGoodLl = ViewBindings.findChildViewById(rootView, id);
            if (conditionGoodLl == null) {
                break missingId;
            }

            id = R.id.pwd_condition_lc;
            TextView conditionLc = ViewBindings.findChildViewById(rootView, id);
            if (conditionLc == null) {
                break missingId;
            }

            id = R.id.pwd_condition_len;
            TextView conditionLen = ViewBindings.findChildViewById(rootView, id);
            if (conditionLen == null) {
                break missingId;
            }

            id = R.id.pwd_condition_ll;
            LinearLayout conditionLl = ViewBindings.findChildViewById(rootView, id);
            if (conditionLl == null) {
                break missingId;
            }

            id = R.id.pwd_condition_num;
            TextView conditionNum = ViewBindings.findChildViewById(rootView, id);
            if (conditionNum == null) {
                break missingId;
            }

            id = R.id.pwd_condition_pwd2_ll;
            LinearLayout conditionPwd2Ll = ViewBindings.findChildViewById(rootView, id);
            if (conditionPwd2Ll == null) {
                break missingId;
            }

            id = R.id.pwd_condition_repeat;
            TextView conditionRepeat = ViewBindings.findChildViewById(rootView, id);
            if (conditionRepeat == null) {
                break missingId;
            }

            id = R.id.pwd_condition_same;
            TextView conditionSame = ViewBindings.findChildViewById(rootView, id);
            if (conditionSame == null) {
                break missingId;
            }

            id = R.id.pwd_condition_uc;
            TextView conditionUc = ViewBindings.findChildViewById(rootView, id);
            if (conditionUc == null) {
                break missingId;
            }

            id = R.id.signup_btn;
            MaterialButton signupBtn = ViewBindings.findChildViewById(rootView, id);
            if (signupBtn == null) {
                break missingId;
            }

            id = R.id.signup_pwd_title_tv;
            TextView signupPwdTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (signupPwdTitleTv == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout for this cast to succeed.
            return new FragmentSignupPwdBinding((LinearLayout) rootView, itemFormTitle, pwd1Et,
                    pwd2ErrorTv, pwd2Et, pwdInput1Layout, pwdInput2Layout, conditionGood,
                    conditionGoodLl, conditionLc, conditionLen, conditionLl, conditionNum,
                    conditionPwd2Ll, conditionRepeat, conditionSame, conditionUc, signupBtn,
                    signupPwdTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
