/*
 * Shows or collects a user's name and ID-card number for real-name verification, switching between
 * a read-only mode and an editable mode based on the "isHaveHouse" intent extra. In read-only mode
 * the two rows are filled from the passed HouseInfo, the save button is hidden and row taps do
 * nothing. In editable mode each row tap opens NicknameSettingActivity for a result, and
 * onActivityResult reads the edited value back from SPUtils. Save opens a confirmation dialog, and
 * editHouseInfo then validates both rows and posts them as JSON through RetrofitManager. Only a
 * state of 1 in the reply closes the screen.
 */
package dahe.cn.dahelive.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvotor.library.base.XDBaseActivity;
import cn.cyvotor.library.widegts.XDRowLayout;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.HouseInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 实名认证
 */
public class HouseInfoActivity extends XDBaseActivity{
    /**
     * Status bar spacer; it is looked up in initView and then handed to ImmersionBarUtils.
     */
    LinearLayout mStatusBarView;


    private XDRowLayout mWrHouseName;
    private XDRowLayout mWrHouseId;
    /**
     * Mode flag read once from the intent; true means an existing record is only displayed, never
     * edited or submitted.
     */
    private boolean isHaveHouse = false;

    /**
     * Request codes that let onActivityResult tell which editor returned; each is also the row the
     * returned value goes into.
     */
    private static final int HOUSE_NAME = 0x1001;
    private static final int HOUSE_ID = 0x1002;
    /**
     * Only read in editable mode; both are copied unchanged into the submit JSON, and code
     * defaults to 0 when the extra is absent.
     */
    private String phone;
    private int code;
    private TextView txtRight,txtTitle;
    private LinearLayout llBack;
    private HouseInfo houseInfo;


    @Override
    public void initViewsAndEvents() {
        // Views are found by id here because the ButterKnife binding for this class attaches click
        // listeners only and fills no fields, so this must run before any view field is used.
        initView();
        ImmersionBarUtils.initStatusBarView(this,mStatusBarView);
        txtTitle.setText("实名认证");
        isHaveHouse = getIntent().getBooleanExtra("isHaveHouse",false);
        if (isHaveHouse){
            houseInfo= (HouseInfo) getIntent().getSerializableExtra("data");
            mWrHouseName.setRightText(houseInfo.getUserName());
            mWrHouseId.setRightText(houseInfo.getUserIdcard());
            // Hiding the save button is what makes read-only mode unsubmittable, since txt_right
            // is the only path to editHouseInfo.
            txtRight.setVisibility(View.GONE);
        }else {
             phone = getIntent().getStringExtra("phone");
             code = getIntent().getIntExtra("code",0);
            txtRight.setVisibility(View.VISIBLE);
             txtRight.setText("保存");
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the row as it was; only RESULT_OK updates it.
        if (resultCode == RESULT_OK) {
            if (requestCode == HOUSE_NAME) {
                // The edited value is taken from shared preferences rather than from the result
                // Intent, so the editor must have stored "houseName" (or "houseId" below) before
                // returning.
                String houseName = SPUtils.getInstance().getString("houseName");
                mWrHouseName.setRightText(houseName);
            } else if (requestCode == HOUSE_ID) {

                String houseId = SPUtils.getInstance().getString("houseId");
                mWrHouseId.setRightText(houseId);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding attaches the four click listeners that route to onViewClicked.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * One handler for all four clickable views, dispatched on the view id.
     */
    @OnClick({R.id.wr_house_name, R.id.wr_house_id, R.id.txt_right, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wr_house_name://名称
                LogUtils.d("isHaveHouse"+isHaveHouse);
                // In read-only mode the tap is logged and ignored.
                if (!isHaveHouse){
                    Intent intent = new Intent(mContext, NicknameSettingActivity.class);
                    intent.putExtra("type", NicknameSettingActivity.TYPE_HOUSE_NAME);
                    // The row's current text goes over as "title" together with the phone, so the
                    // editor receives the existing value.
                    intent.putExtra("title", mWrHouseName.getRightText());
                    intent.putExtra("phone",phone);
                    startActivityForResult(intent, HOUSE_NAME);
                }
                break;
            case R.id.wr_house_id://身份证
                if (!isHaveHouse){
                    Intent intent1 = new Intent(mContext, NicknameSettingActivity.class);
                    intent1.putExtra("type", NicknameSettingActivity.TYPE_HOUSE_ID);
                    intent1.putExtra("title", mWrHouseId.getRightText());
                    intent1.putExtra("phone",phone);
                    startActivityForResult(intent1, HOUSE_ID);
                }
                break;
            case R.id.txt_right:
                // Submission is gated behind a confirm dialog because the message warns the data
                // cannot be changed afterwards; only the positive button reaches editHouseInfo.
                AlertDialog dialog = new AlertDialog.Builder(this.mContext).setTitle("")
                        .setMessage("此信息一旦提交不可更改,是否确认提交")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                editHouseInfo();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();
                // getButton returns the buttons only once the dialog has been shown, so the
                // colours are set after show().
                Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btn.setTextColor(getResources().getColor(R.color.color_FF333333));
                Button btn1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                btn1.setTextColor(getResources().getColor(R.color.color_FF999999));
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Validates both rows, builds the JSON body and posts it; returns early with a toast if either
     * row is empty.
     */
    private void editHouseInfo() {
        if (mWrHouseName.getRightText().equals("")){
            CommonUtils.showToast("名称不能为空",mContext);
            return;
        }
        if (mWrHouseId.getRightText().equals("")){
            CommonUtils.showToast("身份证不能为空",mContext);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Body fields: the application's user id, the phone and code from the intent, and the two
        // row texts.
        jsonObject.put("userId", BaseApplication.getUserId_2());
        jsonObject.put("userPhone", phone);
        jsonObject.put("userName", mWrHouseName.getRightText());
        jsonObject.put("userIdcard", mWrHouseId.getRightText());
        jsonObject.put("code", code);
        LogUtils.d("editHouseInfo");
        // The request is made on the io scheduler and its result delivered on the main thread, so
        // the toasts and finish() in the observer run on the UI thread.
        RetrofitManager.getService()
                .saveInfo("YOUR_SIGN_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to the base activity's addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult baseGenericResult) {
                        // Only state 1 counts as success and closes the screen; any other state
                        // keeps it open so the user can confirm again.
                        if (baseGenericResult.getState() == 1) {
                            CommonUtils.showToast("提交成功", HouseInfoActivity.this);
                            finish();
                        } else {
                            CommonUtils.showToast("提交失败,请稍后重试", mContext);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors show the same retry message as a non-1 state.
                        CommonUtils.showToast("提交失败,请稍后重试", mContext);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public Object initPresenter() {
        // No presenter is used; all logic lives in the activity.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_houseinfo;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    /**
     * Looks up every view this class uses; it is called from both onCreate and initViewsAndEvents.
     */
    private void initView() {
        mWrHouseName = (XDRowLayout) findViewById(R.id.wr_house_name);
        mWrHouseId = (XDRowLayout) findViewById(R.id.wr_house_id);
        mStatusBarView = (LinearLayout) findViewById(R.id.statusBarView);
        txtRight = (TextView) findViewById(R.id.txt_right);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        llBack = (LinearLayout) findViewById(R.id.ll_back);

    }
}
