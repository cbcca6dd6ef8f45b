/*
 * Shows a bottom sheet two thirds of the screen tall that lists comments for a news item, loaded
 * ten at a time from getNewsCommentsList. The ids and comment count arrive as fragment arguments.
 * onViewCreated builds the list, requests page 0 and wires load-more to request the next page.
 * Tapping the input row opens SendNewsVideoCommentDialog as a child fragment, and its refresh
 * callback reloads from page 0. Requests are collected in one CompositeDisposable that dismiss and
 * onDestroyView dispose, and onStart sets the peek height to the full content height.
 */
package dahe.cn.dahelive.dialog.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.adapter.NewsVideoCommentListAdatpter;
import dahe.cn.dahelive.view.bean.NewsCommentsInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class NewsVideoCommentListDialog  extends BottomSheetDialogFragment {
    private int newsId;
    private int mCommentNumber=0;
    private CompositeDisposable compositeDisposable;
    private NewsVideoCommentListAdatpter mNewsVideoCommentListAdatpter;
    private Dialog dialog;
    /**
     * A zero-based page counter shared by the first load, load-more and refresh. Refresh resets it
     * to 0, and each load-more increments it before the call.
     */
    private int mPageIndex=0;
    private int communityId;
    /**
     * The argument keys must match the reads in onCreateView; communId is stored under
     * "communityId".
     */
    public static NewsVideoCommentListDialog newInstance(int newsId,int communId,int commentNumber ){
        Bundle args = new Bundle();
        NewsVideoCommentListDialog fragment = new NewsVideoCommentListDialog();
        args.putInt("id",newsId);
        args.putInt("number",commentNumber);
        args.putInt("communityId",communId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog =  super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // ADJUST_NOTHING stops the window from resizing or panning when a keyboard opens, so the
        // sheet keeps its size and position.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        return dialog;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_video_list, container, false);
        // A fixed height of two thirds of the screen in pixels: 2340 becomes 1560, and integer
        // division drops any remainder.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getContext()) * 2 / 3);
        rootView.setLayoutParams(params);
        // These are read before onViewCreated uses newsId and communityId; missing values default
        // to 0.
        newsId=getArguments().getInt("id",0);
        mCommentNumber = getArguments().getInt("number",0);
        communityId=getArguments().getInt("communityId",0);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView number_comment_tv = view.findViewById(R.id.number_comment_tv);
        number_comment_tv.setText("评论" );
        LinearLayout edit_ll=view.findViewById(R.id.edit_ll);
        ImageView close_comment_img = view.findViewById(R.id.close_comment_img);
        close_comment_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView comment_recycleView = view.findViewById(R.id.comment_recycleView);
        comment_recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mNewsVideoCommentListAdatpter = new NewsVideoCommentListAdatpter();
        // Without an item animator, the rows do not animate when the adapter replaces or appends
        // data.
        comment_recycleView.setItemAnimator(null);
        comment_recycleView.setAdapter(mNewsVideoCommentListAdatpter);
        // The first request uses the current index, which is 0 for a new fragment.
        getCommentsListData(mPageIndex);
        edit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new child dialog is created on each tap and shown through the child fragment
                // manager, tying it to this sheet's lifecycle.
                SendNewsVideoCommentDialog dialog = SendNewsVideoCommentDialog.newInstance(communityId,newsId);
                dialog.show(getChildFragmentManager(),"");
                dialog.setOnRefreshDataListener(new SendNewsVideoCommentDialog.onRefreshDataListener() {
                    @Override
                    public void OnRefreshDataListener() {
                        // A successful post restarts paging at 0, so the list is replaced rather
                        // than appended.
                        mPageIndex=0;
                        getCommentsListData(mPageIndex);
                    }

                    @Override
                    public void OnDismissListener(String text) {

                    }
                });
            }
        });
        mNewsVideoCommentListAdatpter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The index advances before the request and keeps its value if the request fails.
                // After pages 0 and 1, the next scroll to the end asks for page 2.
                mPageIndex=mPageIndex+1;
                getCommentsListData(mPageIndex);
            }
        },comment_recycleView);
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Height in pixels of the default display, read through WINDOW_SERVICE.
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        return screenHeight;
    }
    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        // Posting waits until the sheet has been laid out, so getMeasuredHeight returns the real
        // height instead of 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The view's parent is the sheet container inside the dialog's CoordinatorLayout,
                // and its layout params carry the BottomSheetBehavior.
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();

                // A peek height equal to the content height makes the sheet open fully visible
                // instead of partly collapsed.
                behavior.setPeekHeight(view.getMeasuredHeight());
            }
        });

    }
    private void  getCommentsListData(int pageIndex){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", BaseApplication.getUserId_2());
        jsonObject.addProperty("newsId", newsId);
        jsonObject.addProperty("page_index", pageIndex);
        // The page size is fixed at 10, and page_index is the caller's zero-based index.
        jsonObject.addProperty("page_count", 10);
        RetrofitManager.getService().getNewsCommentsList("YOUR_API_CODE", jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<XDListResult<NewsCommentsInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDListResult<NewsCommentsInfo> response) {
                        if (response.getState() == 1) {
                            List<NewsCommentsInfo> lists = response.getData();
                            // Page 0 replaces the list; later pages append and end the current
                            // load-more cycle.
                            if(pageIndex==0){
                                mNewsVideoCommentListAdatpter.setNewData(lists);
                            }else{
                                mNewsVideoCommentListAdatpter.addData(lists);
                                mNewsVideoCommentListAdatpter.loadMoreComplete();
                            }
                        } else {
                            // Any state other than 1, on any page, sets the empty view and stops
                            // further load-more requests.
                            mNewsVideoCommentListAdatpter.setEmptyView(getRecycleEmptyView());
                            mNewsVideoCommentListAdatpter.loadMoreEnd();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        // A failed request ends load-more so the footer stops waiting, while the
                        // page index keeps its advanced value.
                        mNewsVideoCommentListAdatpter.loadMoreEnd();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Creates the composite lazily and ignores null disposables.
     */
    public void addSubscription(Disposable subscription) {
        if (subscription == null)
            return;
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscription);
    }

    @Override
    public void dismiss() {
        // Only programmatic dismissals pass here. A touch outside or a swipe closes the sheet
        // without passing here, and onDestroyView disposes the requests then.
        super.dismiss();
        // Disposing after super.dismiss means no pending response updates the adapter once the
        // sheet is closed.
        onUnsubscribe();
    }

    @Override
    public void onDestroyView() {
        onUnsubscribe();
        // A disposed composite would dispose anything added to it at once. Nulling it lets
        // addSubscription create a fresh one if the view is created again.
        compositeDisposable = null;
        super.onDestroyView();
    }

    public void onUnsubscribe() {
        // An already disposed composite is skipped. Between a dismiss() and onDestroyView,
        // requests added to it are disposed immediately.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    protected View getRecycleEmptyView() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent each time, so the adapter gets a new empty view on each
        // response whose state is not 1.
        View inflate = inflater.inflate(R.layout.base_empty, null, false);
        return inflate;
    }
}
