/*
 * Combines Hilt's FragmentComponent with injector interfaces from
 * com.lorlezo.panelnow.ui.fragment.signup and com.lorlezo.shared.ui.fragment, plus two entry
 * points, in one abstract type. Hilt reaches each of these by casting the component, so the
 * concrete object behind it must implement every listed interface. It sits below
 * ActivityComponentBase, whose fragment-builder entry point produces FragmentComponent instances.
 * Its own ViewWithFragmentComponentBuilderEntryPoint leads further down, to view components.
 */
package com.lorlezo.panelnow;

import com.lorlezo.panelnow.ui.fragment.signup.SignupSuccessFragmentInjector;
import com.lorlezo.panelnow.ui.fragment.signup.SignupFormFragmentInjector;
import com.lorlezo.shared.ui.fragment.CheckInFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.EntertainmentFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.EventFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.ExchangeFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.LiveQuickpollFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.LoginByPasswordFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.LoginByVerificationFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.LuckyDrawFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.MessageFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.MyFriendsFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.OngoingEventsFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.PastQuickpollFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.PointExchangeHistoryFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.PointHistoryFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.SurveyFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.SurveyParticipationHistoryFragment_GeneratedInjector;
import com.lorlezo.shared.ui.fragment.VoteFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A fragment whose injector is left out of this list cannot be cast to it, which fails at runtime
 * with ClassCastException. DefaultViewModelFactories.FragmentEntryPoint supplies the
 * fragment-level default ViewModel factory. The class adds no methods, so conflicting signatures
 * between listed interfaces surface here as compile errors.
 */
public abstract class FragmentComponentBase implements SignupFormFragmentInjector,
    SignupSuccessFragmentInjector, CheckInFragment_GeneratedInjector,
    EntertainmentFragment_GeneratedInjector, EventFragment_GeneratedInjector,
    ExchangeFragment_GeneratedInjector, LiveQuickpollFragment_GeneratedInjector,
    LoginByPasswordFragment_GeneratedInjector,
    LoginByVerificationFragment_GeneratedInjector,
    LuckyDrawFragment_GeneratedInjector, MessageFragment_GeneratedInjector,
    MyFriendsFragment_GeneratedInjector, OngoingEventsFragment_GeneratedInjector,
    PastQuickpollFragment_GeneratedInjector,
    PointExchangeHistoryFragment_GeneratedInjector,
    PointHistoryFragment_GeneratedInjector, SurveyFragment_GeneratedInjector,
    SurveyParticipationHistoryFragment_GeneratedInjector,
    VoteFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
