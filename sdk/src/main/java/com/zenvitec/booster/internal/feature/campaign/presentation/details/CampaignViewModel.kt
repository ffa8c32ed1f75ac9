/*
 * Drives a campaign details screen. It loads a campaign together with the config and the stored
 * page-entered flag, and exposes the combined result as one ViewState through LiveData. It also
 * lets the screen participate in the campaign, record that the user entered the page and log a
 * page visit. Each load or action posts a whole new ViewState rather than patching the old one.
 * campaignId is shared state: the loaders set it and userEnteredPage reads it, and every
 * subscription goes into one CompositeDisposable that is cleared in onCleared.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.logger.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class CampaignViewModel(
    private val fetchCampaign: FetchCampaign,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val campaignActionService: CampaignActionService,
    private val userId: String,
    private val updateCampaignPageState: UpdateCampaignPageState,
    private val fetchCampaignPageState: FetchCampaignPageState
) : ViewModel() {

    /**
     * Holds the load and participate subscriptions so that onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()
    private val viewStateLiveData = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = viewStateLiveData

    /**
     * Id of the last campaign passed to trackVisitEvent; repeat calls with the same id are
     * ignored, so one visit is logged per campaign in a row.
     */
    var visitedCampaignId: String? = null
    /**
     * Starts empty, is set by both loadCampaign overloads, and is read by the page state fetch and
     * by userEnteredPage.
     */
    var campaignId: String = ""

    
    /**
     * The page state lookup uses whatever campaignId holds at call time; campaignId only takes the
     * fetched campaign's id once the load succeeds.
     */
    fun loadCampaign(campaignType: CampaignType) {
        // postValue publishes the state on the main thread from any caller; the previously shown
        // campaign is dropped while loading.
        viewStateLiveData.postValue(ViewState(loading = true))
        // Campaign, config and page state are fetched together and handed on as one list
        Single
            .zip(
                fetchCampaign.invoke(userId, campaignType),
                fetchBuzzBoosterConfig.invoke().subscribeOn(Schedulers.io()),
                fetchCampaignPageState.invoke(campaignId).subscribeOn(Schedulers.io())
            ) { campaign, buzzBoosterConfig, campaignPageState ->
                listOf(campaign, buzzBoosterConfig, campaignPageState)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // zip packed the results into a List of Any, so these indexes must match the
                    // order of the three sources above.
                    val campaign = it[0] as Campaign
                    val buzzBoosterConfig = it[1] as BuzzBoosterConfig
                    val campaignPageState = it[2] as CampaignPageState
                    campaignId = campaign.id

                    viewStateLiveData.postValue(
                        ViewState(
                            campaignConfigPair = Pair(campaign, buzzBoosterConfig),
                            wasEnteredPage = campaignPageState.isUserEntered
                        )
                    )
                },
                {
                    // zip fails as soon as any of the three sources fails, so one error replaces
                    // the whole state with error set and wasEnteredPage left at its default of
                    // true.
                    BuzzLog.d("CampaignViewModel", "loadCampaign error", it)
                    viewStateLiveData.postValue(ViewState(error = true))
                }
            ).also { disposables.add(it) }
    }

    /**
     * Unlike the type overload, this sets campaignId before fetching, so the page state lookup and
     * a later userEnteredPage use this id even if the load fails.
     */
    fun loadCampaign(campaignId: String) {
        this.campaignId = campaignId
        viewStateLiveData.postValue(ViewState(loading = true))

        Single
            .zip(
                fetchCampaign.invoke(campaignId, userId),
                fetchBuzzBoosterConfig.invoke().subscribeOn(Schedulers.io()),
                fetchCampaignPageState.invoke(campaignId).subscribeOn(Schedulers.io())
            ) { campaign, buzzBoosterConfig, campaignPageState ->
                listOf(campaign, buzzBoosterConfig, campaignPageState)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val campaign = it[0] as Campaign
                    val buzzBoosterConfig = it[1] as BuzzBoosterConfig
                    val campaignPageState = it[2] as CampaignPageState
                    viewStateLiveData.postValue(
                        ViewState(
                            campaignConfigPair = Pair(campaign, buzzBoosterConfig),
                            wasEnteredPage = campaignPageState.isUserEntered
                        )
                    )
                },
                {
                    BuzzLog.d("CampaignViewModel", "loadCampaign error", it)
                    viewStateLiveData.postValue(ViewState(error = true))
                }
            ).also { disposables.add(it) }
    }

    /**
     * Returns early until a campaign has loaded, because the new details are merged into the
     * currently shown campaign and config.
     */
    fun actionCampaign(url: String) {
        val campaignConfigPair = viewState.value?.campaignConfigPair ?: return
        campaignActionService.participate(url, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Only the campaign's details are swapped for the participation result; the
                    // config is kept and wasEnteredPage is forced to true.
                    viewStateLiveData.postValue(
                        ViewState(
                            campaignConfigPair = campaignConfigPair.copy(first = campaignConfigPair.first.copy(details = it)),
                            wasEnteredPage = true
                        )
                    )
                },
                {
                    // The error state carries no campaign, so further actionCampaign calls return
                    // early until a load succeeds again.
                    viewStateLiveData.postValue(ViewState(error = true, wasEnteredPage = true))
                }
            ).also { disposables.add(it) }
    }

    fun trackVisitEvent(campaign: Campaign) {
        if (visitedCampaignId == campaign.id) return
        visitedCampaignId = campaign.id

        val allAttributes: Map<UserEventValueKey, String> = mapOf(
            UserEventValueKey.PAGE_NAME to campaign.details.type.name,
        )
        UserEventTracker.track(
            eventType = UserEventType.PAGE_VISIT,
            attributes = allAttributes,
        )

        // The session page comes from the campaign in the current view state, not from the
        // argument; with none loaded it is Page.Unknown.
        UserEventTracker.trackPageSessionStart(buzzBoosterPage)
    }

    /**
     * Stores the entered flag under the current campaignId, which is still the empty string if no
     * load has set it.
     */
    fun userEnteredPage(){
        updateCampaignPageState.invoke(
            CampaignPageState(
                campaignId = campaignId,
                isUserEntered = true
            )
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * wasEnteredPage defaults to true, so loading and error states report the page as already
     * entered.
     */
    data class ViewState(
        val campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>? = null,
        val error: Boolean = false,
        val loading: Boolean = false,
        val wasEnteredPage: Boolean = true
    )

    /**
     * Falls back to Page.Unknown while loading, after an error, or before any load.
     */
    val buzzBoosterPage: Page
        get() {
            return viewState.value?.campaignConfigPair?.first?.details?.type?.toPage()
                ?: Page.Unknown
        }
}
