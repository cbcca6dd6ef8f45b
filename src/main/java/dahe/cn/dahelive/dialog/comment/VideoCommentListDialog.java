/*
 * Shows a short video's comment list as a bottom sheet two thirds of the screen high, loads it in
 * pages of 10, and lets the user like or unlike each comment. onCreateView reads the video id from
 * the arguments. onViewCreated builds the RecyclerView and adapter, fetches page 0, opens
 * SendVideoCommentDialog from the input strip, and asks for the next page on load-more. Every
 * request's Disposable goes into one shared CompositeDisposable, which onDestroyView clears and
 * dismiss disposes. onStart sets the sheet's peek height to the view's measured height once it is
 * laid out.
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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.adapter.VideoCommentListAdatpter;
import dahe.cn.dahelive.view.video.model.ShortVideoCommentModel;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 评论列表弹框
 */
public class VideoCommentListDialog extends BottomSheetDialogFragment {

    private String mShortVideoId;
    /**
     * This page cursor is shared by the first load, load-more and the refresh after posting. It
     * goes up by 1 for each load-more request and is reset to 0 after a comment is posted.
     */
    private int mPageIndex = 0;
    private VideoCommentListAdatpter mVerticalVideoCommentListAdatpter;
    /**
     * addSubscription creates this lazily, so it stays null until the first request subscribes.
     */
    private CompositeDisposable compositeDisposable;
    private int mCommentNumber = 0;//默认评论
    private Dialog dialog;

