/*
 * Fragment base that inflates its layout once and defers data loading until the fragment has a
 * view and has been marked visible. onCreateView and setUserVisibleHint both call onLazyLoad, so
 * whichever of the two comes last triggers loadData, and dataPrepared limits that to once per
 * instance. Later visible hints call autoRefresh instead.
 */
package com.lorlezo.mobile.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 遅延ロードのフラグメントベースクラスです。
 */
public abstract class BaseLazyLoadFragment extends Fragment {
    // UIがユーザーに表示されているかどうかです。
    public boolean isUiVisible;
    // アタッチ先のActivityです。
    public FragmentActivity activity;
    /**
     * Cached root view, so a repeated onCreateView returns the same tree and skips parsing and
     * initialisation.
     */
    public View mRootView;
    // 多重ロードを防止するためのbooleanです。
    public boolean dataPrepared;

    /**
     * UIが表示されているかを判断し、画面が表示されるときにのみデータを読み込みます。
     */
    private void onLazyLoad() {
        if (mRootView != null && isUiVisible && !dataPrepared) {
            // Set before loadData, so a visible hint arriving during loading cannot start a second
            // load.
            dataPrepared = true;
            loadData();
            // Cleared after loading, so isUiVisible reads false until the next visible hint.
            isUiVisible = false;
        }
    }

    /**
     * SharedPreferenceの取得です。
     * @return SharedPreferencesの持つ値
     */
    public SharedPreferences getSharedPreferences() {
        // Depends on activity, which is assigned in onAttach; before attachment it is null and
        // this call throws.
        return activity.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    /**
     * アタッチ先のActivityを保持します。
     * @param context onAttachのcontext
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * 初めのViewを描画する際のイベントです。
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return ルートView
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            // Arguments are parsed before initViews, and views exist before onLazyLoad may call
            // loadData.
            parseArguments(getArguments());
            initViews();
            onLazyLoad();
        }
        return mRootView;
    }

    /**
     * 引数を解析します。
     * @param arguments Bundle
     */
    public abstract void parseArguments(Bundle arguments);

    /**
     * レイアウトファイルを types int にて取得してください。
     * @return int
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * View のバインドを必要とする場合は、ここでバインドを行うことをお勧めします。
     */
    public void initViews() {}

    /**
     * API 呼び出しなどの初期の読み込み処理を行う場合は、ここで行ってください。
     */
    public void loadData() {}

    /**
     * データ読み込み済みの状態で再表示された際に呼び出されます。
     */
    public void autoRefresh() {}

    /**
     * 表示状態が変わった際に遅延ロードまたは再読み込みを行います。
     * @param isVisibleToUser 可視かの判定ロジック
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            isUiVisible = true;
            if (dataPrepared) {
                // Once data is prepared, only the refresh has an effect, because the following
                // onLazyLoad returns without loading.
                autoRefresh();
            }
            onLazyLoad();
        } else {
            isUiVisible = false;
        }
    }
}
