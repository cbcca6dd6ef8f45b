/*
 * Shows a dialog with five optional action buttons and a cancel button, and passes each tap to one
 * method of an OnSelectListener. The constructor inflates the layout and wires every button to
 * this dialog's onClick, so showButton can be called at any point afterwards to choose which
 * actions appear. onClick maps the tapped view id to the matching callback and then dismisses. The
 * listener must be set with setOnSelectListener before showing, because each case calls back and
 * dismisses only when a listener is present.
 */
package dahe.cn.dahelive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import dahe.cn.dahelive.R;

public class HandlerDialog extends Dialog implements View.OnClickListener{

    /**
     * These are kept as fields so showButton can change their visibility later. The cancel button
     * stays a local because it is never hidden.
     */
    private Button btnOne,btnTwo,btnThree,btnDelete,btnRecord;

    public HandlerDialog(@NonNull Context context) {
        super(context,R.style.recommend_dialog);
        setContentView(R.layout.dialog_handler);
        initView();
    }

    private void initView(){
        btnOne = findViewById(R.id.btn_one);
        btnTwo = findViewById(R.id.btn_two);
        btnThree = findViewById(R.id.btn_three);
        btnDelete = findViewById(R.id.btn_delete);
        btnRecord = findViewById(R.id.btn_record);
        Button btnCancle = findViewById(R.id.btn_cancle);
        // An outside tap cancels the dialog without calling any listener method, unlike the cancel
        // button, which calls cancel().
        this.setCanceledOnTouchOutside(true);
        btnCancle.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
    }

    /**
     * Each flag maps to one button: true shows it, and false sets GONE so the remaining buttons
     * close up the gap. For example, showButton(true,false,false,true,false) leaves only the first
     * option and delete visible, plus cancel, which this method never touches.
     */
    public void showButton(boolean one,boolean two,boolean three,boolean delete,boolean record){
        if(one){
            btnOne.setVisibility(View.VISIBLE);
        }else {
            btnOne.setVisibility(View.GONE);
        }
        if (two){
            btnTwo.setVisibility(View.VISIBLE);
        }else {
            btnTwo.setVisibility(View.GONE);
        }
        if (three){
            btnThree.setVisibility(View.VISIBLE);
        }else {
            btnThree.setVisibility(View.GONE);
        }
        if (delete){
            btnDelete.setVisibility(View.VISIBLE);
        }else {
            btnDelete.setVisibility(View.GONE);
        }
        if (record){
            btnRecord.setVisibility(View.VISIBLE);
        }else {
            btnRecord.setVisibility(View.GONE);
        }
        // The bottom-line background is applied to delete only when delete and record are both
        // visible.
        if (delete&&record){
            btnDelete.setBackgroundResource(R.drawable.button_bottom_line);
        }
    }

    @Override
    public void onClick(View v) {
        // The switch dispatches on the view id. Ids not wired in initView fall into default and do
        // nothing.
        switch (v.getId()){
            case R.id.btn_cancle:
                if(listener!=null){
                    listener.cancel();
                    dismiss();
                }
                break;
            case R.id.btn_one:
                if(listener!=null){
                    listener.selectOne();
                    dismiss();
                }
                break;
            case R.id.btn_two:
                if(listener!=null){
                    listener.selectTwo();
                    dismiss();
                }
                break;
            case R.id.btn_three:
                if(listener!=null){
                    listener.selectThree();
                    dismiss();
                }
                break;
            case R.id.btn_delete:
                if(listener!=null){
                    listener.selectDelete();
                    dismiss();
                }
                break;
            case R.id.btn_record:
                if(listener!=null){
                    listener.selectRecord();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * This field is public and can be assigned directly or through setOnSelectListener. It is null
     * until then.
     */
    public OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener){
        this.listener = listener;
    }

    /**
     * There is one callback per button. cancel() runs only for the cancel button, not for a back
     * press or an outside tap.
     */
    public interface OnSelectListener{
        void selectOne();
        void selectTwo();
        void selectThree();
        void selectDelete();
        void selectRecord();
        void cancel();
    }
}
