/*
 * Shows one 三进三帮 record for viewing. The id from the intent extra "id" is sent with the stored
 * token in a GET, and a success reply is parsed into mBean. The callback then posts message 2 to
 * mHandler, whose setData copies mBean's fields into text views and loads up to three photo
 * thumbnails with Picasso. Tapping a thumbnail opens that photo in CheckPhotoDialog, picked by its
 * index in mBean's URL list. The submit button is hidden, and the delete markers are hidden at
 * setup and again on every thumbnail tap.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.ImageUri2;
import com.evderex.sunshinepovertyalleviation.bean.SjsbDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.CheckPhotoDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SjsbDetailActivity2 extends MyBaseActivity {

    private ImageView back;
    /**
     * Static fields, overwritten by each initView with the current screen's views.
     */
    private static ImageView im_gh_photo_first, im_gh_photo_two, im_gh_photo_three;
    /**
     * Handles message 0 by opening chooseSjsbphotoActivity with "mid" set to "0", message 2 by
     * filling the views from mBean, and message 6 by closing the screen; getData's success path
     * posts 2.
     */
    public Handler mHandler;
    private TextView title, release, et_gb, et_bfdd;
    private SearchSelectDialog3 mDialog;
    private LoadingDialog Dialog;
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍摄照片
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private File tempFile;
    private SharedPreferences prefs;
    /**
     * Static, so one id is shared by all instances; initView overwrites it from the launching
     * intent, and getData sends it.
     */
    public static String mId = "";
    public static Bitmap newbitmap;
    public static String NewBitmapUrl = "dwpxImage";
    private int code = 0;
    private TextView et_sj, et_dd, et_zfqk, et_bbqk, tv_zwtp;
    /**
     * Starts as an empty bean, so it is not null before the reply arrives; a successful parse
     * replaces it.
     */
    private SjsbDetailBean mBean = new SjsbDetailBean();
    private ImageView iv_delete_one, iv_delete_two, iv_delete_three;
    private boolean isFristTime = true;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Each thumbnail case hides all three delete markers, then opens the photo at its own
            // position only when the list is long enough. The first needs size > 0, the second > 1
            // and the third > 2, so tapping a slot with no URL only hides the markers.
            case R.id.im_gh_photo_first:
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(SjsbDetailActivity2.this, mBean.getMurllist().get(0).getImageUri());
                    dialog.show();
                    // The dialog's single callback just closes it.
                    dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
                        @Override
                        public void dosn() {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.im_gh_photo_two:
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                if (mBean.getMurllist() != null && mBean.getMurllist().size() > 1) {
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(SjsbDetailActivity2.this, mBean.getMurllist().get(1).getImageUri());
                    dialog.show();
                    dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
                        @Override
                        public void dosn() {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.im_gh_photo_three:
                iv_delete_one.setVisibility(View.GONE);
                iv_delete_two.setVisibility(View.GONE);
                iv_delete_three.setVisibility(View.GONE);
                if (mBean.getMurllist() != null && mBean.getMurllist().size() > 2) {
                    final CheckPhotoDialog dialog = new CheckPhotoDialog(SjsbDetailActivity2.this, mBean.getMurllist().get(2).getImageUri());
                    dialog.show();
                    dialog.setOnClickListener(new CheckPhotoDialog.OnClickListenerInterface() {
                        @Override
                        public void dosn() {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            // Taps on the delete markers, et_sj, et_bfdd and the hidden release button end here
            // and do nothing.
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除窗体标题（自带actionbar）
        setContentView(R.layout.activity_sjsb_detail2);
        prefs = PreferenceManager.getDefaultSharedPreferences(SjsbDetailActivity2.this);
        // mId takes the launching intent's "id" extra, which is the value getData sends.
        mId = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        back.setOnClickListener(this);
        title.setText("三进三帮详情");
        release.setText("提交");
        // Submit is labelled but hidden, which leaves this screen view-only.
        release.setVisibility(View.GONE);
        release.setOnClickListener(this);
        et_gb = (TextView) findViewById(R.id.et_gb);
        et_bfdd = (TextView) findViewById(R.id.et_bfdd);
        et_sj = (TextView) findViewById(R.id.et_sj);
        et_dd = (TextView) findViewById(R.id.et_dd);
        et_zfqk = (TextView) findViewById(R.id.et_zfqk);
        et_bbqk = (TextView) findViewById(R.id.et_bbqk);

        tv_zwtp = (TextView) findViewById(R.id.tv_zwtp);
        // The no-photo note starts hidden; setData shows it only when the URL list is null or
        // empty.
        tv_zwtp.setVisibility(View.GONE);
        et_sj.setOnClickListener(this);
        et_bfdd.setOnClickListener(this);

        im_gh_photo_first = (ImageView) findViewById(R.id.im_gh_photo_first);
        im_gh_photo_two = (ImageView) findViewById(R.id.im_gh_photo_two);
        im_gh_photo_three = (ImageView) findViewById(R.id.im_gh_photo_three);
        iv_delete_one = (ImageView) findViewById(R.id.iv_delete_one);
        iv_delete_two = (ImageView) findViewById(R.id.iv_delete_two);
        iv_delete_three = (ImageView) findViewById(R.id.iv_delete_three);
        im_gh_photo_first.setOnClickListener(this);
        im_gh_photo_two.setOnClickListener(this);
        im_gh_photo_three.setOnClickListener(this);
        iv_delete_one.setOnClickListener(this);
        iv_delete_two.setOnClickListener(this);
        iv_delete_three.setOnClickListener(this);
        // Delete markers start hidden, and each thumbnail tap hides them again.
        iv_delete_one.setVisibility(View.GONE);
        iv_delete_two.setVisibility(View.GONE);
        iv_delete_three.setVisibility(View.GONE);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        Intent intent = new Intent(SjsbDetailActivity2.this, chooseSjsbphotoActivity.class);
                        intent.putExtra("mid", "0");
                        startActivity(intent);
                        break;
                    case 2:
                        setData();
                        break;
                    case 6:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };

    }

    @Override
    protected void initData() {
        // Loads the record named by mId; the views stay empty until the reply is handled.
        getData();
    }

    private void getData() {
        // Each request creates a new loading dialog in the field, and the callback paths below
        // dismiss it.
        Dialog = new LoadingDialog(SjsbDetailActivity2.this, "获取数据中...");
        Dialog.show();
        RequestParams rp = new RequestParams();
        rp.add("token", prefs.getString("token", ""));
        rp.add("id", mId);
        new AsyncHttpClient().get(Globle.getSjsbhdDetail, rp,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            // Code 0 means success and the record is under "result"; other codes
                            // are turned into a message by getValue.toFormartHttp.
                            if (response.getInt("code") == 0) {
                                mBean = ParseJson.getsjsbDetail(response.getJSONObject("result"));
                                if (mBean != null) {
                                    Dialog.dismiss();
                                    // Filling the views goes through the handler as message 2, so
                                    // setData runs from the main thread's message queue after this
                                    // callback returns.
                                    mHandler.sendEmptyMessage(2);
                                }
                            } else {
                                Dialog.dismiss();
                                showShort(getValue.toFormartHttp(response
                                        .getInt("code")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        // On network failure the dialog is closed and a generic fetch-failed toast
                        // is shown; the views keep what they held.
                        Dialog.dismiss();
                        showShort("获取数据失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        // JSON-body failures take the same path as string-body ones, with the body
                        // passed as null.
                        onFailure(statusCode, headers, (String) null, throwable);
                    }
                });
    }
    @Override
    protected void initListener() {
    }

    /**
     * Holds the record's help id, copied from mBean in setData.
     */
    private String ddCode = "";

    /**
     * Copies the six text fields from mBean, then shows one, two or three thumbnails according to
     * the URL list size and hides the unused slots; a null or empty list hides all three slots and
     * shows the no-photo note.
     */
    private void setData() {
        ddCode = mBean.getHelpId();
        et_gb.setText(mBean.getThreename());
        et_bfdd.setText(mBean.getHelpname());
        et_sj.setText(mBean.getSj());
        et_dd.setText(mBean.getDd());
        et_zfqk.setText(mBean.getZfqk());
        et_bbqk.setText(mBean.getBbqk());
        if (mBean.getMurllist() != null && mBean.getMurllist().size() > 0) {
            tv_zwtp.setVisibility(View.GONE);
            if (mBean.getMurllist().size() == 1) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.GONE);
                im_gh_photo_three.setVisibility(View.GONE);
                // Each thumbnail is resized to 50×50 and center-cropped; the register icon is
                // shown while loading and stays if the load fails.
                Picasso.with(SjsbDetailActivity2.this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50)
                        .centerCrop().placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register).into(im_gh_photo_first);
            } else if (mBean.getMurllist().size() == 2) {
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.GONE);
                Picasso.with(SjsbDetailActivity2.this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50)
                        .centerCrop().placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register).into(im_gh_photo_first);
                Picasso.with(SjsbDetailActivity2.this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50)
                        .centerCrop().placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register).into(im_gh_photo_two);
            } else if (mBean.getMurllist().size() == 3) {
                // With three URLs all slots are visible, and each gets the image at its own index.
                im_gh_photo_first.setVisibility(View.VISIBLE);
                im_gh_photo_two.setVisibility(View.VISIBLE);
                im_gh_photo_three.setVisibility(View.VISIBLE);
                Picasso.with(SjsbDetailActivity2.this).load(mBean.getMurllist().get(0).getImageUri()).resize(50, 50)
                        .centerCrop().placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register).into(im_gh_photo_first);
                Picasso.with(SjsbDetailActivity2.this).load(mBean.getMurllist().get(1).getImageUri()).resize(50, 50)
                        .centerCrop().placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register).into(im_gh_photo_two);
                Picasso.with(SjsbDetailActivity2.this).load(mBean.getMurllist().get(2).getImageUri()).resize(50, 50)
                        .centerCrop().placeholder(R.drawable.icon_register)
                        .error(R.drawable.icon_register).into(im_gh_photo_three);
            }
        } else {
            // No photos: of the photo area, only the note is visible.
            tv_zwtp.setVisibility(View.VISIBLE);
            im_gh_photo_first.setVisibility(View.GONE);
            im_gh_photo_two.setVisibility(View.GONE);
            im_gh_photo_three.setVisibility(View.GONE);
        }
    }
}
