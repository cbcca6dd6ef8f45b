/*
 * Shows a modal prompt with a title, a message and two buttons, and reports which button was
 * tapped through OnTipsClickListener. newInstance stores the two texts in the fragment arguments,
 * onCreateView reads them back into the layout, and onActivityCreated sizes and styles the window
 * and blocks the back key. Outside touches are switched off and back is consumed, so on the user's
 * side only a tap on either button closes it. onClick notifies the listener and then dismisses.
 */
package dahe.cn.dahelive.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;

public class TipsDialog extends DialogFragment implements View.OnClickListener {

    private String title;
    private String content;
    private OnTipsClickListener onTipsClickListener;

    /**
     * The keys "title" and "Content" must match the ones onCreateView reads. Arguments survive the
     * fragment being recreated, unlike plain fields.
     */
    public static TipsDialog newInstance(String title, String context) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("Content", context);
        TipsDialog fragment = new TipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tips, container);
        TextView cancle_tv = v.findViewById(R.id.left_tv);
        TextView confirm_tv = v.findViewById(R.id.right_tv);
        TextView desc_tv = v.findViewById(R.id.desc_tv);
        TextView title_tv = v.findViewById(R.id.title_tv);
        confirm_tv.setOnClickListener(this);
        cancle_tv.setOnClickListener(this);
        // Missing or null arguments fall back to empty strings, so the text views show blank text
        // instead of failing.
        title = getArguments().getString("title", "");
        content = getArguments().getString("Content", "");
        desc_tv.setText(content);
        title_tv.setText(title);
        return v;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.left_tv) {
            if(onTipsClickListener!=null)
                onTipsClickListener.onCancle();
        }
        else if(view.getId() == R.id.right_tv) {
            if(onTipsClickListener!=null)
                onTipsClickListener.onConfirm();
        }
        // Dismissal follows every click this fragment handles, with or without a listener, and
        // runs after the callback.
        dismiss();
    }

    public interface OnTipsClickListener{
        void onCancle();

        void onConfirm();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),android.R.color.transparent));
        int contextRect = getContextRect(getActivity());
        // Width is 80% of the screen width, truncated, so 1080 px gives 864 px. Height is the
        // activity's visible frame height, or MATCH_PARENT when that height is 0.
        window.setLayout((int) (CommonUtils.getScreenWidth(getActivity()) * 0.8), contextRect == 0 ? WindowManager.LayoutParams.MATCH_PARENT : contextRect);
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returning true consumes both the down and the up event of the back key, so back
                // never closes the dialog. Other keys keep their default handling.
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Returns the height in pixels of the activity's visible display frame, the part of its window
     * not covered by system decorations.
     */
    private int getContextRect(Activity context) {
        Rect rect = new Rect();
        View view = context.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * The listener is a plain field, so it is not restored when the fragment is recreated; in that
     * case a click only dismisses.
     */
    public void setOnTipsClickListener(OnTipsClickListener onTipsClickListener) {
        this.onTipsClickListener = onTipsClickListener;
    }
}
