// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener and RewardItem (play-services-ads can't be had).
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);

    interface RewardItem {
        int getAmount();

        String getType();
    }
}
