/*
 * Builds a form for proposing a quickpoll: a title, an optional description, a category, an answer
 * type with an editable answer list, a target gender and age band, and an optional image. Tag-list
 * selections write plain fields (type, gender, age_min, age_max, categoryId), and verify reads
 * them when Submit is tapped. createQuickpoll then forwards those fields to
 * SuggestQuickpollViewModel. Loading categories, uploading the image and submitting all follow one
 * pattern: a view-model flow collected under lifecycleScope, which shows loading while waiting and
 * hides it on a result. An image's returned file name is only sent after its upload succeeds, and
 * deleting the image clears that name again.
 */
package com.lorlezo.shared.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Answer
import com.lorlezo.shared.data.QuickpollCategory
import com.lorlezo.shared.databinding.ActivitySuggestQuickpollBinding
import com.lorlezo.shared.ext.getColor
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.adapter.AnswerAdapter
import com.lorlezo.shared.util.GlideEngine
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.SuggestQuickpollViewModel
import com.lorlezo.shared.widget.MaterialEditText
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.launch

/**
 * Activity behind the form that also acts as the PictureSelector result callback, so selectImage
 * passes itself and the picked image arrives in onResult. requestPermissions and language are open
 * so a subclass can supply the permission prompt and the picker language.
 */
@AndroidEntryPoint
open class SuggestQuickpollActivity : Hilt_SuggestQuickpollActivity<ActivitySuggestQuickpollBinding>(), OnResultCallbackListener<LocalMedia> {
    private val viewmodel: SuggestQuickpollViewModel by viewModels()
    /**
     * Answer rows shown by mAdapter; initView seeds two blank rows, the add button grows the list
     * up to 14, and switching answer type clears and refills it.
     */
    private var datas: ArrayList<Answer> = ArrayList()
    /**
     * Created on first access with datas as its list; verify and createQuickpoll read the answers
     * through mAdapter.data.
     */
    private val mAdapter: AnswerAdapter by lazy {
        AnswerAdapter(R.layout.item_answer, datas)
    }
    /**
     * Server file name from the last successful upload; empty means no image, and it is passed to
     * createQuickpoll as is.
     */
    internal var fileName = ""
    /**
     * Id of the chosen category, or empty when none is selected, which verify treats as a blocking
     * error.
     */
    private var categoryId = ""
    /**
     * Inclusive age band bounds written by the age tags' onSelected; they stay 0 until that runs.
     */
    var age_min = 0
    var age_max = 0
    /**
     * Type and gender codes written by the tag adapters' onSelected; type decides which answer
     * checks verify applies.
     */
    var type = ""
    var gender = ""

