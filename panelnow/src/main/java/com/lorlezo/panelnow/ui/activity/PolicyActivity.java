package com.lorlezo.panelnow.ui.activity;

import com.lorlezo.panelnow.R;
import com.lorlezo.panelnow.databinding.ActivityPolicyBinding;
import com.lorlezo.shared.base.BaseActivity;

/**
 * Privacy policy in a WebView (autowired pageName: the opener's page name, kept in the field of
 * that name; the screen's own page name for tracking is "Privacy policy"). A plain screen written
 * by the core session so its callers compile: it shows the policy page of the site
 * (domain_panelsite + "/privacy-policy"); the screen's session owns what it really shows.
 * Written in Java because the autowired field shares its name with BaseActivity's pageName
 * property.
 */
public class PolicyActivity extends BaseActivity<ActivityPolicyBinding> {
    public String pageName;

    @Override
    public ActivityPolicyBinding getBinding() {
        return ActivityPolicyBinding.inflate(getLayoutInflater());
    }

    @Override
    public String getPageName() {
        return "Privacy policy";
    }

    @Override
    public void initView() {
        getMBinding().webView.loadUrl(getString(R.string.domain_panelsite) + "/privacy-policy");
    }
}
