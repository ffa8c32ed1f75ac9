/*
 * Shows one VAST video ad in a RelativeLayout. The player in exoPlayer is bound to a PlayerView,
 * and this view draws its own overlay on top: play, pause, volume, remaining time, CTA and logo
 * buttons, plus an end screen. Call setVastAd before the view is attached. onAttachedToWindow
 * builds the player, listeners, views, tracking messages and OMSDK session from vastAd, and
 * onDetachedFromWindow tears them down again. While attached, a 200 ms timer posts
 * checkViewability and checkBufferingStep to the main thread, and the enablePlay flag they share
 * decides whether playback may start or resume. Player callbacks drive the bufferingStep cycle and
 * the end screen, and position-keyed player messages send the tracking URLs and OMSDK quartile
 * reports.
 */
package kr.co.dorlaro.coviad.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

import d5.d1
import d5.e1
import d5.r0
import d5.u0
import d5.v0

import java.io.IOException
import java.net.MalformedURLException
import java.util.Timer
import java.util.TimerTask

import k6.d_2

import kr.co.dorlaro.coviad.R
import kr.co.dorlaro.coviad.iab.AdSessionUtil
import kr.co.dorlaro.coviad.vast.model.VastAd

import lb.a_2
import lb.b_2

import mb.c_2

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import p6.i_2

import z5.f_2
import z5.s_2

/**
 * vastAd is lateinit and is read by onAttachedToWindow, onMeasure and every view builder, so
 * setVastAd must come first. When registered as a lifecycle observer, onPause and onResume forward
 * to the same handlers as the public no-argument onPause and onResume.
 */
class CoviAdPlayerView : RelativeLayout, DefaultLifecycleObserver {

    // -----------------------------------------------------------------------------------
    enum class VideoPlayState {
        /**
         * Held in prevVideoPlayState. playVideo reports onResume only when the previous state is
         * PAUSE or ERROR and then moves it to RESUME, so repeated play calls report at most one
         * resume.
         */
        NONE, STARTED, PAUSE, RESUME, ENDED, ERROR
    }

    /**
     * Callbacks fire from player listener callbacks, from main-looper posts and from the click
     * handlers. onPause is raised by every pauseExoplayer call, including the one on the
     * end-screen path of onAttachedToWindow.
     */
    interface AdListener {
        fun onVideoStarted()
        fun onVideoEnded()
        /**
         * The two buffering callbacks have empty default bodies, so an implementer may leave them
         * out; onBufferingEnd fires from checkBufferingStep even when the player is not READY by
         * then.
         */
        fun onBufferingStart() {}
        fun onBufferingEnd() {}
        fun onError()
        fun onPause()
        fun onResume()
        fun onReplay()
        /**
         * Fires on the first READY after each attach, and again after onPlayerError resets
         * callReadyToPlay.
         */
        fun onReadyToPlay()
        fun onLanding()
    }


    // -----------------------------------------------------------------------------------
    private val screenSize = Point()
    /**
     * Every dpN field holds N dp in pixels. They stay 0 until onAttachedToWindow fills them, so
     * the view builders must run after that. intDpToPx truncates, so at density 1.5, dp5 is 7 (7.5
     * cut down).
     */
    private var dp2: Int = 0
    private var dp3: Int = 0
    private var dp4: Int = 0
    private var dp5: Int = 0
    private var dp6: Int = 0
    private var dp8: Int = 0
    private var dp12: Int = 0
    private var dp24: Int = 0
    private var dp25: Int = 0
    private var dp30: Int = 0
    private var dp32: Int = 0
    private var dp34: Int = 0
    private var dp38: Int = 0
    private var dp42: Int = 0
    private var dp45: Int = 0
    private var dp72: Int = 0
    private var dp80: Int = 0
    private var dp96: Int = 0
    private var dp120: Int = 0

    //-----------------------------------------------------------------------------------


    // exoplayer 및 view
    internal lateinit var exoPlayer: d1
    /**
     * Created by createStyledPlayerView during createPlayerView. The end screen and the controller
     * overlay are added to it as children.
     */
    internal lateinit var playerView: PlayerView

    // exoplayer 이벤트 리스너
    private lateinit var videoPlayerListener: u0.a_2
    /**
     * Both listener objects are built once in init and handed to the player by addVideoEvents on
     * every attach. removeVideoEvents takes them off again on detach.
     */
    private lateinit var videoEventListener: i_2

    // controller 영역 view
    private lateinit var playButton: ViewGroup
    private lateinit var pauseButton: ViewGroup
    private lateinit var volumeOnOffButton: ImageButton
    /**
     * Starts true, and onAttachedToWindow calls changeMute in any case. The volume button shows
     * unmute_96x96 while muted, so the icon names the action a tap would take.
     */
    private var isMute = true
    private lateinit var videoTimeTextView: TextView
    private lateinit var coviButton: ImageButton
    private lateinit var ctaButton: View
    private lateinit var videoDurationView: ViewGroup
    /**
     * Holds either the thumbnail screen with its replay button or the end-card image, depending on
     * vastAd.nativeItem.endCard. It is added hidden inside playerView and shown by showEndScreen.
     */
    private lateinit var endScreenView: View


    //-----------------------------------------------------------------------------------
    // ADResponse
    internal lateinit var vastAd: VastAd


    //-----------------------------------------------------------------------------------
    private val httpClient: OkHttpClient = OkHttpClient()


    //-----------------------------------------------------------------------------------
    private var adListener: AdListener? = null

    //-----------------------------------------------------------------------------------
    private var showNetworkLog: Boolean = false
    private var showBufferingLog: Boolean = false
    private var showOutputLog: Boolean = false
    private var showVideoLog: Boolean = false
    private var showOmsdkLog: Boolean = false


    //-----------------------------------------------------------------------------------
    private var videoDuration: Int = 0
    /**
     * Mirrors the last onIsPlayingChanged value. checkViewability pauses an off-screen view only
     * while this is true, and isPlaying() returns it.
     */
    private var isVideoPlaying: Boolean = false


    //-----------------------------------------------------------------------------------
    // Viewability related
    private var enablePlay      = false
    /**
     * Written by playVideo, pauseAdPlayer, the off-screen branch of checkViewability and
     * onPlayerError. The enablePlay flag just above is written by checkViewability,
     * onResumeAdPlayerView and play().
     */
    private var prevVideoPlayState = VideoPlayState.NONE
    /**
     * pauseAdPlayer returns at once while this is 0, so nothing is paused before the first
     * playVideo. playVideo raises it to 1 only once, and replay does not reset it, so
     * onVideoStarted fires once per view.
     */
    private var isVideoPlayCount = 0

    // -----------------------------------------------------------------------------------
    private var isInitVideoPlayer = false
    private var isAddVideoEvents = false
    /**
     * Set by onPlayerStateEnded or setAdCompleted. When true at attach, onAttachedToWindow skips
     * playback setup and shows the end screen. Replay does not clear it.
     */
    private var adCompleted = false
    /**
     * True when the click-through URL is not blank. The view builders read it, so
     * onAttachedToWindow sets it before createPlayerView.
     */
    private var enableCtaButton = false
    /**
     * While false, the next playVideo counts as a start rather than a resume. onClickReplayButton
     * resets it.
     */
    private var isVideoStarted      = false
    private var isVideoEnded        = false
    
    
    // -----------------------------------------------------------------------------------
    // 0 : 없음, 1 : 버퍼링 시작, 2 : 버퍼링 종료 대기, 3 : 버퍼링 종료
    private var bufferingStep = 0

    //-----------------------------------------------------------------------------------
    // OMSDK
    private var activeOmsdk: Boolean = false
    private var adSession: b_2? = null
    private var adEvents: a_2? = null
    /**
     * Makes sure the OMSDK load report from onStateReadyOmsdk is sent at most once. releaseOmsdk
     * does not reset it.
     */
    private var adEventsLoaded: Boolean = false
    private var mediaEvents: mb.b_2? = null
    /**
     * createStyledPlayerView sets this only if activeOmsdk is already true. initOmsdk then passes
     * it to the session, which is why OMSDK is switched on before the views are built.
     */
    private var rootAdView: View? = null


    //-----------------------------------------------------------------------------------
    private var callReadyToPlay: Int = 0
    /**
     * Set inside sendImpressionLog when an imp tracker is actually sent. It keeps the first-frame
     * path and the start-tracker path from both sending the impression. Replay sets it back to
     * false.
     */
    private var isSentImpressionLog = false

    //-----------------------------------------------------------------------------------
    private var clickedReplayButton = false