    /**
     * Create the sheet through this factory, because onCreateView reads both values from the
     * arguments Bundle.
     */
    public static VideoCommentListDialog newInstance(String id, int number) {
        Bundle args = new Bundle();
        VideoCommentListDialog fragment = new VideoCommentListDialog();
        args.putString("id", id);
        args.putInt("number", number);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run in onCreate, before onCreateDialog, because the base class applies the
        // frame style and theme when it builds the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // ADJUST_NOTHING keeps the sheet from resizing or shifting when the keyboard opens for the
        // child send dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        return dialog;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_list, container, false);
        // The sheet height is fixed at two thirds of the screen using integer math. For example, a
        // 1920-pixel-high display gives 1920 * 2 / 3 = 1280 pixels.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getContext()) * 2 / 3));

        // An absent key gives an empty id or 0 comments, but the arguments Bundle itself must have
        // been set through newInstance.
        mShortVideoId = getArguments().getString("id", "");
        mCommentNumber = getArguments().getInt("number", 0);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView number_comment_tv = view.findViewById(R.id.number_comment_tv);

        number_comment_tv.setText("评论");

        LinearLayout edit_ll = view.findViewById(R.id.edit_ll);
        ImageView close_comment_img = view.findViewById(R.id.close_comment_img);
        close_comment_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.comment_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mVerticalVideoCommentListAdatpter = new VideoCommentListAdatpter();
        // Removing the item animator stops notifyItemChanged, after a like, from running the
        // default change cross-fade on the row.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(mVerticalVideoCommentListAdatpter);
        mVerticalVideoCommentListAdatpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked comment is taken from the adapter's data at the click position. The
                // position is passed along too, so only that row is redrawn when the like request
                // returns.
                ShortVideoCommentModel item = (ShortVideoCommentModel) adapter.getData().get(position);
                sendCommentThumbupPost(item, position);
            }
        });
        // The first page is requested only after the adapter exists, because the response writes
        // straight into it.
        getCommentsListData(mPageIndex);

        edit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new send dialog, shown as a child fragment. Setting the
                // listener right after show() works because show only commits a transaction, and
                // the listener is read only when the post response arrives.
                SendVideoCommentDialog send = SendVideoCommentDialog.newInstance(mShortVideoId);
                send.show(getChildFragmentManager(), "");
                send.setOnRefreshDataListener(new SendVideoCommentDialog.onRefreshDataListener() {
                    @Override
                    public void OnRefreshDataListener() {
                        // After a successful post the cursor is reset and page 0 is fetched, which
                        // replaces the whole list through setNewData.
                        mPageIndex = 0;
                        getCommentsListData(mPageIndex);
                    }

                    @Override
                    public void OnDismissListener(String event) {

                    }
                });
            }
        });


        // Each load-more event advances the cursor before fetching. For example, after page 0 the
        // first scroll to the end requests page 1.
        mVerticalVideoCommentListAdatpter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageIndex++;
                getCommentsListData(mPageIndex);
            }
        }, recyclerView);
    }

    //获取屏幕高度
    public static int getScreenHeight(Context context) {
        // Returns the default display's height in pixels; onCreateView uses it to size the sheet.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();

    }


    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        // The work is posted so it runs after layout, when the parent frame and its
        // BottomSheetBehavior are attached and the view has a measured height.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                // Setting the peek height to the full view height makes the sheet open showing the
                // whole two-thirds layout rather than a partly collapsed state.
                behavior.setPeekHeight(view.getMeasuredHeight());
            }
        });
    }


    /**
     * 获取评论信息
     *
     * @param pageindex
     */
    private void getCommentsListData(int pageindex) {
        // This builds the request body for one page; page_count fixes the page size at 10
        // comments.
        JsonObject shortVideoMessage = new JsonObject();
        shortVideoMessage.addProperty("user_id", BaseApplication.getUserId_2());
        shortVideoMessage.addProperty("short_video_id", mShortVideoId);
        shortVideoMessage.addProperty("page_index", pageindex);
        shortVideoMessage.addProperty("page_count", 10);

        RetrofitManager.getService().getVideoCommentList("YOUR_APP_KEY", shortVideoMessage.toString()).compose(RxThreadUtils.observableToMain()).subscribe(new Observer<XDListResult<ShortVideoCommentModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(XDListResult<ShortVideoCommentModel> xdResult) {
                if (xdResult.getState() == 1) {
                    List<ShortVideoCommentModel> list = xdResult.getData();
                    // Page 0 replaces the adapter's data, so a refresh after posting drops any
                    // pages loaded earlier. Later pages are appended, and loadMoreComplete frees
                    // the load-more footer for the next request.
                    if (pageindex == 0) {
                        mVerticalVideoCommentListAdatpter.setNewData(list);
                    } else {
                        mVerticalVideoCommentListAdatpter.addData(list);
                        mVerticalVideoCommentListAdatpter.loadMoreComplete();
                    }
                } else {
                    // A state other than 1, on any page, shows the empty view and ends load-more,
                    // so no further pages are requested.
                    mVerticalVideoCommentListAdatpter.setEmptyView(getRecycleEmptyView());
                    mVerticalVideoCommentListAdatpter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request also ends load-more, so scrolling to the bottom does not
                // trigger another fetch.
                mVerticalVideoCommentListAdatpter.loadMoreEnd();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 点赞或取消点赞
     *
     * @param shortVideoCommentModel
     */
    private void sendCommentThumbupPost(ShortVideoCommentModel shortVideoCommentModel, int position) {
        JsonObject mCommenThumdownMessage = new JsonObject();
        mCommenThumdownMessage.addProperty("user_id", BaseApplication.getUserId_2());
        mCommenThumdownMessage.addProperty("short_video_id", mShortVideoId);
        // The type is chosen from the item's current flag: a flag of 1 sends type "2", and any
        // other value sends "1".
        mCommenThumdownMessage.addProperty("type", shortVideoCommentModel.getIsthumbupcomment() == 1 ? "2" : "1");
        mCommenThumdownMessage.addProperty("short_comments_id", shortVideoCommentModel.getShort_comments_id());


        RetrofitManager.getService().shortVideoThumbupComment("YOUR_APP_KEY", mCommenThumdownMessage.toString()).compose(RxThreadUtils.observableToMain()).subscribe(new Observer<XDResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(XDResult xdResult) {
                if (xdResult.getState() == 1) {
                    // The local model changes only after the server confirms with state 1. For
                    // example, a liked comment with 5 likes becomes unliked with 4, and only its
                    // row is redrawn.
                    if (shortVideoCommentModel.getIsthumbupcomment() == 1) {
                        shortVideoCommentModel.setIsthumbupcomment(0);
                        shortVideoCommentModel.setCommentthumbupsize(shortVideoCommentModel.getCommentthumbupsize() - 1);
                        mVerticalVideoCommentListAdatpter.notifyItemChanged(position);
                    } else {
                        shortVideoCommentModel.setIsthumbupcomment(1);
                        shortVideoCommentModel.setCommentthumbupsize(shortVideoCommentModel.getCommentthumbupsize() + 1);
                        mVerticalVideoCommentListAdatpter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Null disposables are ignored, and the composite is created on first use.
     */
    public void addSubscription(Disposable disposable) {
        if (disposable == null)
            return;
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void dismiss() {
        // Disposing is final. A disposed CompositeDisposable disposes anything added to it later
        // at once, so any request started after dismiss is cancelled immediately.
        super.dismiss();
        onUnsubscribe();
    }

    @Override
    public void onDestroyView() {
        // Unlike dispose, clear cancels in-flight requests when the view goes away but leaves the
        // composite usable for new ones.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroyView();
    }

    public void onUnsubscribe() {
        // The null check covers a dismiss that happens before any request has subscribed.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }


    /**
     * The view is inflated without a parent because the adapter attaches it itself as its empty
     * view.
     */
    protected View getRecycleEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.base_empty, null, false);
        return view;
    }

}
