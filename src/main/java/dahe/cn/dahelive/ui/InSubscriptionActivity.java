/*
 * Offers three applicant kinds and opens ApplySubscription with a "role" extra: 1 for the
 * enterprise button, 2 for institutions, 3 for individuals. All three use request code 155456.
 * When that screen returns 991056 for this request, this activity passes result 6321 to its own
 * caller and closes.
 */
package dahe.cn.dahelive.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.view.View;
import android.widget.RelativeLayout;

import dahe.cn.dahelive.BaseTransparentStatebarActivity;
import dahe.cn.dahelive.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class InSubscriptionActivity extends BaseTransparentStatebarActivity {

    @ViewInject(R.id.insubscription_relative_top)
    RelativeLayout mRelativeTop;

    @ViewInject(R.id.insubscription_linear)
    RelativeLayout mRelativeBackg;

    private Intent intent;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insubscription);
        x.view().inject(this);
        // A single Intent is built once and reused. Each tap overwrites its "role" extra before
        // launching, so the latest button decides the role.
        intent =new Intent(this,ApplySubscription.class);
    }
    private void initView() {
    }

    @Event({R.id.insubscription_img_back,R.id.insubscription_img_enterprises_in,R.id.insubscription_img_individuals_in,R.id.insubscription_img_institutions_in})
    private void onClick(View v){
            switch (v.getId()){
                case R.id.insubscription_img_back:
                    finish();
                    break;
                case R.id.insubscription_img_enterprises_in:
                    intent.putExtra("role",1);
                    startActivityForResult(intent,155456);
                    break;
                case R.id.insubscription_img_institutions_in:
                    intent.putExtra("role",2);
                    startActivityForResult(intent,155456);
                    break;
                case R.id.insubscription_img_individuals_in:
                    intent.putExtra("role",3);
                    startActivityForResult(intent,155456);
                    break;
            }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Any other result, such as leaving ApplySubscription with back,
        // keeps this screen open.
        if(requestCode==155456&&resultCode==991056){
            // Sends an empty Intent, so the caller gets only result code 6321.
            setResult(6321,new  Intent());
            finish();
        }
    }
}
