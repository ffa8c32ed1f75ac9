/*
 * Shows the user's point amount, unit and description. The fragment is filled in only after an
 * asynchronous login check succeeds. On success it injects dependencies, builds the view model,
 * shows the layout, observes view state and tracks a show event. Otherwise it hides the point
 * layout. Each resume asks the view model to load again, and the observed state then either hides
 * the whole view or fills in the loaded point.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import ae.b_2
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.databinding.BstPointFragmentBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

@UserScope
class PointFragment : Fragment() {

    @Inject
    internal lateinit var viewModelFactory: PointViewModelFactory

    @Inject
    internal lateinit var imageLoader: ImageLoader

    /**
     * Stays null until the login check succeeds, so loadViewState calls made before then do
     * nothing.
     */
    private var viewModel: PointViewModel? = null
    private var _binding: BstPointFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Created in onCreate and kept until onDestroy, so it outlives each view that is created and
     * destroyed in between.
     */
    private lateinit var compositeDisposable: b_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeDisposable = b_2()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BstPointFragmentBinding.inflate(inflater, container, false)

        val disposable = BuzzBooster.isUserLoggedIn()
            .subscribeOn(lf.a_2.c())
            .observeOn(zd.a_2.a())
            .subscribe(
                {
                    if (it) {
                        // Injection must come before the next line, because viewModelFactory is
                        // lateinit and is set only by this call.
                        BuzzBooster.getUserComponent()?.inject(this)
                        viewModel = ViewModelProvider(this, viewModelFactory).get(PointViewModel::class.java)
                        showContent()
                        // The observer is bound to viewLifecycleOwner, so it stops when the view
                        // is destroyed.
                        observeViewState()
                        UserEventTracker.track(UserEventType.POINT_VIEW_SHOW)
                    } else {
                        // Only pointLayout is hidden here, while root stays visible.
                        binding.pointLayout.visibility = View.GONE
                    }
                },
                // On error, the point layout is hidden as when logged out, and the error is logged.
                { error ->
                    Log.w(TAG, "Logged-in check failed", error)
                    // Safe calls are used because this result can arrive after onDestroyView has
                    // cleared the binding.
                    _binding?.pointLayout?.visibility = View.GONE
                }
            )
        compositeDisposable.c(disposable)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.d()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The first resume may come before the login check returns; at that point viewModel is
        // null and nothing loads.
        loadViewState()
    }

    private fun showContent() {
        binding.pointLayout.visibility = View.VISIBLE
        // Missing arguments default to true, so a fragment built without newInstance shows the
        // history button.
        val enableGoToHistoryView = arguments?.getBoolean(KEY_ENABLE_GO_TO_HISTORY_VIEW) ?: true
        if (enableGoToHistoryView) {
            binding.goToHistoryImageView.visibility = View.VISIBLE
        }
    }

    private fun observeViewState() {
        viewModel?.viewState?.observe(viewLifecycleOwner) {
            renderViewState(it)
        }
    }

    private fun renderViewState(viewState: PointViewModel.ViewState) {
        when (viewState) {
            is PointViewModel.ViewState.NoPointViewState -> {
                // Hides the whole root, unlike the logged-out path, which hides only pointLayout.
                binding.root.visibility = View.GONE
            }
            is PointViewModel.ViewState.PointLoadedViewState -> {
                with(viewState.point) {
                    binding.pointAmountTextView.text = amount.toString()
                    binding.pointUnitTextView.text = unit
                }
                // Shows root again in case an earlier NoPointViewState hid it.
                binding.root.visibility = View.VISIBLE
                binding.descriptionTextView.text = viewState.point.description
            }
            else -> {}
        }
    }

    fun loadViewState() {
        viewModel?.loadViewState()
    }

    companion object {
        const val TAG = "PointFragment"
        private const val KEY_ENABLE_GO_TO_HISTORY_VIEW = "EnableGoToHistoryView"

        /**
         * The flag is stored in arguments so it survives when the system re-creates the fragment.
         */
        @JvmStatic
        fun newInstance(enableGoToHistoryView: Boolean): PointFragment {
            return PointFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_ENABLE_GO_TO_HISTORY_VIEW, enableGoToHistoryView)
                }
            }
        }
    }
}