    //-----------------------------------------------------------------------------------
    private var playtype = "atp"
    /**
     * When false, checkViewability just sets enablePlay to true on each tick, and
     * checkBufferingStep shows the play button after buffering instead of resuming.
     */
    private var useCheckViewability = true
    private var useOnMeasure = false
    /**
     * True from onAttachedToWindow to onDetachedFromWindow. Timer posts and the lifecycle handlers
     * return early while it is false.
     */
    private var isActive = false
    /**
     * The last playbackState passed to onPlayerStateChanged, starting at 1. isReadyToPlay compares
     * it with 3.
     */
    private var videoPlaybackState = 1 // STATE_IDLE

    //-----------------------------------------------------------------------------------
    constructor(context: Context) : super(context) {
        // init reads nothing from vastAd, so the view can be constructed before setVastAd is
        // called.
        init(context)

    }

    //-----------------------------------------------------------------------------------
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
        getAttrs(attrs)
    }


    //-----------------------------------------------------------------------------------
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
        getAttrs(attrs, defStyle)
    }


    // -----------------------------------------------------------------------------------
    public override fun onAttachedToWindow() {
        // Setup order matters here. vastAd decides activeOmsdk, the dp sizes must exist before any
        // view is built, the player must exist before createPlayerView binds it, and the volume
        // button must exist before changeMute sets its icon.
        super.onAttachedToWindow()

        // activeOmsdk has to be true before createPlayerView runs, so that rootAdView is captured
        // for initOmsdk further down.
        if (vastAd.verification.vendor.isNotEmpty()) {
            activeOmsdk = true
        }

        if (showOutputLog) Log.d(TAG, "onAttachedToWindow() called")

        isActive = true

        // Computed here instead of in init, and recomputed on every attach. Each builder called
        // below sizes its views with these values.
        dp2 = intDpToPx(2)
        dp3 = intDpToPx(3)
        dp4 = intDpToPx(4)
        dp5 = intDpToPx(5)
        dp6 = intDpToPx(6)
        dp8 = intDpToPx(8)
        dp12 = intDpToPx(12)
        dp24 = intDpToPx(24)
        dp25 = intDpToPx(25)
        dp30 = intDpToPx(30)
        dp32 = intDpToPx(32)
        dp34 = intDpToPx(34)
        dp38 = intDpToPx(38)
        dp42 = intDpToPx(42)
        dp45 = intDpToPx(45)
        dp72 = intDpToPx(72)
        dp80 = intDpToPx(80)
        dp96 = intDpToPx(96)
        dp120 = intDpToPx(120)

        // Reset so that onReadyToPlay fires again for the new player built on this attach.
        callReadyToPlay = 0

        // Returns early if the player from an earlier attach still exists. After a detach the flag
        // is false, so a new player and source are made.
        initVideoPlayer()
        addVideoEvents()

        // Must be set before createPlayerView, because the end screen and controller builders add
        // a CTA button only when it is true.
        enableCtaButton = vastAd.creative.videoClicks.clickThrough.isNotBlank()
        // Assigns playerView, endScreenView and the controller fields (playButton, pauseButton,
        // volumeOnOffButton, videoDurationView, videoTimeTextView). Later steps in this method and
        // the timer read them as lateinit fields.
        createPlayerView()

        // 항상 음소거로 시작한다.
        changeMute()

        // Fresh ad: start OMSDK, the 200 ms timer and the position-keyed tracking messages.
        // Autoplay here happens only if enablePlay is already true, which on a first attach it is
        // not, so the timer's checkViewability usually starts playback.
        if (!isVideoEnded && !adCompleted) {
            // omsdk init
            if (activeOmsdk) {
                Log.i(TAG, "OMSDK Active")
                initOmsdk()
            }

            startTimer()
            // Must run before registerSendTrackingEvents, which registers one message for each key
            // currently in exoPlayerMessageMap.
            initExoPlayerMessageMap()
            registerSendTrackingEvents()
            if (playtype == "atp" && enablePlay)
                playVideo()
        } else {


            if (!vastAd.nativeItem.endCard.isNullOrBlank()) {
                exoPlayer.I(videoPlayerListener)
                exoPlayer.o(videoEventListener)
            }
            // pauseExoplayer here also raises adListener.onPause, even though nothing was playing
            // in this view.
            playButton.visibility = View.GONE
            pauseExoplayer()
            showEndScreen()

        }
    }

    /**
     * The flag keeps the G and m registrations from being repeated on an attach where the player
     * was not rebuilt. removeVideoEvents clears it.
     */
    private fun addVideoEvents() {
        if (!isAddVideoEvents) {
            exoPlayer.G(videoPlayerListener)
            exoPlayer.m(videoEventListener)

            isAddVideoEvents = true
        }
    }

    private fun getAttrs(attrs: AttributeSet) {

    }

    private fun getAttrs(attrs: AttributeSet, defStyle: Int) {

    }

    //-----------------------------------------------------------------------------------
    private fun init(context: Context) {
        // Runs in every constructor. It only records the screen size, sets the default layout
        // params, resets flags and builds the two listener objects.
        if (showOutputLog) Log.d(TAG, "init() called with: context = [$context]")

        // Screen 크기 저장
        val metrics = context.resources.displayMetrics
        // Recorded once at construction. checkViewability compares the view's top with
        // screenSize.y, and this code does not update it after a rotation.
        screenSize.x = metrics.widthPixels
        screenSize.y = metrics.heightPixels

        // The width fills the parent and the height wraps its content. onMeasure rewrites the
        // height when enableMeasureViewHeight was called.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        isVideoPlayCount = 0

        isVideoEnded = false
        isSentImpressionLog = false
        videoPlayerListener = object : u0.a_2 {
            override fun onLoadingChanged(isLoading: Boolean) {
            }

            override fun onTimelineChanged(
                timeline: e1,
                manifest: Any?,
                reason: Int
            ) {
            }

            override fun onTimelineChanged(timeline: e1, reason: Int) {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            // Marks ERROR so that the next playVideo reports onResume. Resetting callReadyToPlay
            // lets onReadyToPlay fire again when the player next reaches READY.
            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                prevVideoPlayState = VideoPlayState.ERROR

                adListener?.onError()
                callReadyToPlay = 0

                if (showVideoLog) Log.d(TAG, "onPlayerError() called with: error = [$error]")
            }

            override fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: d_2
            ) {
            }

            override fun onPlaybackParametersChanged(playbackParameters: r0) {
            }

            override fun onSeekProcessed() {
            }

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            }


            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // Updated before the buffering check, so checkViewability sees the new value on
                // its next tick.
                isVideoPlaying = isPlaying

                if (showVideoLog)
                    Log.d(TAG, "onIsPlayingChanged() called with: isPlaying = [$isPlaying]")

                // 버퍼링 시작 확인
                if (!isPlaying && bufferingStep == 1) {
                    if (showBufferingLog)
                        Log.d(TAG, "buffering 시작")

                    adListener?.onBufferingStart()

                    if (activeOmsdk)
                        mediaEvents?.c()

                    // While pauseAdPlayer runs, bufferingStep is still 1. pauseExoplayer therefore
                    // skips the OMSDK pause report, and only the buffer-start report above is
                    // sent. If no video has started yet (isVideoPlayCount 0), pauseAdPlayer does
                    // nothing, but the step still moves to 2.
                    pauseAdPlayer()
                    // Step 1 to 2. The cycle is STATE_BUFFERING (0 to 1), isPlaying false (1 to
                    // 2), STATE_READY (2 to 3), then checkBufferingStep (3 to 0).
                    bufferingStep = 2
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                if (showVideoLog)
                    Log.d(TAG, "onPlaybackStateChanged() called with: playbackState = [$playbackState]")

                // Called for every state change. updateVideoTime reschedules itself every 200 ms
                // unless the player is IDLE or ENDED, so this restarts the countdown loop whenever
                // playback resumes.
                updateVideoTime()

                videoPlaybackState = playbackState
                // STATE_IDLE (1) is only recorded in videoPlaybackState; none of the handlers
                // below runs for it.
                when (playbackState) {
                    3 -> { // STATE_READY
                        onPlayerStateReady()
                    }
                    2 -> { // STATE_BUFFERING
                        onPlayerStateBuffering()
                    }
                    4 -> { // STATE_ENDED
                        onPlayerStateEnded()
                    }
                }
            }

        }

        videoEventListener = object : i_2 {
            override fun onSurfaceSizeChanged(width: Int, height: Int) {}
            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float
            ) {
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                if (showVideoLog) Log.d(TAG, "onRenderedFirstFrame() called")

                // If the first frame appears while the view is not viewable, no impression is sent
                // here. The "start" tracking message sends it later instead.
                if (enablePlay && !isSentImpressionLog)
                    sendImpressionLog()
            }
        }

    }

    //-----------------------------------------------------------------------------------
    private fun initOmsdk() {
        // The empty string is passed to AdSessionUtil unchanged. On MalformedURLException,
        // adSession stays null, so mediaEvents and adEvents stay null and every later safe call on
        // them is skipped.
        adSession = try {
            AdSessionUtil.getNativeAdSession(context, "", lb.f_2.VIDEO, vastAd.verification)
        } catch (e: MalformedURLException) {
            if (showOmsdkLog) Log.d(TAG, "setupAdSession failed", e)
            // A malformed verification URL leaves this view without measurement.
            return
        }

        // Both event objects are taken from the session before the session's c(rootAdView) and d()
        // calls.
        mediaEvents = mb.b_2.g(adSession)
        adEvents = a_2.a(adSession)

        adSession?.c(rootAdView)
        adSession?.d()
    }


    //-----------------------------------------------------------------------------------
    private fun releaseOmsdk() {
        // Nulls both event holders so later safe calls are skipped, then calls b() on the session
        // and drops it. A later attach builds a new session in initOmsdk.
        adEvents = null
        mediaEvents = null
        adSession?.b()
        adSession = null
    }

    //-----------------------------------------------------------------------------------
    // ExoPlayer 초기화
    //-----------------------------------------------------------------------------------
    private fun initVideoPlayer() {
        // Builds the player, loads the creative's media file and stores its declared duration. The
        // flag makes repeated calls within one attach do nothing.
        if (isInitVideoPlayer) {
            return
        }

        // INIT ExoPlayer
        exoPlayer = d1.b_2(context).a()

        val videoFileUrl = vastAd.creative.mediaFile.url
        videoDuration = vastAd.creative.duration
        val uri = Uri.parse(videoFileUrl)

        val mediaSource = buildMediaSource(uri)
        exoPlayer.v0(mediaSource)

        // D0(0f) is the same call changeMute makes, so the player starts silent even before
        // onAttachedToWindow calls changeMute.
        playerVolume = exoPlayer.t0()
        exoPlayer.D0(0f)

        isInitVideoPlayer = true

    }

    //-----------------------------------------------------------------------------------
    // 미디어 소스 설정
    //-----------------------------------------------------------------------------------
    private fun buildMediaSource(uri: Uri): f_2 {

        // DefaultHttpDataSourceFactory takes a user-agent string, and the app's package name is
        // used for it.
        val dataSourceFactory = DefaultHttpDataSourceFactory(
            context.packageName
        )
        return s_2.a_2(dataSourceFactory)
            .a(uri)
    }


    //-----------------------------------------------------------------------------------
    public override fun onDetachedFromWindow() {
        // Teardown mirrors onAttachedToWindow. isActive is cleared first, so any timer post
        // already queued returns without touching the player.
        super.onDetachedFromWindow()

        // Timer 중지
        isActive = false
        // Stops the viewability and buffering polling. updateVideoTime's own 200 ms loop runs on
        // playerView and is not stopped here.
        stopTimer()
        removeVideoEvents()
        cancelSendTrackingEvents()
        // Called on the same player that a later attach replaces, because isInitVideoPlayer is
        // cleared next.
        exoPlayer.x0()
        isInitVideoPlayer = false


        if (showOutputLog) Log.d(TAG, "onDetachedFromWindow() called")

        // A replay sets activeOmsdk to false, but a session started earlier is still finished here.
        if (activeOmsdk || adSession != null) {
            releaseOmsdk()
        }
    }

    /**
     * When false, the view plays wherever it sits on screen. checkViewability then only sets
     * enablePlay to true.
     */
    fun enableCheckViewability(enable: Boolean) {
        useCheckViewability = enable
    }


    fun enableMeasureViewHeight() {
        useOnMeasure = true
    }

    //-----------------------------------------------------------------------------------
    public override fun onConfigurationChanged(newConfig: Configuration?) {
        // Only "ctp" reacts to rotation. Portrait also swaps to the play button, while landscape
        // only pauses and leaves the buttons as they were. For "atp", the viewability timer
        // decides.
        super.onConfigurationChanged(newConfig)

        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait mode
            if (playtype == "ctp") {
                pauseExoplayer()
                pauseButton.visibility = GONE
                playButton.visibility = VISIBLE
            }

        } else {
            // Landscape mode or unknown configuration
            if (playtype == "ctp") {
                pauseExoplayer()

            }
        }
    }

    // -----------------------------------------------------------------------------------
    // 비디오 비율에 맞춰 높이를 설정함
    // -----------------------------------------------------------------------------------
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only with enableMeasureViewHeight does this fit the height to the video's aspect ratio.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (useOnMeasure) {
            val videoWidth = vastAd.creative.mediaFile.width
            val videoHeight = vastAd.creative.mediaFile.height
            val w = MeasureSpec.getSize(widthMeasureSpec)
            // Example: a 1080 px width with a 1920x1080 video gives 1080 / 1920 * 1080 = 607.5,
            // truncated to 607.
            val h = (w.toFloat() / videoWidth * videoHeight).toInt()

            // Written to layoutParams rather than passed to setMeasuredDimension, so this pass
            // keeps the size super measured.
            layoutParams.height = h

        }

    }

    //-----------------------------------------------------------------------------------
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (showOutputLog) Log.d(TAG, "onPause() called with: owner = [$owner]")

        // Same handler as the public onPause(); it does nothing while the view is detached.
        onPauseAdPlayerView()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (showOutputLog) Log.d(TAG, "onResume() called with: owner = [$owner]")

        onResumeAdPlayerView()
    }


    //-----------------------------------------------------------------------------------
    private fun pauseAdPlayer() {
        // The pause button is first hidden, then shown again only when the player is BUFFERING or
        // READY. In IDLE or ENDED, the state is still marked PAUSE but nothing is paused.
        if (isVideoPlayCount == 0)
            return
        prevVideoPlayState = VideoPlayState.PAUSE
        pauseButton.visibility = GONE

        // A live read from the player, not the cached videoPlaybackState.
        val playbackState = exoPlayer.playbackState

        // STATE_BUFFERING, STATE_READY
        if (playbackState == 2 || playbackState == 3) {
            // The pause button shown next is what the user taps to resume, because
            // onClickPauseButton calls playVideo.
            pauseExoplayer()

            pauseButton.visibility = VISIBLE
            playButton.visibility = GONE
        }
    }

    private fun pauseExoplayer() {
        // Always notifies the listener, then calls j(false) on the player. The OMSDK pause report
        // is sent only when no buffering cycle is under way (step 0).
        adListener?.onPause()
        exoPlayer.j(false)
        // omsdk pause
        if (activeOmsdk) {
            if (showOmsdkLog) Log.d(TAG, "mediaEvents?.pause() called")

            if (bufferingStep == 0)
                mediaEvents?.j()
        }
    }

    //-----------------------------------------------------------------------------------
    private fun resumeOmsdk() {
        if (showOmsdkLog) Log.d(TAG, "resumeOmsdk() called")

        mediaEvents?.k()
    }

    /**
     * Mutes even when the video has ended, then pauses unless it has ended.
     */
    private fun onPauseAdPlayerView() {
        if (!isActive)
            return

        changeVolumeOff()

        if (isVideoEnded)
            return
        pauseAdPlayer()
    }

    private fun onResumeAdPlayerView() {
        if (!isActive) {
            return
        }

        if (isVideoEnded) {
            return
        }
        // Sets enablePlay with no viewability check. If the view is off screen, the next
        // checkViewability tick sees the change to false and pauses it again.
        enablePlay = true

        playAdPlayer()
    }

    //-----------------------------------------------------------------------------------
    // APP 백그라운드 -> 포그라운드 전환 시 실행함
    //-----------------------------------------------------------------------------------
    private fun playAdPlayer() {
        // Runs on resume. "atp" plays at once through playVideo; other play types show the play
        // button instead.
        pauseButton.visibility = GONE
        if (enablePlay) {
            if (playtype == "atp") {
                playVideo()
            } else {
                playButton.visibility = VISIBLE
            }
        }
    }

    //-----------------------------------------------------------------------------------
    // VideoPlayState 상태값에 따라 시작/재개 이벤트를 처리함
    //-----------------------------------------------------------------------------------
    private fun playVideo() {
        // j(true) is called on the player for every play, start or resume. The start and resume
        // bookkeeping below only decides which callbacks fire.
        exoPlayer.j(true)
        if (!isVideoStarted) {
            isVideoStarted = true
            // After a replay, isVideoStarted is false again, but isVideoPlayCount is already 1, so
            // replay reports onReplay and not onVideoStarted.
            if (isVideoPlayCount == 0) {
                isVideoPlayCount++
                adListener?.onVideoStarted()
            }
            prevVideoPlayState = VideoPlayState.STARTED
        } else {
            if (showBufferingLog) Log.d(
                TAG,
                "prevVideoPlayState = " + getPlayStateString(prevVideoPlayState)
            )
            if (showBufferingLog) Log.d(
                TAG,
                "playbackState = " + getPlaybackStateString(exoPlayer.playbackState)
            )


            // The OMSDK resume is skipped while bufferingStep is not 0, because buffering reports
            // its own start and end.
            if (prevVideoPlayState == VideoPlayState.PAUSE || prevVideoPlayState == VideoPlayState.ERROR) {
                prevVideoPlayState = VideoPlayState.RESUME
                adListener?.onResume()
                if (bufferingStep == 0 && activeOmsdk)
                    resumeOmsdk()

            }
        }
    }


    //-----------------------------------------------------------------------------------

    private fun getPlayStateString(videoPlayState: VideoPlayState): String {
        // Used only by the buffering debug logs; NONE gives an empty string.
        return when (videoPlayState) {
            VideoPlayState.STARTED -> {
                "Started"
            }
            VideoPlayState.PAUSE -> {
                "Pause"
            }
            VideoPlayState.RESUME -> {
                "Resume"
            }
            VideoPlayState.ENDED -> {
                "Ended"
            }
            VideoPlayState.ERROR -> {
                "Error"
            }
            VideoPlayState.NONE -> {
                ""
            }
        }
    }

    //-----------------------------------------------------------------------------------

    private fun getPlaybackStateString(playbackState: Int): String {
        // Codes 1 to 4 follow the state numbers used throughout this class. Any other value gives
        // an empty string.
        return when (playbackState) {
            1 -> {
                "State_Idle"
            }
            2 -> {
                "State_Buffering"
            }
            3 -> {
                "State_Ready"
            }
            4 -> {
                "State_Ended"
            }
            else -> {
                ""
            }
        }
    }

    //-----------------------------------------------------------------------------------
    private fun checkBufferingStep() {
        // While the view is not viewable, step 3 just waits here. The timer retries every 200 ms
        // until enablePlay is true.
        if (!enablePlay)
            return

        if (bufferingStep == 3) {
            // Posted to the main looper, where the player and views are touched.
            Handler(Looper.getMainLooper()).post {

                // 버퍼링 종료 확인 (STATE_READY)
                if (exoPlayer.playbackState == 3) {
                    pauseButton.visibility = GONE

                    // Play type "atp" with viewability checks resumes playback after buffering.
                    // Every other case leaves the decision to the user through the play button.
                    if (useCheckViewability) {
                        if (playtype == "atp") {
                            playVideo()
                        } else {
                            playButton.visibility = VISIBLE
                        }
                    } else {
                        playButton.visibility = VISIBLE
                    }
                }

                // Fires even when the player is no longer READY by the time the posted block runs.
                adListener?.onBufferingEnd()
            }

            if (showBufferingLog)
                Log.d(TAG, "buffering 종료")


            // Step 3 to 0. This is reset right away, before the posted block runs.
            bufferingStep = 0
        }
    }

    //-----------------------------------------------------------------------------------
    private fun showEndScreen() {
        endScreenView.visibility = View.VISIBLE
        videoDurationView.visibility = View.GONE
        volumeOnOffButton.visibility = View.GONE
    }

    // -----------------------------------------------------------------------------------
    private fun hideEndScreen() {
        endScreenView.visibility = View.GONE
        videoDurationView.visibility = View.VISIBLE
        volumeOnOffButton.visibility = View.VISIBLE
    }

    //-----------------------------------------------------------------------------------
    private fun updateVideoTime() {
        // Shows the remaining whole seconds, hides the counter in the last second and reveals the
        // CTA after 3 s of playback.
        val currentPosition = exoPlayer.currentPosition
        // Adding 999 rounds the remaining time up. For a 15 s ad at 14200 ms: 15000 + 999 - 14200
        // = 1799, which shows "1". At 15000 ms it is 999, which gives 0, and the counter is
        // hidden.
        val remainingVideoTimeMs =
            (videoDuration * 1000).toLong() + 999 /*for progress per second*/ - currentPosition
        var videoTimeText = (remainingVideoTimeMs / 1000).toString()

        // cta 버튼 : 재생 3초 이후 노출
        if (enableCtaButton && currentPosition >= 3000L) {
            if (ctaButton.visibility == GONE) {
                ctaButton.visibility = VISIBLE
            }
        }

        // 비디오 종료시간
        videoTimeTextView.text = videoTimeText
        if (remainingVideoTimeMs / 1000 < 1) {
            videoDurationView.visibility = View.GONE
        }


        // 200ms 후 남은 시간 갱신 (STATE_IDLE, STATE_ENDED 제외)
        playerView.removeCallbacks(updateVideoTimeAction)
        // Removing the callback first leaves at most one pending update, even though
        // onPlayerStateChanged also calls this method directly.
        val playbackState = exoPlayer.playbackState
        if (playbackState != 1 && playbackState != 4) {
            playerView.postDelayed(updateVideoTimeAction, 200)
        }


    }

    //-----------------------------------------------------------------------------------
    private fun onPlayerStateBuffering() {
        // Only step 0 moves to 1. A further STATE_BUFFERING report during steps 1 to 3 is ignored.
        when (bufferingStep) {
            0 -> {
                if (showBufferingLog) Log.d(TAG, "버퍼링 시작, enablePlay = $enablePlay")

                // 버퍼링 시작
                bufferingStep = 1
            }
            else -> {
                // do nothing
            }
        }
    }

    //-----------------------------------------------------------------------------------
    private fun onPlayerStateReady() {

        // 최초 ready 시 한 번만 호출함
        if (callReadyToPlay == 0) {
            // Fires once per attach, or again after onPlayerError resets the counter.
            adListener?.onReadyToPlay()
            callReadyToPlay++
            if (activeOmsdk)
                onStateReadyOmsdk()
        }


        // atp case are call play function when complete check viewability logic
        if (playtype == "atp" && useCheckViewability) {
            // With "atp" and viewability checks, the play button stays hidden, since
            // checkViewability and checkBufferingStep start playback.
            playButton.visibility = GONE
        }

        when (bufferingStep) {
            2 -> {

                if (showBufferingLog) Log.d(TAG, "Buffering has ended. enablePlay = $enablePlay")
                // omsdk
                if (activeOmsdk)
                    // Reports the end of buffering to OMSDK only if this buffering cycle reached
                    // step 2.
                    mediaEvents?.b()

                bufferingStep = 3

                // Only acts if visibility changed since the last tick. Resuming after buffering is
                // left to checkBufferingStep on the next timer tick.
                checkViewability()
            }
            else -> {
                // do nothing
            }
        }
    }

    //-----------------------------------------------------------------------------------
    private fun onStateReadyOmsdk() {
        // The loaded of AdEvents is complete
        if (!adEventsLoaded) {
            // The properties are built from true and c_2.STANDALONE, then passed to adEvents.c
            // once.
            val loadVastProperties =
                mb.d_2.b(
                    true,
                    c_2.STANDALONE
                )
            if (showOmsdkLog) Log.d(
                TAG,
                "adEvents.loaded() VastProperties = [$loadVastProperties]"
            )

            adEvents?.c(loadVastProperties)
            adEventsLoaded = true
        }
    }

    //-----------------------------------------------------------------------------------
    private fun onPlayerStateEnded() {
        // Sets both flags, so a later attach shows the end screen instead of playing, and play()
        // goes the replay route.
        isVideoEnded = true
        adCompleted = true
        showEndScreen()

        // With the timer stopped, no viewability check can restart the ended video.
        // onClickReplayButton starts the timer again.
        stopTimer()

        adListener?.onVideoEnded()

        // OMSDK complete
        if (activeOmsdk)
            onStateEndedOmsdk()
    }

    //-----------------------------------------------------------------------------------
    private fun onStateEndedOmsdk() {
        if (showOmsdkLog) Log.d(TAG, "mediaEvents?.complete() called")

        mediaEvents?.d()
    }

    //------------------------------------ Timer ----------------------------------------
    private var timer: Timer? = null
    /**
     * Clears only the reference. A Timer already running from an earlier start is not cancelled
     * here.
     */
    private fun startTimer() {
        timer = null // 초기화
        // kotlin.concurrent.timer runs the block on its own thread every 200 ms, starting 200 ms
        // after this call. The checks themselves are posted to the main thread, and skipped once
        // the view is detached.
        timer = kotlin.concurrent.timer(period = 200, initialDelay = 200) {
            Handler(Looper.getMainLooper()).post {
                if (!isActive) return@post
                checkViewability()
                checkBufferingStep()
            }
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    //-----------------------------------------------------------------------------------
    private fun checkViewability() {
        // Sets enablePlay from whether the whole view is on screen. On a change, it posts play or
        // pause work for the current player state.
        if (!useCheckViewability) {
            enablePlay = true
            return
        }

        // Screen coordinates of this view's top-left corner; the drawRect corners below are
        // overwritten with them.
        val playerViewLocation = getLocationOnScreen(this)
        val drawRect = Rect()

        // 해당 영역이 현재 보여지는 좌표 영역
        getGlobalVisibleRect(drawRect)

        // With the top taken from the view's screen position, the vertical test below uses the
        // real top edge even when part of the view is clipped.
        drawRect.top = playerViewLocation.y
        drawRect.left = playerViewLocation.x


        // 세로 좌표위치 Check viewability
        val visibilityHeight = (playerViewLocation.y + this.height) >= 0 &&
                drawRect.top <= screenSize.y
        // With / Height
        var viewArea =
            width * height

        // divide by zero exception check
        if (viewArea == 0)
            // Avoids a division by zero while the view has no size yet. A 0x0 view then gives a
            // visible share of 0.
            viewArea = 1

        // Visible Area viewable percentage
        val localVisibleRect = Rect()
        getLocalVisibleRect(localVisibleRect)
        // Integer arithmetic. The visible area divided by the full area is 1 only when the whole
        // view is visible, giving 100; otherwise it is 0. Example: a 1080x600 view with 1080x599
        // visible gives 647,920 / 648,000 = 0.
        var visibilityPercentage =
            localVisibleRect.width() * localVisibleRect.height() / viewArea * 100

        val visibility = drawRect.width() * drawRect.height() / viewArea

        // Reduces the percentage to a flag: 1 when fully visible, 0 otherwise.
        visibilityPercentage =
            if (visibilityPercentage >= 100) 1 else 0 // 1이면 100% 노출

        getDrawingRect(Rect())

        // 노출 여부가 변할때 처리
        val isVisible = visibilityHeight && visibilityPercentage == 1
        // Acts only when visibility flips, so a view that stays visible is not asked to play again
        // on every tick.
        if (isVisible != enablePlay) {
            enablePlay = isVisible

            // The posted block reads enablePlay again when it runs, so a later tick's change is
            // respected.
            Handler(Looper.getMainLooper()).post {
                val playbackState = exoPlayer.playbackState
                if (enablePlay) {
                    when (playbackState) {
                        // In IDLE or BUFFERING, enablePlay goes back to false, so the next tick
                        // sees a change again and retries every 200 ms until the player is READY.
                        1 -> { // STATE_IDLE
                            enablePlay = false
                        }
                        2 -> { // STATE_BUFFERING
                            enablePlay = false
                        }
                        3 -> { // STATE_READY
                            pauseButton.visibility = GONE
                            if (playtype == "atp") {
                                playVideo()
                            } else {
                                playButton.visibility = VISIBLE
                            }
                        }
                        // An ended video shows neither button. enablePlay goes back to false so
                        // checkBufferingStep stays idle.
                        4 -> { // STATE_ENDED
                            playButton.visibility = GONE
                            pauseButton.visibility = GONE
                            enablePlay = false
                        }
                    }
                } else if (isVideoPlaying) {
                    // Becoming hidden while playing pauses through pauseExoplayer directly,
                    // bypassing the isVideoPlayCount check in pauseAdPlayer, and then shows the
                    // pause button.
                    prevVideoPlayState = VideoPlayState.PAUSE
                    pauseExoplayer()

                    playButton.visibility = GONE
                    pauseButton.visibility = VISIBLE
                }
            }


        }
    }

    //------------------------------------ Views ----------------------------------------
    private fun createPlayerView() {
        // Order sets the stacking inside playerView: the video first, then the hidden end screen,
        // then the controller overlay, drawn on top as the last child.
        val endCard = vastAd.nativeItem.endCard

        // Each attach calls this, and createStyledPlayerView adds a newly inflated layout to this
        // view each time.
        playerView = createStyledPlayerView("normal", this, context)

        // 종료 화면
        endScreenView = if (endCard.isNullOrBlank()) {
            createEndScreenView("normal")
        } else {
            createEndCardScreenView("normal")
        }
        endScreenView.visibility = View.GONE
        playerView.addView(endScreenView)

        // 컨트롤러
        playerView.addView(
            createPlayerControllerView("normal")
        )

    }

    // 엔드카드 종료 화면
    internal fun createEndCardScreenView(screenType: String = "common"): ViewGroup {
        // End-card screen: a full-size image and, if enabled, a CTA button, with no replay button.
        // The image load is posted to the main looper.
        val parent = FrameLayout(context)
        parent.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        val adImage = ImageView(context)
        adImage.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        adImage.scaleType = ImageView.ScaleType.FIT_XY
        val uiHandler = Handler(Looper.getMainLooper())
        // Glide loads only while the host activity is neither finishing nor destroyed. Any
        // exception, including a failed cast in getAppCompatActivity, is printed and leaves the
        // image empty.
        uiHandler.post {
            try {
                val activity = getAppCompatActivity()
                val endCardUrl = vastAd.nativeItem.endCard
                if (isActivityAvailable(activity)) {
                    Glide.with(context)
                        .load(endCardUrl)
                        .into(adImage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        parent.addView(adImage)

        // Built with createCtaButton's default screen type, a separate instance from the
        // controller's ctaButton field.
        if (enableCtaButton) {
            val ctaButton = createCtaButton()
            parent.addView(ctaButton)
        }
        return parent
    }


    // 썸네일 종료 화면
    internal fun createEndScreenView(screenType: String = "normal"): ViewGroup {
        // Thumbnail end screen: the thumbnail image, a centred replay button and, if enabled, a
        // CTA. Image loading follows the same guarded, posted path as the end-card screen.
        val parent = FrameLayout(context)
        parent.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )

        val adImage = ImageView(context)
        adImage.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        adImage.scaleType = ImageView.ScaleType.FIT_XY
        val uiHandler = Handler(Looper.getMainLooper())
        uiHandler.post {
            try {
                val activity = getAppCompatActivity()
                val thumbnailUrl = vastAd.nativeItem.thumbnail
                if (isActivityAvailable(activity)) {
                    Glide.with(context)
                        .load(thumbnailUrl)
                        .into(adImage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Thumbnail image
        parent.addView(adImage)

        // onClickReplayButton, wired to this button, ignores taps that come within 3 s of the
        // previous one.
        parent.addView(createReplayButton(screenType))

        // Cta button : CTA
        if (enableCtaButton) {
            val ctaButton = createCtaButton(screenType)
            parent.addView(ctaButton)
        }
        return parent
    }

    // 남은 재생 시간 표시
    internal fun createVideoDurationView(screenType: String = "common"): RelativeLayout {
        // A 30 dp translucent circle holding the remaining seconds, with 8 dp margins.
        val videoDurationView = RelativeLayout(context)
        val layoutParams = FrameLayout.LayoutParams(
            dp30, dp30
        )

        layoutParams.bottomMargin = dp8
        layoutParams.leftMargin = dp8
        layoutParams.rightMargin = dp8
        layoutParams.topMargin = dp8

        // Only "normal" places it top-left. Other screen types keep the default gravity.
        if (screenType == "normal") {
            layoutParams.gravity = Gravity.TOP or Gravity.LEFT
        }

        videoDurationView.layoutParams = layoutParams

        val backgroundImageView = ImageView(videoDurationView.context)
        backgroundImageView.setImageResource(R.drawable.ic_circle)
        backgroundImageView.setColorFilter(Color.parseColor("#ff000000"))
        backgroundImageView.alpha = 0.5f

        videoDurationView.addView(backgroundImageView)

        val videoTimeTextView = TextView(videoDurationView.context)
        videoTimeTextView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // videoDuration is already set, because initVideoPlayer runs before createPlayerView.
        videoTimeTextView.text = videoDuration.toString()
        videoTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        videoTimeTextView.gravity = Gravity.CENTER
        videoTimeTextView.setTextColor(Color.WHITE)
        videoDurationView.addView(videoTimeTextView)

        // Only the "normal" instance becomes the field that updateVideoTime writes to.
        if (screenType == "normal") {
            this.videoTimeTextView = videoTimeTextView
        }
        return videoDurationView
    }

    //-----------------------------------------------------------------------------------
//region View
    internal fun createStyledPlayerView(
        type: String = "common",
        container: ViewGroup,
        context: Context
    ): PlayerView {
        // The inflated layout is added to the container at once, so each call adds another player
        // layout to it.
        val playerLayout = View.inflate(context, R.layout.video_player_view, null)
        val playerView = playerLayout.findViewById<PlayerView>(R.id.player_view)
        container.addView(playerLayout)
        // rootAdView is captured only if OMSDK was switched on before this call.
        if (activeOmsdk)
            rootAdView = playerLayout

        // The built-in controller is turned off because this class draws its own overlay.
        playerView.useController = false
        // Only "normal" gets fill resizing, a black background, layout params and the player
        // binding. Other types return an unbound view.
        if (type == "normal") {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
            playerView.setBackgroundColor(Color.BLACK)
            playerView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            playerView.player = exoPlayer
        }
        return playerView
    }


    /**
     * Ad Controls UI : Play/Pause/Duration/Volume/CtaButton/CoviLogo
     */

    private fun createReplayButton(screenType: String = "common"): ViewGroup {
        // A 96 dp centred circle with a replay icon. Its click goes to onClickReplayButton.
        val parent = RelativeLayout(context)
        val layoutParams = FrameLayout.LayoutParams(dp96, dp96)
        layoutParams.gravity = Gravity.CENTER
        parent.layoutParams = layoutParams

        val backgroundImageView = ImageView(context)
        backgroundImageView.setImageResource(R.drawable.ic_circle)
        backgroundImageView.setColorFilter(Color.parseColor("#ff000000"))
        backgroundImageView.alpha = 0.5f
        parent.addView(backgroundImageView)


        val playButton = ImageButton(context)
        playButton.setImageResource(R.drawable.ic_replay)
        playButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        playButton.setBackgroundColor(Color.TRANSPARENT)

        val playButtonLP = FrameLayout.LayoutParams(dp96, dp96)
        playButtonLP.gravity = Gravity.CENTER
        playButton.layoutParams = playButtonLP

        playButton.setOnClickListener {
            onClickReplayButton()
        }

        parent.addView(playButton)
        return parent
    }

    /**
     * A 96 dp centred circle with a play icon. Taps are ignored while the view is not viewable.
     */
    internal fun createPlayButton(screenType: String = "common"): ViewGroup {
        val parent = RelativeLayout(context)
        val layoutParams = FrameLayout.LayoutParams(dp96, dp96)
        layoutParams.gravity = Gravity.CENTER
        parent.layoutParams = layoutParams

        val backgroundImageView = ImageView(context)
        backgroundImageView.setImageResource(R.drawable.ic_circle)
        backgroundImageView.setColorFilter(Color.parseColor("#ff000000"))
        backgroundImageView.alpha = 0.5f
        parent.addView(backgroundImageView)


        val playButton = ImageButton(context)
        playButton.setImageResource(R.drawable.ic_play)
        playButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        playButton.setBackgroundColor(Color.TRANSPARENT)

        val playButtonLP = FrameLayout.LayoutParams(dp96, dp96)
        playButtonLP.gravity = Gravity.CENTER
        playButton.layoutParams = playButtonLP

        playButton.setOnClickListener {
            onClickPlayButton()
        }

        parent.addView(playButton)
        return parent
    }

    /**
     * Shown while paused, so its tap resumes. It shares the 96 dp centred size of the play button
     * and is added after it, on top.
     */
    private fun createPauseButton(screenType: String = "common"): ViewGroup {
        val parent = RelativeLayout(context)
        val layoutParams = FrameLayout.LayoutParams(dp96, dp96)
        layoutParams.gravity = Gravity.CENTER
        parent.layoutParams = layoutParams

        val backgroundImageView = ImageView(context)
        backgroundImageView.setImageResource(R.drawable.ic_circle)
        backgroundImageView.setColorFilter(Color.parseColor("#ff000000"))
        backgroundImageView.alpha = 0.5f
        parent.addView(backgroundImageView)

        val pauseButton = ImageButton(context)
        pauseButton.setImageResource(R.drawable.ic_pause)
        pauseButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        pauseButton.setBackgroundColor(Color.TRANSPARENT)

        val pauseButtonLP = FrameLayout.LayoutParams(dp96, dp96)
        pauseButtonLP.gravity = Gravity.CENTER
        pauseButton.layoutParams = pauseButtonLP

        pauseButton.setOnClickListener {
            onClickPauseButton()
        }
        parent.addView(pauseButton)
        return parent
    }

    /**
     * A 30 dp logo button at the top right with 6 dp padding. createPlayerControllerView adds it
     * only when nativeItem.coviLog is "Y".
     */
    private fun createCoviImageButton(screenType: String = "common"): ImageButton {
        val coviButton = ImageButton(context)
        coviButton.setImageResource(R.drawable.ic_covi_logo_black)
        coviButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        coviButton.setBackgroundColor(Color.TRANSPARENT)
        coviButton.setPadding(dp6, dp6, dp6, dp6)

        val layoutParams = FrameLayout.LayoutParams(dp30, dp30)
        layoutParams.bottomMargin = dp8
        layoutParams.leftMargin = dp8
        layoutParams.topMargin = dp2
        layoutParams.rightMargin = dp2
        layoutParams.gravity = Gravity.TOP or Gravity.RIGHT

        coviButton.layoutParams = layoutParams

        // Opens a fixed URL with ACTION_VIEW through the view's context.
        coviButton.setOnClickListener {
            onClickCoviButton()
        }

        return coviButton
    }


    internal fun createCtaButton(
        screenType: String = "common"
    ): Button {
        val ctaButton = Button(context)
        val landingTitle = vastAd.nativeItem.landingTitle
        // A blank landingTitle falls back to a fixed label.
        ctaButton.text = if (landingTitle.isBlank()) "더 알아보기" else landingTitle
        ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        ctaButton.setTextColor(Color.WHITE)
        ctaButton.setBackgroundColor(Color.BLACK)
        // This drawable replaces the black color set just above as the button background.
        ctaButton.background =
            ContextCompat.getDrawable(ctaButton.context, R.drawable.radius)

        ctaButton.setPadding(
            dp6, dp6, dp6, dp6
        )

        // An 80x32 dp button anchored bottom-right with 8 dp margins.
        val layoutParams = FrameLayout.LayoutParams(dp80, dp32)
        layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        layoutParams.bottomMargin = dp8
        layoutParams.leftMargin = dp8
        layoutParams.rightMargin = dp8
        layoutParams.topMargin = dp8

        ctaButton.layoutParams = layoutParams

        ctaButton.setOnClickListener {
            onClickCtaButton()
        }

        return ctaButton
    }

    // 컨트롤러
    internal fun createPlayerControllerView(screenType: String = "common"): FrameLayout {
        val parent = FrameLayout(context)
        parent.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        // Only "normal" builds the controls and assigns the playButton, pauseButton,
        // volumeOnOffButton and videoDurationView fields. Any other screen type returns an empty
        // overlay.
        if (screenType == "normal") {
            // play Button
            playButton =
                createPlayButton("common")
            parent.addView(playButton)

            // pause Button
            pauseButton =
                createPauseButton("common")
            pauseButton.visibility = GONE
            parent.addView(pauseButton)

            // volume Button
            volumeOnOffButton = createVolumeOnOffImageButton("common")
            parent.addView(volumeOnOffButton)


            videoDurationView =
                createVideoDurationView("normal")
            parent.addView(videoDurationView)

            // The logo button is added only for the exact value "Y". Otherwise the coviButton
            // field stays uninitialized.
            if (vastAd.nativeItem.coviLog == "Y") {
                coviButton = createCoviImageButton("common")
                parent.addView(coviButton)
            }

            // cta Button
            if (enableCtaButton) {
                // The controller's CTA starts hidden. updateVideoTime shows it once playback
                // passes 3 s.
                ctaButton = createCtaButton()
                parent.addView(ctaButton)
                ctaButton.visibility = GONE
            }
        }
        return parent
    }


    // 음소거 버튼
    internal fun createVolumeOnOffImageButton(screenType: String = "common"): ImageButton {
        val volumeButton = ImageButton(context)
        // The icon reflects isMute at build time. changeMute and changeUnmute swap it afterwards.
        if (isMute) {
            volumeButton.setImageResource(R.drawable.unmute_96x96)
        } else {
            volumeButton.setImageResource(R.drawable.mute_96x96)
        }
        volumeButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        volumeButton.setBackgroundColor(Color.TRANSPARENT)

        volumeButton.setPadding(dp6, dp6, dp6, dp6)

        val layoutParams = FrameLayout.LayoutParams(dp30, dp30)
        layoutParams.bottomMargin = dp8
        layoutParams.leftMargin = dp8
        layoutParams.rightMargin = dp8
        layoutParams.topMargin = dp8
        layoutParams.gravity = Gravity.BOTTOM or Gravity.LEFT
        volumeButton.layoutParams = layoutParams

        volumeButton.setOnClickListener {
            onClickVolumeButton()
        }

        return volumeButton
    }


    //-----------------------------------------------------------------------------------
    private fun onClickPauseButton() {
        // Resumes through playVideo, which reports the resume, and only while viewable.
        if (enablePlay) {
            playVideo()
            pauseButton.visibility = View.GONE
        }
    }

    //-----------------------------------------------------------------------------------
    private fun onClickPlayButton() {
        // Ignored while enablePlay is false, so a tap on an off-screen or not-ready view does
        // nothing.
        if (enablePlay) {
            playVideo()
            playButton.visibility = View.GONE
            pauseButton.visibility = View.GONE
        }
    }

    // -----------------------------------------------------------------------------------
    private fun onClickReplayButton() {
        // The flag blocks repeat taps. A one-shot java.util.Timer clears it 3000 ms later on that
        // timer's own thread.
        if (!clickedReplayButton) {
            clickedReplayButton = true

            Timer().schedule(object : TimerTask() {
                override fun run() {
                    clickedReplayButton = false
                }
            }, 3000)

            // From here on, the replay sends no OMSDK reports. The session itself is kept until
            // onDetachedFromWindow releases it.
            activeOmsdk = false
            adListener?.onReplay()
            // 다시보기
            isVideoStarted = false
            // Lets sendImpressionLog send again on replay, paired with the vastAd tracker call
            // below.
            isSentImpressionLog = false
            // Runs before the tracking messages are registered again, since each message sends a
            // tracker only while its sendCount is 0.
            vastAd.initTrackingEventsSendCount()
            initExoPlayerMessageMap()
            registerSendTrackingEvents()
            // T(0) on the player comes before playVideo. isVideoStarted was cleared above, so
            // playVideo treats this as a new start and marks it STARTED.
            exoPlayer.T(0)
            playVideo()
            // adCompleted is left true, so a later detach and attach still shows the end screen.
            isVideoEnded = false
            startTimer()
            // Hidden again so the 3 s rule in updateVideoTime applies to the replay as well.
            if (enableCtaButton) ctaButton.visibility = GONE
            hideEndScreen()
        }


    }

    // -----------------------------------------------------------------------------------
    private fun onClickVolumeButton() {
        // The flag flips first, then the matching mute or unmute call applies it to the player,
        // the icon and OMSDK.
        isMute = !isMute
        if (isMute) {
            changeMute()
        } else {
            changeUnmute()
        }
    }

    //-----------------------------------------------------------------------------------
    private fun onClickCtaButton() {
        // Reports landing, sends every non-blank click-tracking URL asynchronously, reports the
        // OMSDK click, then opens the click-through URL.
        if (!enableCtaButton) return
        adListener?.onLanding()
        // Each request runs on OkHttp's own threads. The response is closed, failures are ignored
        // and nothing waits for them before the landing page opens.
        vastAd.creative.videoClicks.clickTracking.forEach {
            if (!it.isNullOrBlank()) {
                val request = Request.Builder()
                    .url(it)
                    .build()
                httpClient.newCall(request)
                    .enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {

                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.close()
                        }

                    })
            }
        }

        if (activeOmsdk) {
            mediaEvents?.a(mb.a_2.CLICK)
        }

        // vastAd is unchanged since attach, so this matches the non-blank check behind
        // enableCtaButton.
        val url = vastAd.creative.videoClicks.clickThrough
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ContextCompat.startActivity(context, intent, null)
    }

    //-----------------------------------------------------------------------------------
    private fun onClickCoviButton() {
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/info/privacy.html"))
        ContextCompat.startActivity(context, intent, null)
    }

    //-----------------------------------------------------------------------------------
    private var playerVolume: Float = 0.0f

    /**
     * The public mute path, also used by onPauseAdPlayerView.
     */
    fun changeVolumeOff() {
        changeMute()
    }

    /**
     * Uses exoPlayer and volumeOnOffButton, both lateinit. Calling it before onAttachedToWindow
     * has built them throws UninitializedPropertyAccessException, and that applies to mute() too.
     */
    private fun changeMute() {
        isMute = true
        // mute to 0.0f , unmute 1.0f
        exoPlayer.D0(0f)

        volumeOnOffButton.setImageResource(R.drawable.unmute_96x96)
        if (showOutputLog) Log.d(TAG, "changeMute() called")

        if (activeOmsdk)
            mediaEvents?.n(0f)
    }

    /**
     * Same dependencies as changeMute; 1f is the value passed here to the player and to OMSDK.
     */
    private fun changeUnmute() {
        isMute = false
        // mute to 0.0f , unmute 1.0f
        exoPlayer.D0(1f)

        volumeOnOffButton.setImageResource(R.drawable.mute_96x96)

        if (showOutputLog) Log.d(TAG, "changeUnmute() called")
        if (activeOmsdk)
            mediaEvents?.n(1f)
    }

//endregion

    //-----------------------------------------------------------------------------------
    private fun getLocationOnScreen(view: View): Point {
        // Wraps View.getLocationOnScreen's two-element array in a Point of x and y.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

    //-----------------------------------------------------------------------------------
    private fun intDpToPx(dp: Int): Int {
        // Converts through the display density and truncates. At density 2.75, 30 dp is 82.5,
        // which gives 82.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    //-----------------------------------------------------------------------------------
    private fun floatDpToPx(dp: Float): Int {

        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()

    }


    //-----------------------------------------------------------------------------------
    private val updateVideoTimeAction = object : Runnable {
        // A single Runnable instance, so removeCallbacks in updateVideoTime can cancel the pending
        // run before posting a new one.
        override fun run() {
            updateVideoTime()
        }
    }

    //-----------------------------------------------------------------------------------
    // 이벤트별 추적 메시지
    private var exoPlayerMessageMap: MutableMap<String, v0?> = mutableMapOf(
        "start" to null,
        "qtr1" to null,
        "qtr2" to null,
        "qtr3" to null,
        "qtr4" to null
    )


    /**
     * Adds every trackEvents key except "imp" that is not yet present, alongside the five default
     * keys, then nulls every entry.
     */
    private fun initExoPlayerMessageMap() {
        this.vastAd.creative.trackEvents.forEach {
            if ((!exoPlayerMessageMap.containsKey(it.key)) && it.key != "imp") exoPlayerMessageMap[it.key] =
                null
        }

        // Replacing the value of an existing key is not a structural change to the LinkedHashMap
        // that mutableMapOf returns, so this loop can write while iterating.
        exoPlayerMessageMap.forEach {
            exoPlayerMessageMap[it.key] = null
        }
    }

    private fun removeVideoEvents() {

        exoPlayer.I(videoPlayerListener)
        exoPlayer.o(videoEventListener)

        isAddVideoEvents = false
    }

    /**
     * Calls b() on each still-pending message and nulls its entry. Entries already nulled by a
     * finished network callback are skipped.
     */
    private fun cancelSendTrackingEvents() {
        exoPlayerMessageMap.keys.forEach { key ->
            exoPlayerMessageMap[key]?.let {
                // Setting the value of an existing key keeps the iteration over keys valid.
                it.b()
                exoPlayerMessageMap[key] = null
            }
        }
    }

    /**
     * Each key gets a newly registered message, replacing whatever reference the map held.
     */
    private fun registerSendTrackingEvents() {
        exoPlayerMessageMap.keys.forEach { key ->
            exoPlayerMessageMap[key] = registerSendTrackingEvent(key)
        }
    }

    /**
     * Derives one player position for the event, then registers a message that sends each of the
     * event's trackers once when playback reaches that position.
     */
    private fun registerSendTrackingEvent(event: String): v0? {
        var trackerOffsetMs = 0L

        // The loop keeps overwriting trackerOffsetMs, so the last tracker's offset wins. For
        // example, offsets 2 and 2.5 give 2500 ms.
        vastAd.creative.trackEvents[event]!!.forEach { tracker ->
            val url = tracker.url

            // offset 값을 밀리초로 변환
            val offsetMS = tracker.offset
            // An empty URL on any tracker returns null, so no message is registered and the map
            // entry stays null.
            if (url == "")
                return null

            // "start" fires at 10 ms whatever its declared offset. Other events convert seconds to
            // milliseconds, so 7.5 becomes 7500.
            if (event == "start") {
                // 전송 위치는 10ms로 설정
                trackerOffsetMs = (10).toLong()
            } else {
                trackerOffsetMs = (offsetMS.toDouble() * 1000).toLong()
            }
        }


        // 지정한 재생 위치에 도달하면 메인 스레드에서 추적 이벤트를 전송한다.
        val message = exoPlayer.s0 { _, _ ->
            vastAd.creative.trackEvents[event]!!.forEachIndexed { index, tracker ->
                val url = tracker.url

                // sendCount makes each tracker fire once, even if a later registration reaches the
                // same position again.
                if (tracker.sendCount == 0) {
                    tracker.sendCount++

                    // start 이벤트 시 imp 가 전송되지 않았으면 전송
                    if (event == "start" && !isSentImpressionLog)
                        // Covers the case where the first frame rendered while the view was not
                        // viewable, so no impression had gone out yet.
                        sendImpressionLog()

                    // The player's duration at send time is passed to the OMSDK start report.
                    val videoDuration = exoPlayer.duration

                    val request = Request.Builder()
                        .url(url)
                        .build()
                    httpClient.newCall(request)
                        .enqueue(object : Callback {
                            // Both callbacks run on OkHttp's threads and clear the map entry, so
                            // cancelSendTrackingEvents later skips it.
                            override fun onResponse(call: Call, response: Response) {
                                response.close()
                                exoPlayerMessageMap[event] = null

                                if (showNetworkLog) {
                                    Log.d(
                                        TAG, "로그 전송 event = ${event}, positionMS" +
                                                " = ${trackerOffsetMs}," +
                                                " url = ${url}"
                                    )
                                }
                            }

                            override fun onFailure(call: Call, e: IOException) {
                                exoPlayerMessageMap[event] = null
                            }
                        })

                    if (activeOmsdk) {
                        // omsdk 는 첫번째 트래커 이벤트만 실행
                        if (index == 0) {
                            sendQuartileOmsdk(event, videoDuration)
                        }
                    }

                }
            }
        }.o(Handler(Looper.getMainLooper())).q(trackerOffsetMs).n(true).m()
        return message
    }

    /**
     * "start" reports the duration with a volume of 0f and also calls adEvents.b(). Quartiles 1 to
     * 3 map to their own calls, and "qtr4" has no branch here, so completion comes from
     * onStateEndedOmsdk.
     */
    private fun sendQuartileOmsdk(event: String, videoDuration: Long) {
        if (showOmsdkLog) {
            Log.d(TAG, "sendQuartileOmsdk() called with: event = [$event]")

            when (event) {
                "start" -> Log.d(
                    TAG, "mediaEvents?.start() called " +
                            "with: duration = [${videoDuration.toFloat()}], " +
                            "volume = [0.0f]"
                )
                "qtr1" -> Log.d(TAG, "mediaEvents?.firstQuartile() called")
                "qtr2" -> Log.d(TAG, "mediaEvents?.midpoint() called")
                "qtr3" -> Log.d(TAG, "mediaEvents?.thirdQuartile() called")
            }
        }

        when (event) {
            "start" -> {
                mediaEvents?.l(videoDuration, 0f)

                adEvents?.b()
            }
            "qtr1" -> mediaEvents?.h()
            "qtr2" -> mediaEvents?.i()
            "qtr3" -> mediaEvents?.m()
        }
    }


    // -----------------------------------------------------------------------------------
    // impression 로그 전송
    // -----------------------------------------------------------------------------------
    private fun sendImpressionLog() {
        // Sends every "imp" tracker whose sendCount is 0 and marks it sent. The flag becomes true
        // as soon as one is sent.
        vastAd.creative.trackEvents["imp"]!!.forEach {
            val url = it.url
            val offset = it.offset
            val sendCount = it.sendCount
            // Offset seconds converted to milliseconds, used only in the log line; 1.5 gives 1500.
            val duration = (offset.toDouble() * 1000).toLong()

            if (sendCount == 0) {
                it.sendCount++
                isSentImpressionLog = true
                val request = Request.Builder().url(url).build()
                httpClient.newCall(request).enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        response.close()
                        if (showNetworkLog) Log.d(
                            TAG,
                            "로그 전송 event = " + "imp" + ", positionMS = " + duration
                        )
                    }

                    override fun onFailure(call: Call, e: IOException) {

                    }

                })
            }
        }
    }


    /**
     * Unwraps one ContextWrapper level: it prefers the base context if that is an
     * AppCompatActivity, otherwise casts the context itself. If neither matches, the cast throws
     * ClassCastException.
     */
    private fun getAppCompatActivity(): AppCompatActivity {
        val playerViewContext = playerView.context as ContextWrapper
        val appCompatActivity = if (playerViewContext.baseContext is AppCompatActivity) {
            playerViewContext.baseContext as AppCompatActivity
        } else {
            playerViewContext as AppCompatActivity
        }
        return appCompatActivity
    }

    /**
     * False while the activity is finishing or destroyed; the end-screen builders then skip the
     * Glide load.
     */
    private fun isActivityAvailable(activity: Activity): Boolean {
        return if (activity.isFinishing || activity.isDestroyed) {
            false
        } else {
            true
        }
    }


    /**
     * 외부에서 호출하는 제어 함수
     */

    fun play() {
        // Without viewability checks, play() unlocks enablePlay directly. onClickPlayButton still
        // does nothing while enablePlay is false.
        if (!useCheckViewability)
            enablePlay = true
        // After the end, a READY player goes through the play button path, and any other state
        // replays from the start.
        if (isVideoEnded || adCompleted) {
            if (isReadyToPlay())
                onClickPlayButton()
            else
                onClickReplayButton()
        } else {
            // Before the end, the call is ignored unless the last reported state was READY.
            if (isReadyToPlay())
                onClickPlayButton()
        }
    }

    /**
     * Does nothing before the first start, and only pauses a BUFFERING or READY player.
     */
    fun pause() {
        pauseAdPlayer()
    }

    fun mute() {
        changeMute()
    }

    /**
     * Flips isMute and applies it, so two calls return to the starting state.
     */
    fun toggleMute() {
        onClickVolumeButton()
    }

    /**
     * Replays only after the ad ended or was marked complete. Otherwise the call is ignored.
     */
    fun replay() {
        if (isVideoEnded || adCompleted)
            onClickReplayButton()
    }

    fun clickCtaButton() {
        onClickCtaButton()
    }

    fun unmute() {
        changeUnmute()
    }

    fun enableFullscreen(enable: Boolean) {

    }

    /**
     * Must be called before the view is attached or measured, because those paths read vastAd as a
     * lateinit field.
     */
    fun setVastAd(vastAd: VastAd) {
        this.vastAd = vastAd
    }

    /**
     * Read on attach and on every viewability change, so a later change takes effect at the next
     * play decision.
     */
    fun setPlaytype(playtype: String) {
        this.playtype = playtype
    }

    fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    /**
     * Follows the player's isPlaying callback, not the play or pause calls made here.
     */
    fun isPlaying() = isVideoPlaying

    /**
     * Uses the cached videoPlaybackState, which starts at 1, so this is false until the listener
     * reports READY.
     */
    fun isReadyToPlay() = videoPlaybackState == 3 // STATE_READY


    /**
     * Before attach, true makes the view open on the end screen. After attach, it only changes
     * which route play() takes.
     */
    fun setAdCompleted(completed: Boolean) {
        adCompleted = completed
    }

    /**
     * The same handler the LifecycleOwner path uses, for hosts that forward pause by hand.
     */
    fun onPause() {
        onPauseAdPlayerView()
    }

    fun onResume() {
        onResumeAdPlayerView()
    }

    /**
     * Same as pause(): it does not reset the position or release the player.
     */
    fun stop() {
        pauseAdPlayer()
    }

    fun fullscreen() {

    }


    companion object {
        /**
         * Log tag for every Log call in this class.
         */
        private const val TAG = "CoviAdPlayerView"
    }
}
