/*
 * Builds an inquiry from a category, an email, free text of at most MAX_CONTENT_SIZE characters
 * and up to five images, then uploads it as one multipart form. On start, initData fills the email
 * from the intent or a user request, and loads the category questions from the intent or the
 * server; saveData stores them and initView builds the toolbar, hint and image grid. Picked images
 * go into uriList and imageList together, with imageList holding an extra "+" slot until five
 * images are attached. Sending runs validation, a confirm dialog, then MSG_COMPRESS_ALL_FILE and
 * MSG_SEND_INQUIRY through mHandler, and ends with the success panel or an error. beforeSend and
 * afterSend bracket every upload attempt.
 */
package com.lorlezo.mobile;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.adapter.ImageGridViewAdapter;
import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.Questions;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.FileUtils;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the pencil and category views registered in initListener
 * route their taps through onClick.
 */
public class InquiryActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = InquiryActivity.class.getSimpleName();

    public static final int REQUEST_CODE = 1;
    public static final int MAX_CONTENT_SIZE = 1000;
    /**
     * Matched against Questions.Data.getId() to pick the starting category, its list position and
     * its hint; when no entry matches, the fallbacks are position 0, an empty category and a fixed
     * hint.
     */
    public static final int DEFAULT_CATEGORY_ID = 1;

    /**
     * Codes dispatched by mHandler; their values only need to be distinct from each other.
     */
    public static final int MSG_COMPRESS_ALL_FILE = 4;
    public static final int MSG_SHOW_EMAIL = 3;
    public static final int MSG_SHOW_CONTENT = 2;
    public static final int MSG_SEND_INQUIRY = 1;

    /**
     * Bitmaps shown by the grid. While fewer than five images are attached, the list ends with one
     * extra slot for the "+" cell, so it is one entry longer than uriList; when full, both lists
     * have five entries.
     */
    public List<Bitmap> imageList;
    /**
     * Content URIs of the chosen images, kept in the same order as the image entries of imageList;
     * compressAllFile resolves these to files.
     */
    public List<Uri> uriList;
    public ImageGridViewAdapter imageGridViewAdapter;

    /**
     * Index into categoryList and the Questions entries; preselected in the category dialog and
     * read by judgePlaceHolderEditable.
     */
    public int selectCategoryPosition;
    public ArrayList<String> categoryList;

    public GridView gridView;

    public Button btnSendInquiry;

    public FrameLayout flSendSuccess;

    public EditText etPlaceHolder;
    public EditText etEmail;
    public String email;

    public Toolbar toolbar;

    public TextView tvCategory;

    /**
     * Null until questions arrive from the intent or the server; every lookup below checks it
     * first.
     */
    public Questions data;

    public ProgressBar progressBar;

    /**
     * One-shot switch: the first focus on the content field may copy the hint into the text, then
     * this is cleared until a new category is chosen.
     */
    public boolean enableDisappear = true;

    /**
     * Filled by the compressor, read by sendInquiry through filesToMultipartBody, and emptied by
     * afterSend.
     */
    public List<File> compressedFileList = new ArrayList<>();

    /**
     * Callbacks hand each step to this handler by message code, so the UI work for that step runs
     * on the main thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_SEND_INQUIRY: {
                    sendInquiry();
                    break;
                }
                case MSG_SHOW_CONTENT: {
                    // Sent after questions load from the server. initView calls setToolbar, which
                    // sets a back icon, so removing the icon has to come after it.
                    initView();
                    toolbar.setNavigationIcon(null);
                    break;
                }
                case MSG_SHOW_EMAIL: {
                    // msg.obj carries the email string read from the getUser response.
                    email = (String) msg.obj;
                    etEmail.setText(email);
                    break;
                }
                case MSG_COMPRESS_ALL_FILE: {
                    // Reads the field when the message is handled, so images added or removed up
                    // to that point are included.
                    compressAllFile(uriList);
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up before initData, because initEmail and initView write into them
        // straight away.
        setContentView(R.layout.activity_inquiry);

        progressBar = findViewById(R.id.progress_bar);
        etEmail = findViewById(R.id.et_email);
        tvCategory = findViewById(R.id.tv_category);
        btnSendInquiry = findViewById(R.id.btn_send_inquiry);
        gridView = findViewById(R.id.grid_view);
        etPlaceHolder = findViewById(R.id.et_placeholder);
        flSendSuccess = findViewById(R.id.fl_send_success);
        toolbar = findViewById(R.id.toolbar);

        initData();
        initListener();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Makes the email field focusable, opens the keyboard and puts the caret after the
            // last character.
            case R.id.fl_pencil: {
                etEmail.setFocusable(true);
                etEmail.setFocusableInTouchMode(true);
                etEmail.requestFocus();
                etEmail.requestFocusFromTouch();
                showSoftKeyBoard();
                CharSequence text = etEmail.getText();
                // Selection.setSelection needs a Spannable, so the cursor is only moved when the
                // field's text is one.
                if (text instanceof Spannable) {
                    Spannable spText = (Spannable) text;
                    Selection.setSelection(spText, text.length());
                }
                break;
            }
            case R.id.rl_category_body: {
                // Clearing focus from the content field here also blanks its hint through the
                // focus listener.
                showCategorySelectorDialog();
                etPlaceHolder.clearFocus();
                break;
            }
        }
    }

    /**
     * 初始化编辑文稿框监听器
     */
    private void initListener() {
        FrameLayout pencilLayout = findViewById(R.id.fl_pencil);
        pencilLayout.setOnClickListener(this);

        RelativeLayout spinnerLayout = findViewById(R.id.rl_category_body);
        spinnerLayout.setOnClickListener(this);

        // On focus, when the switch is armed and the selected category allows it, the hint becomes
        // real text that the user can edit. In every other focus change, gained or lost, the hint
        // is blanked, so the hint no longer shows after the first focus.
        etPlaceHolder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (enableDisappear && judgePlaceHolderEditable()) {
                        enableDisappear = false;
                        etPlaceHolder.setText(etPlaceHolder.getHint());
                    } else {
                        etPlaceHolder.setHint("");
                    }
                } else {
                    etPlaceHolder.setHint("");
                }
            }
        });

        etPlaceHolder.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over MAX_CONTENT_SIZE, an alert is shown and the tail is cut. The delete fires
                // this watcher again, and it stops once the length is at most the limit. Pasting
                // to 1,500 chars gives delete(1000, 1500), which removes 500 and leaves 1,000.
                if (s != null && s.length() > MAX_CONTENT_SIZE) {
                    // The alert is shown before the cut, and the cut goes back through this
                    // watcher once more, which then passes.
                    showAlertDialog(R.string.label_inquiry_error_contents_length);

                    s.delete(MAX_CONTENT_SIZE, s.length());
                }
            }
        });
    }


    /**
     * 初始化界面
     */
    private void initView() {

        // Installs the toolbar with a back icon; a caller may remove that icon afterwards.
        setToolbar();

        // The close icon removes the image at that grid position; tapping an image cell opens the
        // picker after a permission check.
        ImageGridViewAdapter.MyClickListener clickListener
                = new ImageGridViewAdapter.MyClickListener() {
            @Override
            public void closeOnClick(int mViewPosition, View v) {
                deleteImageFromGridView(mViewPosition);
            }

            @Override
            public void imageOnClick(int mViewPosition, View v) {
                updateImageToGridView();
            }
        };
        // imageList can still be null at this point; showImageGridView creates the lists and
        // passes them to the adapter with setImageList.
        imageGridViewAdapter = new ImageGridViewAdapter(this, R.layout.item_gridview_image,
                imageList, clickListener);


        // Category text and hint start from the entry whose id is DEFAULT_CATEGORY_ID.
        tvCategory.setText(getDefaultCategory());
        etPlaceHolder.setHintTextColor(getResources().getColor(R.color.colorTextGrey));
        etPlaceHolder.setHint(getDefaultPlaceHolder());

        // Must follow adapter creation, because it calls setImageList and setAdapter on that
        // adapter.
        showImageGridView();
    }

    /**
     * 是否允许修改文稿框内容
     *
     * @return 是否
     */
    private boolean judgePlaceHolderEditable() {
        // True only when data is loaded, the entry at the selected position exists and its
        // placeholder flag is set.
        return data != null && data.getData(selectCategoryPosition) != null
                && data.getData(selectCategoryPosition).isPlaceholderShow();
    }


    /**
     * toolbar点击事件
     *
     * @param view view
     */
    public void clickClose(View view) {

        // 重整界面
        boolean isSuccess = flSendSuccess.getVisibility() == View.VISIBLE;
        // After a successful send this opens the home tab of MainActivity, otherwise
        // SettingActivity. CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and
        // finishes the activities above it.
        if (isSuccess) {
            Intent intent2 = new Intent(InquiryActivity.this,
                    MainActivity.class);
            intent2.putExtra("navigation_id", R.id.tab_home);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent2);
        } else {
            Intent intent2 = new Intent(InquiryActivity.this, SettingActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent2);
        }
        // Zero resources turn off the transition animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 点击发送按钮
     *
     * @param view view
     */
    public void clickSendInquiry(View view) {

        // 文稿为空
        if (StringUtil.isEmpty(String.valueOf(etPlaceHolder.getText()))) {
            // Checks run in order: content, then email format, then category. The first one that
            // fails shows its alert and stops, and only input that passes all three reaches the
            // confirm dialog.
            showAlertDialog(R.string.label_inquiry_error_contents_empty);
            return;
        }

        // email
        if (!StringUtil.isEmail(String.valueOf(etEmail.getText()))) {
            showAlertDialog(R.string.label_inquiry_error_email_format);
            return;
        }

        // 分类为空
        if (StringUtil.isEmpty(String.valueOf(tvCategory.getText()))) {
            showAlertDialog(R.string.label_inquiry_error_category_empty);
            return;
        }


        showSendInquiryCheckDialog();

    }

    /**
     * 显示发送询问确认对话框
     */
    private void showSendInquiryCheckDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.label_inquiry_question));
        builder.setPositiveButton(R.string.label_inquiry_yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming starts compression; the upload follows through
                        // MSG_SEND_INQUIRY.
                        mHandler.sendEmptyMessage(MSG_COMPRESS_ALL_FILE);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.label_inquiry_no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 高Level图片压缩
     *
     * @param uriList file
     */
    public void compressAllFile(List<Uri> uriList) {

        // Shows the spinner and disables the send button so a second tap cannot start another
        // upload. Every outcome below calls afterSend to undo this.
        beforeSend();

        List<File> originalFiles = new ArrayList<>();
        for (int i = 0; i < uriList.size(); i++) {
            // A URI that FileUtils cannot turn into a path is skipped without notice, so there can
            // be fewer files than URIs.
            String path = FileUtils.getPath(this, uriList.get(i));
            if (!StringUtil.isEmpty(path)) {
                File file = new File(path);
                originalFiles.add(file);
            }
        }

        // With no usable files, compression is skipped and a text-only inquiry is sent.
        if (originalFiles.size() == 0) {
            mHandler.sendEmptyMessage(MSG_SEND_INQUIRY);
            return;
        }

        // Luban compresses the whole batch and reports all results in one onSuccess call; putGear
        // selects its compression level.
        Luban.compress(this, originalFiles)
                .putGear(3)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        Log.i(TAG, "Start compress");
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {

                        // Pairs originals and results by index. Integer division logs sizes in
                        // whole KB, so 2,500,000 bytes logs as 2441KB and anything under 1,024
                        // bytes as 0KB.
                        for (int i = 0; i < fileList.size(); i++) {
                            Log.i(TAG, "original size:" + originalFiles.get(i).length() / 1024
                                    + "KB, compressed size:"
                                    + fileList.get(i).length() / 1024 + "KB");
                        }
                        // The result is passed to sendInquiry through this field, then the send
                        // step is queued.
                        compressedFileList = fileList;
                        mHandler.sendEmptyMessage(MSG_SEND_INQUIRY);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Compress failed", e);
                        // A compression failure restores the button and spinner, shows a toast and
                        // sends nothing.
                        afterSend();
                        Toast.makeText(InquiryActivity.this,
                                getString(R.string.label_error_message), Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    /**
     * 发送询问
     */
    private void sendInquiry() {

        // The body is built at this moment, so it holds the compressed files and the values the
        // fields contain now.
        getPanelsiteService().sendInquiry(
                Preference.getPanelsiteApiToken(getSharedPreferences()),
                filesToMultipartBody(compressedFileList))
                .enqueue(new Callback<Base>() {

                    @Override
                    public void onResponse(Call<Base> call, Response<Base> response) {

                        // Runs first on every response, so the button is re-enabled and the file
                        // list emptied whether or not the send succeeded.
                        afterSend();

                        // For a non-2xx reply, the error body is parsed. Without meta a generic
                        // network toast is shown; otherwise the server errors are shown,
                        // localized, in a message dialog.
                        if (!response.isSuccessful()) {
                            Base base = ErrorUtils.parseRentelixError(response);
                            if (base == null || base.getMeta() == null) {
                                Toast.makeText(InquiryActivity.this,
                                        getString(R.string.label_network_error_message), Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            showMessageDialog(ContextUtil.getInstance(InquiryActivity.this)
                                    .getLocalizedErrors(base.getMeta().getErrors()));
                            return;
                        }
                        // The success panel appears only for a 2xx reply.
                        showSendSucess();
                        Log.i(TAG, "onResponse:" + response.toString());
                    }

                    @Override
                    public void onFailure(Call<Base> call, Throwable t) {
                        afterSend();
                        Toast.makeText(InquiryActivity.this,
                                getString(R.string.label_network_error_message), Toast.LENGTH_LONG)
                                .show();
                    }
                });

    }

    /**
     * 显示发送成功界面
     */
    private void showSendSucess() {
        // clickClose checks this frame's visibility to decide where to go. Removing the navigation
        // icon leaves only that close handler as the way out.
        flSendSuccess.setVisibility(View.VISIBLE);

        TextView tvSuccess = findViewById(R.id.tv_send_success);
        tvSuccess.setText(getString(R.string.label_inquiry_complete_1) + "\n"
                + getString(R.string.label_inquiry_complete_2));

        toolbar.setNavigationIcon(null);
    }

    /**
     * 渲染邮箱
     */
    private void initEmail() {
        // An email passed in the intent wins; the user request is made only when the extra is
        // missing or empty.
        if (getIntent() != null) {
            email = getIntent().getStringExtra("inquiry_email");
            if (!StringUtil.isEmpty(email)) {
                etEmail.setText(email);
                return;
            }
        }
        // HTTP调用
        getPanelsiteService().getUser(
                Preference.getPanelsiteApiToken(getSharedPreferences()))
                .enqueue(new Callback<RentelixUser>() {

                    @Override
                    public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getData() != null) {

                            String emailData = response.body().getData().getEmail();

                            // The email is shown through MSG_SHOW_EMAIL. A failed or empty reply
                            // leaves the field blank, which the email check in clickSendInquiry
                            // then rejects.
                            Message message = new Message();
                            message.what = MSG_SHOW_EMAIL;
                            message.obj = emailData;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<RentelixUser> call, Throwable t) {
                    }

                });
    }

    private void afterSend() {
        progressBar.setVisibility(View.GONE);
        btnSendInquiry.setEnabled(true);
        // Empties the list so a later send that skips compression sends no files left over from an
        // earlier attempt.
        compressedFileList.clear();
    }

    private void beforeSend() {
        progressBar.setVisibility(View.VISIBLE);
        btnSendInquiry.setEnabled(false);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The email loads on its own path. Questions come either from the intent, with the view
        // built at once, or from the server, with the view built later by MSG_SHOW_CONTENT.
        initEmail();

        Intent intent = getIntent();
        if (intent != null) {
            // This local shadows the field; saveData assigns the field.
            Questions data = (Questions) intent.getSerializableExtra("inquiry_datas");
            if (data != null) {
                saveData(data);
                initView();
                return;
            }
        }

        obtainData();
    }

    /**
     * 保存数据
     *
     * @param data data
     */
    private void saveData(Questions data) {
        // A null argument keeps the previous data and category list, but the position is still
        // recomputed.
        if (data != null) {
            this.data = data;
            categoryList = data.getCategoryList();
        }
        selectCategoryPosition = getDefaultCategoryPosition();
    }

    /**
     * 获取数据
     */
    private void obtainData() {
        // 进度条展示
        progressBar.setVisibility(View.VISIBLE);
        // The spinner is hidden again in both callbacks.
        getPanelsiteService().getQuestions(
                Preference.getPanelsiteApiToken(getSharedPreferences()))
                .enqueue(new Callback<Questions>() {
                    @Override
                    public void onResponse(Call<Questions> call, Response<Questions> response) {

                        progressBar.setVisibility(View.GONE);

                        // 获取Data失败
                        if (!response.isSuccessful() || response.body() == null) {
                            // On this path saveData and initView are never reached, so no hint or
                            // grid is set up.
                            Toast.makeText(InquiryActivity.this,
                                    getString(R.string.label_error_message), Toast.LENGTH_LONG)
                                    .show();
                            return;
                        }

                        saveData(response.body());

                        // saveData runs before the message is queued, so initView reads the loaded
                        // questions.
                        mHandler.sendEmptyMessage(MSG_SHOW_CONTENT);
                    }

                    @Override
                    public void onFailure(Call<Questions> call, Throwable t) {

                        progressBar.setVisibility(View.GONE);

                        // 错误
                        Toast.makeText(InquiryActivity.this,
                                getString(R.string.label_network_error_message), Toast.LENGTH_LONG)
                                .show();
                    }
                });
    }

    /**
     * 展示分类选择
     */
    public void showCategorySelectorDialog() {
        // With no categories loaded, tapping the category row does nothing.
        if (categoryList == null || categoryList.size() == 0)
            return;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        String[] items = new String[categoryList.size()];
        for (int i = 0; i < categoryList.size(); i++) {
            items[i] = categoryList.get(i);
        }

        // The current position is preselected. A choice stores the position, re-arms the hint
        // switch, shows the name, empties the content field, discarding any typed text, and shows
        // that category's hint.
        builder.setSingleChoiceItems(items, selectCategoryPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {

                selectCategoryPosition = position;
                enableDisappear = true;

                String category = categoryList.get(position);
                // Looked up by category name, not by position.
                String placeHolder = getPlaceHolderByCategory(category);

                tvCategory.setText(category);
                etPlaceHolder.setText("");
                etPlaceHolder.setHintTextColor(getResources().getColor(R.color.colorTextGrey));
                etPlaceHolder.setHint(placeHolder);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 获取Placeholder
     *
     * @return placeholder
     */
    private String getDefaultPlaceHolder() {
        // Returns the placeholder of the first entry whose id is DEFAULT_CATEGORY_ID, or a fixed
        // hint when data is null or no entry matches.
        if (data == null) {
            return "문의 내용을 입력해주세요. (최대 1,000자 이내)";
        }

        for (int i = 0; i < data.size(); i++) {
            Questions.Data dataList = data.getData(i);
            if (dataList.getId() == DEFAULT_CATEGORY_ID) {
                return dataList.getPlaceholder();
            }
        }

        return "문의 내용을 입력해주세요. (최대 1,000자 이내)";
    }

    /**
     * 获取分类获取Placeholder
     *
     * @param selectCategory 分类名称
     * @return placeholder
     */
    private String getPlaceHolderByCategory(String selectCategory) {
        // The first entry whose category name equals the argument wins, so when two entries share
        // a name, the first entry's hint is used.
        if (data == null || selectCategory == null) {
            return "문의 내용을 입력해주세요. (최대 1,000자 이내)";
        }

        for (int i = 0; i < data.size(); i++) {
            Questions.Data d = data.getData(i);
            if (selectCategory.equals(d.getCategory())) {
                return d.getPlaceholder();
            }
        }
        return "문의 내용을 입력해주세요. (최대 1,000자 이내)";
    }

    /**
     * 获取默认选中的分类位置
     *
     * @return 位置
     */
    private int getDefaultCategoryPosition() {
        // With entry ids [3, 1, 2] this returns 1, the index of the first id equal to
        // DEFAULT_CATEGORY_ID; with no match or no data it returns 0.
        if (data == null) {
            return 0;
        }

        for (int i = 0; i < data.size(); i++) {
            Questions.Data dataList = data.getData(i);
            if (dataList.getId() == DEFAULT_CATEGORY_ID) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取默认的分类
     *
     * @return 分类名称
     */
    private String getDefaultCategory() {
        // The empty-string fallback leaves the category text empty, and clickSendInquiry then
        // refuses to send until a category is chosen.
        if (data == null) {
            return "";
        }

        for (int i = 0; i < data.size(); i++) {
            Questions.Data dataList = data.getData(i);
            if (dataList.getId() == DEFAULT_CATEGORY_ID) {
                return dataList.getCategory();
            }
        }

        return "";
    }

    /**
     * 显示软键盘
     */
    private void showSoftKeyBoard() {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED with toggleSoftInput opens the keyboard when it is hidden.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 选择图片后回调
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        // REQUEST_CODE is 1, the same value oplenImageSelectPage passes as 0x01.
        switch (requestCode) {
            case REQUEST_CODE:
                if (data == null) {
                    break;
                }
                ClipData clipData = data.getClipData();
                // clipData == null，代表选中发送一张图片
                if (clipData == null) {
                    // Inserting at size - 1 puts the new image just before the "+" slot: [A, +]
                    // becomes [A, B, +].
                    Uri uri = data.getData();
                    addImageToGridView(imageList.size() - 1, uri);
                    break;
                }

                // 选中发送二张以上图片
                if (clipData.getItemCount() > 1) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        Uri uri = clipData.getItemAt(i).getUri();
                        addImageToGridView(imageList.size() - 1, uri);
                    }
                } else if (clipData.getItemCount() == 1) {
                    // Some pickers return a ClipData even for a single image, so the one-item case
                    // is handled too.
                    Uri uri = clipData.getItemAt(0).getUri();
                    addImageToGridView(imageList.size() - 1, uri);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加图片 ( Util )
     *
     * @param index index
     * @param uri   uri
     */
    private void addImage(int index, Uri uri) {
        // The URI and the bitmap are inserted at the same index, which keeps the two lists aligned
        // for removeImage.
        if (imageList != null) {
            uriList.add(index, uri);
        }

        if (uriList != null) {
            // getBitmapFromUri can return null, and that null is stored as the entry.
            imageList.add(index, getBitmapFromUri(uri));
        }
    }

    /**
     * 添加图片 ( UI )
     *
     * @param index index
     * @param uri   uri
     */
    private void addImageToGridView(int index, Uri uri) {

        if (imageList != null && imageGridViewAdapter != null) {

            // A full grid rejects the image with an alert, but the adapter is still refreshed
            // below.
            if (imageGridViewAdapter.isFull()) {
                // 显示错误
                showAlertDialog(R.string.label_inquiry_error_attach_count);
            } else {
                addImage(index, uri);
            }

            // 图片超过五张，移除"+"图片
            if (imageList.size() > 5) {
                // When the fifth image is added, the list holds five images plus "+", six entries.
                // The trailing "+" slot is dropped, and the adapter is marked full.
                imageList.remove(imageList.size() - 1);
                imageGridViewAdapter.setFull(true);
            }

            // The adapter is handed the list again and redrawn after each change.
            imageGridViewAdapter.setImageList(imageList);
            imageGridViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 把Uri转换成 Bitmap
     *
     * @param uri uri
     * @return bitmap
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        // Try-with-resources closes the stream. FileNotFoundException is an IOException, so
        // content that cannot be opened also gives null.
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取加号图片
     *
     * @return bitmap
     */
    private Bitmap getPlusImage() {
        // Used to put the "+" cell back when an image is removed from a full grid.
        return BitmapFactory.decodeResource(getResources(), R.drawable.ic_attach_plus);
    }

    /**
     * 展示图片选择GridView
     */
    private void showImageGridView() {
        // Creates fresh lists, with one null entry standing for the "+" cell.
        imageList = new ArrayList<>();
        uriList = new ArrayList<>();
        // 显示加号图标
        imageList.add(null);
        imageGridViewAdapter.setImageList(imageList);

        DisplayMetrics dm = new DisplayMetrics();
        // On API 17 and later, getRealMetrics includes areas covered by system bars; older devices
        // use the plain metrics.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        // With spacing 60px and margins 120px on a 1080px screen, contentWidth is 900 and
        // itemWidth 180. That width becomes the grid height, so the five columns fit in one row of
        // that height.
        int spacing = ContextUtil.dp2px(20, this);
        int contentMargin = ContextUtil.dp2px(40, this); //左右各20dp
        int contentWidth = dm.widthPixels - contentMargin - spacing;
        int itemWidth = contentWidth / 5;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dm.widthPixels, itemWidth);
        params.addRule(RelativeLayout.BELOW, R.id.tv_attach_image);
        params.setMargins(0, ContextUtil.dp2px(7, this), 0, 0);
        gridView.setNumColumns(5);

        gridView.setLayoutParams(params);
        // 图片每离间距
        gridView.setHorizontalSpacing(spacing / 4);
        gridView.setAdapter(imageGridViewAdapter);
    }

    /**
     * 图片删除
     *
     * @param index index
     */
    private void deleteImageFromGridView(int index) {

        // Nothing is removed before the grid has been built.
        if (imageList == null || imageGridViewAdapter == null) {
            return;
        }

        // 删除图片后 列表长度小于五 且 最后一张是白色的图片 增加加号图片
        if (imageList.size() == 5 && imageGridViewAdapter.isFull()) {
            // From a full grid [A, B, C, D, E], deleting index 2 first appends "+" to give six
            // entries, then removal gives [A, B, D, E, +].
            imageList.add(getPlusImage());
        }
        removeImage(index);
        // After any removal the grid has room again, so it is marked not full.
        imageGridViewAdapter.setFull(false);
        imageGridViewAdapter.setImageList(imageList);
        imageGridViewAdapter.notifyDataSetChanged();
    }

    /**
     * 删除图片
     *
     * @param mViewPosition index
     */
    private void removeImage(int mViewPosition) {
        if (uriList != null) {
            // The same index is removed from both lists to keep them aligned.
            uriList.remove(mViewPosition);
        }

        if (imageList != null) {
            imageList.remove(mViewPosition);
        }
    }

    private void updateImageToGridView() {
        // Storage permission is checked before the picker opens. If the request is denied, the
        // callback leaves it empty and the picker does not open.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        boolean isHasStorage = checkoutPermission(permissions);
        // 需要获取权限
        if (!isHasStorage) {
            requestPermission(permissions, new onRequestPermissionCallback() {
                @Override
                public void onGranted(String[] permissions) {
                    oplenImageSelectPage();
                }

                @Override
                public void onDenied(String[] permissions) {

                }
            });
        } else {
            oplenImageSelectPage();
        }
    }

    private void oplenImageSelectPage() {
        // 打开图库
        Intent intent_ = new Intent(Intent.ACTION_GET_CONTENT);
        // Multiple selection is requested on API 18 and later, which is why onActivityResult also
        // reads ClipData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent_.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent_.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent_, 0x01);
    }

    /**
     * 转换UI为Multi格式
     *
     * @param imageList 图片列表
     * @return MultipartBody
     */
    public MultipartBody filesToMultipartBody(List<File> imageList) {
        // Each file becomes a part named attachment1, attachment2 and so on, with its file name
        // and type image/png; the category, email and content text parts follow. With an empty
        // list, only the three text parts are sent.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // MediaType.parse() 里面是上传的文件类型。
        for (int i = 0; i < imageList.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), imageList.get(i));
            builder.addFormDataPart("attachment" + (i + 1), imageList.get(i).getName(), body);
        }
        builder.addFormDataPart("category", String.valueOf(tvCategory.getText()));
        builder.addFormDataPart("email", String.valueOf(etEmail.getText()));
        builder.addFormDataPart("content", String.valueOf(etPlaceHolder.getText()));

        // FORM makes the body multipart/form-data.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    public void showAlertDialog(int stringId) {
        // Single-button alert used for every validation and limit message; OK only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(stringId));
        builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void setToolbar() {
        // Makes the toolbar the action bar with a back icon. The navigation tap finishes this
        // screen with no transition animation.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InquiryActivity.this.finish();
                InquiryActivity.this.overridePendingTransition(0, 0);
            }
        });
    }
}
