/*
 * Edits one text field of the profile, chosen by the "type" extra: nickname, real name or ID
 * number. The type sets the title, hint and tip, and any old value from extra "title" is
 * prefilled. On save the text is checked for its type and returned in extra "title". The two
 * identity fields are also stored in SPUtils before the activity finishes.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;

/**
 * 编辑一项文字资料：type "1" 昵称，"6" 实名姓名，"7" 身份证号
 * 保存后 RESULT_OK，结果放在 extra "title"；实名的两项同时存入 SPUtils "houseName"/"houseId"（HouseInfoActivity 从那里读）
 */
public class NicknameSettingActivity extends NewBaseActivity {
    public static final String TYPE_NICKNAME = "1";
    public static final String TYPE_HOUSE_NAME = "6";
    /**
     * Any type other than these two, including a missing one, is treated as a nickname.
     */
    public static final String TYPE_HOUSE_ID = "7";

    private EditText etNickname;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname_setting;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        LinearLayout statusBarView = findViewById(R.id.statusBarView);
        TextView txtTitle = findViewById(R.id.txt_title);
        TextView txtRight = findViewById(R.id.txt_right);
        TextView tvTip = findViewById(R.id.tv_nickname_tip);
        etNickname = findViewById(R.id.et_nickname);
        ImmersionBarUtils.initStatusBarView(this, statusBarView);

        type = getIntent().getStringExtra("type");
        if (TYPE_HOUSE_NAME.equals(type)) {
            txtTitle.setText("姓名");
            etNickname.setHint("请输入真实姓名");
            tvTip.setText("请填写与身份证一致的姓名");
        } else if (TYPE_HOUSE_ID.equals(type)) {
            txtTitle.setText("身份证号");
            etNickname.setHint("请输入身份证号");
            tvTip.setText("请填写18位身份证号");
        } else {
            txtTitle.setText("昵称");
            etNickname.setHint("请输入昵称");
            tvTip.setText("昵称不超过16个字");
        }
        String old = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(old)) {
            etNickname.setText(old);
            // Puts the cursor after the prefilled text so the user can keep typing or delete from
            // the end.
            etNickname.setSelection(old.length());
        }

        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");
        txtRight.setOnClickListener(v -> save());
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }

    private void save() {
        // Validation runs on the trimmed text, so leading or trailing spaces neither count toward
        // limits nor get saved.
        String text = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            CommonUtils.showToast("内容不能为空", mContext);
            return;
        }
        if (TYPE_HOUSE_ID.equals(type)) {
            // Accepts exactly 18 characters: 17 digits, then a digit or X/x. A 15-digit number is
            // rejected.
            if (!text.matches("\\d{17}[\\dXx]")) {
                CommonUtils.showToast("请输入正确的身份证号", mContext);
                return;
            }
            // Upper-casing means a trailing x is saved and returned as X.
            text = text.toUpperCase();
            // Stored right away, so the value persists even if the caller ignores the result.
            SPUtils.getInstance().put("houseId", text);
        } else if (TYPE_HOUSE_NAME.equals(type)) {
            SPUtils.getInstance().put("houseName", text);
        } else if (text.length() > 16) {
            CommonUtils.showToast("昵称不超过16个字", mContext);
            return;
        }
        Intent data = new Intent();
        data.putExtra("title", text);
        setResult(RESULT_OK, data);
        finish();
    }
}