    override val binding: ActivitySuggestQuickpollBinding
        get() = ActivitySuggestQuickpollBinding.inflate(layoutInflater)
    override val pageName: String
        get() = "suggest_quickpoll"

    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)
        // The toolbar state follows the scroll offset, for example scrollY 30 passes true and
        // scrollY 80 passes false.
        mBinding.nestedScrollView.setOnXScrollChangeListener { _, _, scrollY, _, _ ->
            mBinding.navigationToolbar.switchStatus(scrollY < 50)
        }
        // Categories load asynchronously, so the category tags only exist once a success result
        // has built their adapter.
        getQuickpollCategories()
        initAnswerType(this)
        initGender(this)
        initAge(this)
        // The listener receives the set of selected positions; an empty set clears categoryId,
        // otherwise the first position's QuickpollCategory supplies the id and the
        // missing-category notice is hidden.
        mBinding.tagCategory.setOnSelectListener {
            categoryId = if (it.isEmpty()) "" else {
                mBinding.tvMissCategory.setVisibility(View.GONE)
                (mBinding.tagCategory.adapter.getItem(it.elementAt(0)) as QuickpollCategory).id
            }
        }
        val etDescription: TextView = mBinding.etDescription
        etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This only clears the over-length error once the text is back at 1000 characters or
            // fewer; showing the error is left to verify, so typing past the limit is not flagged
            // until Submit.
            override fun afterTextChanged(s: Editable?) {
                val length: Int = s.toString().length
                if (length <= 1000) {
                    mBinding.etDescription.getDelegate().setStrokeColor(getResources().getColor(R.color.colorLightGrey))
                    mBinding.tvErrorDescription.setVisibility(View.GONE)
                }
            }
        })
        mBinding.btnSubmit.setOnClickListener {
            trackEvent("label_submit")
            verify()
        }
        // Fires on both gaining and losing focus, so the title style is reset either way; verify
        // calls clearFocus before its checks, so this reset runs before any new title error is
        // set.
        mBinding.etTitle.setOnFocusChangeListener { v, hasFocus ->
            mBinding.etTitle.setFlag(MaterialEditText.Style.NORMAL, false)
        }
    }

    override fun initView() {
        setStateBarColor(R.color.colorWhite.getColor())
        applyTopPadding()

        // From API 35 the scroll view gets bottom padding equal to the navigation bar inset,
        // keeping its end clear of the bar; the insets are returned unconsumed so other listeners
        // still receive them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.nestedScrollView)) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.bottom)
                windowInsets
            }
        }

        applyBotPadding(R.id.btn_submit)
        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Single and multiple choice start with two blank answers, matching the refill done when
        // the answer type is switched back.
        datas.add(Answer("", ""))
        datas.add(Answer("", ""))
        mBinding.recyclerView.setAdapter(mAdapter)
        // At most 14 answers; the button turns inactive once the limit is reached
        mBinding.btnAddAnswer.setOnClickListener {
            trackEvent("suggest_quickpoll_add_answer")
            // Example: with 13 rows a tap adds the 14th and greys the button, and with 14 rows
            // further taps do nothing. Only the look changes and the button stays clickable;
            // selecting an answer type later restores the theme colour.
            if (datas.size < 14) {
                val answer = Answer("", "")
                datas.add(answer)
                mAdapter.notifyItemInserted(datas.size - 1)
                if (datas.size == 14) {
                    mBinding.btnAddAnswer.setTextColor(resources.getColor(R.color.colorInactiveText))
                    mBinding.btnAddAnswer.getDelegate().setStrokeColor(resources.getColor(R.color.colorInactiveButton))
                }
            }
        }
        mBinding.btnUploadImage.setOnClickListener {
            trackEvent("quickpoll_upload_image_button")
            // This flag tells whether permissions were asked for before. If they were and are
            // still missing, the app's system settings page opens instead of asking again;
            // otherwise requestPermissions runs, which does nothing here unless a subclass
            // overrides it.
            val hasRequested = Preference.getBoolean("requested_media_permission")
            // API 33 and up check READ_MEDIA_IMAGES and older versions check
            // WRITE_EXTERNAL_STORAGE; the camera permission is required in both cases.
            if (checkoutPermission(if (android.os.Build.VERSION.SDK_INT >= 33) arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA") else arrayOf(
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"))
            )
                selectImage()
            else if (hasRequested)
                startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", packageName, null)))
            else
                requestPermissions()
        }
        // Removing the image only clears the stored file name and swaps the views back; nothing is
        // sent to the server.
        mBinding.ivDelete.setOnClickListener {
            fileName = ""
            mBinding.btnUploadImage.setVisibility(View.VISIBLE)
            mBinding.cover.setVisibility(View.GONE)
        } }

    /**
     * Returns true only when every listed permission is granted; the loop checks all entries
     * without stopping early, and an empty array yields true.
     */
    private fun checkoutPermission(permissionArray: Array<String>):Boolean {
        var hasAllPermission = true
        for (per in permissionArray) {
            val grantedPermission: Int = ContextCompat.checkSelfPermission(this, per)
            val hasPermission: Boolean = grantedPermission == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) hasAllPermission = false
        }
        return hasAllPermission
    }

    open fun requestPermissions() {}

    /**
     * Runs every check before deciding, so all failing fields show their errors at once instead of
     * stopping at the first. Example: a 3-character title with no category marks both fields and
     * submits nothing.
     */
    private fun verify() {
            val s_title = mBinding.etTitle.text.toString().trim()
            val s_description = mBinding.etDescription.text.toString().trim()
            currentFocus?.clearFocus()
            var canSubmit = true
            // Lengths are measured after trimming, so "  abcd " counts as 4 and fails the minimum
            // of 5.
            if (s_title.length < 5) {
                mBinding.etTitle.setError(getString(R.string.error_field_suggest_title))
                canSubmit = false
            }
            if (s_description.length > 1000) {
                mBinding.tvErrorDescription.setVisibility(View.VISIBLE)
                mBinding.etDescription.getDelegate().setStrokeColor(resources.getColor(R.color.colorRed))
                canSubmit = false
            }
            val answers = mAdapter.data
            // Single and multiple choice need every answer name to be at least 2 characters long,
            // and a quiz also needs each description to be at least 5. STAR_RATING, or a type
            // still empty, skips the answer checks entirely.
            if (type == "SINGLE_ANSWER" || type == "MULTIPLE_ANSWER") {
                for (answer in answers) {
                    if (answer.name.length < 2) {
                        canSubmit = false
                        break
                    }
                }
                // The range refresh with payload 1 is sent whether or not an answer failed, so the
                // adapter can re-render every row even though the loop stopped at the first
                // failing answer.
                mAdapter.notifyItemRangeChanged(0, answers.size, 1)
            } else if (type == "QUIZ") {
                for (answer in answers) {
                    if (answer.name.length < 2 || answer.description.length < 5) {
                        canSubmit = false
                        break
                    }
                }
                mAdapter.notifyItemRangeChanged(0, answers.size, 1)
            }
            if (categoryId.isEmpty()) {
                mBinding.tvMissCategory.setVisibility(View.VISIBLE)
                canSubmit = false
            }
            if (canSubmit)
                createQuickpoll(s_title, s_description)
    }

    /**
     * Sends the current form state plus mAdapter.data. On success the activity returns result code
     * 200 to its caller and closes; on error it stays open so the user can submit again.
     */
    private fun createQuickpoll(title: String, description: String) {
        val flow = viewmodel.createQuickpoll(title, categoryId, type, gender, age_min,
            age_max, description, fileName, mAdapter.data)
        lifecycleScope.launch {
            // Collection under CREATED starts once and runs until the activity is destroyed, so a
            // result that arrives while the activity is stopped is still handled.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Error -> { hideLoading(); handleApiError(result.exception) }
                        is ResponseResult.Success -> {
                            hideLoading()
                            setResult(200)
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun getQuickpollCategories() {
        // locale comes from the base activity. The tags are built only from a non-null success
        // payload, so after an error no category can be picked and verify keeps reporting it
        // missing.
        val flow = viewmodel.getQuickpollCategories(locale)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Error -> { hideLoading(); handleApiError(result.exception) }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let { categories ->
                                initCategoryTagView(this@SuggestQuickpollActivity, mBinding.tagCategory, categories)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Installs a TagAdapter that renders each category's name in an item_tag view; the selection
     * listener set in initEvent maps picks back to ids through this adapter's getItem.
     */
    fun initCategoryTagView(context: Context, view: TagFlowLayout, data: List<QuickpollCategory>) {
        view.setAdapter(object : TagAdapter<QuickpollCategory>(data) {
            override fun getView(parent: FlowLayout, position: Int, s: QuickpollCategory): View {
                val tv = LayoutInflater.from(context).inflate(R.layout.item_tag, view, false) as TextView
                tv.text = s.name
                return tv
            }
            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
            }
        })
    }

    /**
     * Tag positions map to type codes as 0 SINGLE_ANSWER, 1 MULTIPLE_ANSWER, 2 STAR_RATING and 3
     * QUIZ, so the order of these items must match those positions.
     */
    private fun initAnswerType(context: Context) {
        val items = listOf(getString(R.string.suggest_quickpoll_answer_type_single),
            getString(R.string.suggest_quickpoll_answer_type_multiple),
            getString(R.string.suggest_quickpoll_answer_type_star),
            getString(R.string.suggest_quickpoll_answer_type_quiz))
        mBinding.tagAnswerType.setAdapter(object : TagAdapter<String>(items) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = LayoutInflater.from(context)
                    .inflate(R.layout.item_tag, mBinding.tagAnswerType, false) as TextView
                tv.text = s
                return tv
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                when (position) {
                    0 -> type = "SINGLE_ANSWER"
                    1 -> type = "MULTIPLE_ANSWER"
                    2 -> type = "STAR_RATING"
                    3 -> type = "QUIZ"
                }
                // Each selection restores the add-answer button's theme colour, undoing the greyed
                // look from the 14-answer limit, because the click listener below resets the list.
                mBinding.btnAddAnswer.setTextColor(resources.getColor(R.color.colorTheme))
                mBinding.btnAddAnswer.getDelegate().setStrokeColor(resources.getColor(R.color.colorTheme))
            }
        })
        // Tapping the already selected tag keeps it selected instead of toggling it off
        var prePosition = 0
        // Marks the first tag as selected at start; prePosition starts at 0 to match it.
        mBinding.tagAnswerType.adapter.setSelectedList(0)
        mBinding.tagAnswerType.setOnTagClickListener { view, position, parent ->
            if (prePosition == position) {
                mBinding.tagAnswerType.adapter.setSelectedList(position)
                return@setOnTagClickListener false
            } else {
                // Switching type discards all entered answers. Choice types and quiz restart with
                // two blank rows, star rating gets no rows and hides the add controls, and quiz
                // turns on answer descriptions in the adapter and shows the guide.
                prePosition = position
                datas.clear()
                when (position) {
                    0 -> {
                        mAdapter.hasDescription(false)
                        datas.add(Answer("", ""))
                        datas.add(Answer("", ""))
                        mBinding.tvAddAnswer.setVisibility(View.VISIBLE)
                        mBinding.btnAddAnswer.setVisibility(View.VISIBLE)
                        mBinding.tvQuizGuide.setVisibility(View.GONE)
                    }
                    1 -> {
                        mAdapter.hasDescription(false)
                        datas.add(Answer("", ""))
                        datas.add(Answer("", ""))
                        mBinding.tvAddAnswer.setVisibility(View.VISIBLE)
                        mBinding.btnAddAnswer.setVisibility(View.VISIBLE)
                        mBinding.tvQuizGuide.setVisibility(View.GONE)
                    }
                    2 -> {
                        mAdapter.hasDescription(false)
                        mBinding.tvAddAnswer.setVisibility(View.GONE)
                        mBinding.btnAddAnswer.setVisibility(View.GONE)
                        mBinding.tvQuizGuide.setVisibility(View.GONE)
                    }
                    3 -> {
                        mAdapter.hasDescription(true)
                        datas.add(Answer("", ""))
                        datas.add(Answer("", ""))
                        mBinding.tvAddAnswer.setVisibility(View.VISIBLE)
                        mBinding.btnAddAnswer.setVisibility(View.VISIBLE)
                        mBinding.tvQuizGuide.setVisibility(View.VISIBLE)
                    }
                }
                // A full refresh is used because the list contents were replaced wholesale.
                mAdapter.notifyDataSetChanged()
                return@setOnTagClickListener true
            }
        }
    }

    /**
     * Positions map to gender codes as 0 ALL, 1 MALE and 2 FEMALE; clicking the selected tag again
     * reselects it, the same as with the answer-type tags.
     */
    private fun initGender(context: Context) {
        val items = listOf(getString(R.string.label_all),
            getString(R.string.label_gender_male),
            getString(R.string.label_gender_female))
        mBinding.tagGender.setAdapter(object : TagAdapter<String>(items) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = LayoutInflater.from(context).inflate(R.layout.item_tag, mBinding.tagGender, false) as TextView
                tv.setText(s)
                return tv
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                when (position) {
                    0 -> gender = "ALL"
                    1 -> gender = "MALE"
                    2 -> gender = "FEMALE"
                }
            }
        })
        var prePosition = 0
        mBinding.tagGender.adapter.setSelectedList(0)
        mBinding.tagGender.setOnTagClickListener { view, position, parent ->
            if (prePosition == position) {
                mBinding.tagGender.adapter.setSelectedList(position)
                return@setOnTagClickListener false
            } else {
                prePosition = position
                return@setOnTagClickListener true
            }
        } }

    /**
     * Positions map to inclusive age bounds, for example position 3 gives 30 to 39; both the "all"
     * and teens bands start at 14, and both "all" and the seventies band end at 99.
     */
    private fun initAge(context: Context) {
        val items = listOf(getString(R.string.label_all),
            getString(R.string.suggest_quickpoll_age_10s),
            getString(R.string.suggest_quickpoll_age_20s),
            getString(R.string.suggest_quickpoll_age_30s),
            getString(R.string.suggest_quickpoll_age_40s),
            getString(R.string.suggest_quickpoll_age_50s),
            getString(R.string.suggest_quickpoll_age_60s),
            getString(R.string.suggest_quickpoll_age_70s))
        mBinding.tagAgeGroup.setAdapter(object : TagAdapter<String>(items) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = LayoutInflater.from(context).inflate(R.layout.item_tag, mBinding.tagAgeGroup, false) as TextView
                tv.setText(s)
                return tv
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                when (position) {
                    0 -> { age_min = 14; age_max = 99 }
                    1 -> { age_min = 14; age_max = 19 }
                    2 -> { age_min = 20; age_max = 29 }
                    3 -> { age_min = 30; age_max = 39 }
                    4 -> { age_min = 40; age_max = 49 }
                    5 -> { age_min = 50; age_max = 59 }
                    6 -> { age_min = 60; age_max = 69 }
                    7 -> { age_min = 70; age_max = 99 }
                    else -> { age_min = 0; age_max = 0 }
                }
            }
        })
        var prePosition = 0
        mBinding.tagAgeGroup.adapter.setSelectedList(0)
        mBinding.tagAgeGroup.setOnTagClickListener { view, position, parent ->
            if (prePosition == position) {
                mBinding.tagAgeGroup.adapter.setSelectedList(position)
                return@setOnTagClickListener false
            } else {
                prePosition = position
                return@setOnTagClickListener true
            }
        } }

    override fun onCancel() {}

    /**
     * Opens the gallery for a single image, using the language property for the picker; the pick
     * is delivered to this activity's onResult.
     */
    fun selectImage() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setLanguage(language)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setImageEngine(GlideEngine)
            .forResult(this)
    }

    /**
     * A null or empty result does nothing, and only the first item is used.
     */
    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (result.orEmpty().isNotEmpty()) {
            val media = result!![0]
            val path = media.availablePath
            // Content and http paths are parsed directly as URIs; any other path is treated as a
            // local file.
            val imageUri: Uri = if (PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path)) {
                    path.toUri()
                }
                else (File(path).toUri())
            // The picked image is re-encoded as JPEG at quality 100 before measuring, so the limit
            // applies to this encoded size and not to the file on disk.
            var bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val bytes = stream.toByteArray()
            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; a larger image shows an error dialog
            // and is not uploaded, leaving any earlier upload in place.
            if (bytes.size > 5 * 1024 * 1024) {
                showDialog(R.string.error_form_upload_photo, R.string.label_close) {}
            } else {
                // The bytes are sent as a data URI string, the "data:image/jpeg;base64," prefix
                // followed by the Base64 text; the bitmap is passed along so it can be previewed
                // after the upload.
                val base64 = "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.DEFAULT)
                uploadFile("CLIENT_QUICKPOLL", base64, bitmap)
            }
        }
    }

    private fun imageScale(bitmap: Bitmap, dst_w: Float, dst_h: Float): Bitmap {
        val src_w = bitmap.width
        val src_h = bitmap.height
        val scale_w = dst_w / src_w
        val scale_h = dst_h / src_h
        val matrix = Matrix()
        matrix.postScale(scale_w, scale_h)
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true)
    }
    /**
     * On success the preview shows the local bitmap rather than a download, and fileName is
     * replaced only when the response carries data; an error leaves the previous image and name
     * untouched.
     */
    private fun uploadFile(source: String, file: String, bitmap: Bitmap) {
        val flow = viewmodel.uploadFile(source, file)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Error -> { hideLoading(); handleApiError(result.exception) }
                        is ResponseResult.Success -> {
                            hideLoading()
                            Glide.with(this@SuggestQuickpollActivity).load(bitmap).into(mBinding.ivImage)
                            mBinding.btnUploadImage.setVisibility(View.GONE)
                            mBinding.cover.setVisibility(View.VISIBLE)
                            result.data?.let { fileName = it.file_name }
                        }
                    }
                }
            }
        }
    }

    /**
     * Value passed to the picker's setLanguage; it is open so a subclass can supply its own.
     */
    open val language: Int
        get() = 2
}
