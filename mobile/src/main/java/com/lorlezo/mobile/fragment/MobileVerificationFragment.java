/*
 * Shows a tappable banner asking the user to verify their mobile number. Tapping it records an
 * analytics event and opens SurveyActivity on the sign-up join page, with the close control
 * hidden.
 */
package com.lorlezo.mobile.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorlezo.mobile.R;
import com.lorlezo.mobile.SurveyActivity;
import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;

public class MobileVerificationFragment extends Fragment {
    public RelativeLayout rlVerificaion;
    public TextView tvSurveyTitle;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied from a container.
        View view = inflater.inflate(R.layout.fragment_mobile_verification, null, false);
        rlVerificaion = view.findViewById(R.id.rl_verification);
        tvSurveyTitle = view.findViewById(R.id.textViewSurveyTitle);

        // The two title strings are joined with a newline so the title shows on two lines.
        final String TITLE = getString(R.string.label_mobile_verification_title_1) + "\n" +
                getString(R.string.label_mobile_verification_title_2);
        tvSurveyTitle.setText(TITLE);

        rlVerificaion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences spf = getActivity().getSharedPreferences("preference", Context.MODE_PRIVATE);
                // The stored sign-up type chooses the event name. Only the value
                // "signup_type_facebook" gives the Facebook-specific event; any other value,
                // including the "" default, gives the generic one.
                String signUpType = (String) Preference.getValueByKey(spf, "key_signup_type", "");
                if ("signup_type_facebook".equals(signUpType)) {
                    EventTrackUtils.trackEvent(getActivity(), "facebook_mobile_verification_click", null);
                } else {
                    EventTrackUtils.trackEvent(getActivity(), "mobile_verification_click", null);
                }
                Intent intent = new Intent(getContext(), SurveyActivity.class);
                intent.putExtra("show_webview_title", getString(R.string.label_basic_profile));
                // The page URL comes from StringUtil.getCompleteURL with the "/signup/join" path.
                // SurveyActivity receives it under "key_url", along with a title and hide_close
                // set to true.
                intent.putExtra("key_url",StringUtil.getCompleteURL("/signup/join"));
                intent.putExtra("hide_close", true);
                startActivity(intent);
            }
        });

        return view;
    }
}
