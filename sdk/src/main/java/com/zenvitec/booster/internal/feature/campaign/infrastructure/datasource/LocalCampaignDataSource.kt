/*
 * Keeps per-campaign page states as one JSON array in SharedPreferences under a single key,
 * serialized with Gson. Every read goes through getCampaignPageStateList, which parses the array,
 * drops entries whose updatedAt is older than the expiry window and writes the pruned list back
 * before returning it. The public methods then look up, replace, add or upsert entries in that
 * list and persist the whole list again through saveCampaignPageStateList.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import android.content.SharedPreferences
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class LocalCampaignDataSource(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
) {
    private fun getCampaignPageStateList(): List<CampaignPageState> {
        val json = sharedPreferences.getString(
            CAMPAIGN_PAGE_STATE_LIST_KEY,
            SharedPreferenceHelper.defaultString,
        ) as String
        // An empty stored string means nothing was saved yet, so no parsing or pruning happens and
        // an empty list is returned.
        if (json.isEmpty()) return mutableListOf()
        // The anonymous TypeToken subclass carries the generic List<CampaignPageState> type, so
        // Gson builds elements of the right class.
        val typeToken = object : TypeToken<List<CampaignPageState>>() {}
        val list: List<CampaignPageState> = gson.fromJson(
            json,
            typeToken.type,
        )
        // Because pruning happens here, every read also rewrites the stored list.
        return removeExpired(list)
    }

    private fun saveCampaignPageStateList(campaignPageStateList: List<CampaignPageState>) {
        SharedPreferenceHelper.set(
            sharedPreferences,
            CAMPAIGN_PAGE_STATE_LIST_KEY,
            gson.toJson(campaignPageStateList),
        )
    }

    fun fetchCampaignPageState(campaignId: String): CampaignPageState? {
        // Returns the first entry with a matching campaignId, or null when none matches or the
        // entry has expired.
        return getCampaignPageStateList().firstOrNull { it.campaignId == campaignId }
    }

    /**
     * Rebuilds the stored list from the given campaigns. Each campaign gets an entry that keeps
     * its stored isUserEntered flag, or false, and stored entries for campaigns not in the list
     * are discarded. For example, stored [A entered, B] with campaigns [A, C] becomes [A entered,
     * C not entered].
     */
    fun updateCampaignPageState(campaigns: List<Campaign>) {
        val currentCampaignPageStateList = getCampaignPageStateList()

        val campaignPageStateList: MutableList<CampaignPageState> = campaigns
            .map { campaign ->
                val campaignPageState = currentCampaignPageStateList
                    .firstOrNull { it.campaignId == campaign.id }

                CampaignPageState(
                    campaignId = campaign.id,
                    isUserEntered = campaignPageState?.isUserEntered ?: false,
                )
            }
            .toMutableList()

        saveCampaignPageStateList(campaignPageStateList)
    }

    /**
     * Adds a not-entered entry only when the campaign has none. An existing entry, including its
     * isUserEntered flag, is left untouched and nothing further is written.
     */
    fun updateCampaignPageState(campaign: Campaign) {
        val campaignPageStateList = getCampaignPageStateList()

        val currentCampaignPageState = campaignPageStateList
            .firstOrNull { it.campaignId == campaign.id }

        if (currentCampaignPageState == null) {
            saveCampaignPageStateList(
                campaignPageStateList.toMutableList().apply {
                    add(
                        CampaignPageState(
                            campaignId = campaign.id,
                            isUserEntered = false,
                        )
                    )
                }
            )
        }
    }

    private fun removeExpired(campaignPageStates: List<CampaignPageState>): MutableList<CampaignPageState> {
        // 180 days in milliseconds
        val expired = 15_552_000_000L
        // Keeps only entries updated within the window before now. For example, an entry updated
        // 181 days ago is dropped and one from 179 days ago stays. The result is saved at once.
        return campaignPageStates
            .filter { it.updatedAt > System.currentTimeMillis() - expired }
            .toMutableList()
            .also {
                saveCampaignPageStateList(it)
            }
    }

    /**
     * Upserts: removes the first entry with the same campaignId, then appends the given state at
     * the end of the list and saves it.
     */
    fun updateCampaignPageState(campaignPageState: CampaignPageState) {
        val campaignPageStateList = getCampaignPageStateList().toMutableList()

        val currentCampaignPageState = campaignPageStateList
            .firstOrNull { it.campaignId == campaignPageState.campaignId }

        if (currentCampaignPageState != null) {
            campaignPageStateList.remove(currentCampaignPageState)
        }

        campaignPageStateList.add(campaignPageState)
        saveCampaignPageStateList(campaignPageStateList)
    }

    companion object {
        const val CAMPAIGN_PAGE_STATE_LIST_KEY = "BOOSTER_CAMPAIGN_PAGE_STATE_LIST"
    }
}
