/*
 * Bottom sheet dialog that shows gifts in a paged grid and sends the one the user picked.
 * onViewCreated reads the stored user id, sets up the grid, the send button and the item taps,
 * then calls post() to fetch the gift list and the diamond balance. When the fetch succeeds,
 * initData fills the adapter and sets how many page dots the indicator shows. PagingScrollHelper
 * reports each page change to onPageChange, which moves the indicator. The selected gift, the
 * balance and the loaded list are shared as fields between these callbacks.
 */
package dahe.cn.dahelive.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.GiftListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.GiftDataModel;
import dahe.cn.dahelive.model.GiftListItemModel;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.tools.SaveSharedData;
import dahe.cn.dahelive.tools.horizontalpage.HorizontalPageLayoutManager;
import dahe.cn.dahelive.tools.horizontalpage.PagingScrollHelper;

import java.lang.reflect.Type;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("ValidFragment")
public class GiftChooseDialogFragment extends DialogFragment implements PagingScrollHelper.onPageChangeListener {

    private TextView mTxtSend, mTxtdiamondnum;
    private RecyclerView giftRecycler;
    private Context mContext = MyApplication.getContextObject();
    private OnTextSendListener mOnTextSendListener;
    private MagicIndicator giftRecyclerIndicator;
    /**
     * Number of grid pages, set in initData and used as the indicator's dot count.
     */
    int indexcount = 0;
    SaveSharedData saveSharedData;
    String userid;
    private GiftListAdapter giftListAdapter;
    HorizontalPageLayoutManager horizontalPageLayoutManager;
    /**
     * Index of the selected gift in itemdatalist and the adapter; -1 means nothing is selected
     * yet.
     */
    private int clickposition = -1;
    /**
     * Stays 0 until the gift request succeeds, so before then any gift that costs more than 0 is
     * refused.
     */
    private int diamondcount = 0;

    @SuppressLint("ValidFragment")
    public GiftChooseDialogFragment() {
        // 必须 要无参数的构造方法
        this.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift_choose, container);
        giftRecycler = (RecyclerView) view.findViewById(R.id.dialogfragment_gift_recycler);
        mTxtdiamondnum = (TextView) view.findViewById(R.id.dialogfragment_gift_diamondnum);
        mTxtSend = (TextView) view.findViewById(R.id.dialogfragment_gift_send);
        giftRecyclerIndicator = (MagicIndicator) view.findViewById(R.id.dialogfragment_gift_magic_indicator);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        saveSharedData = new SaveSharedData();
        userid = saveSharedData.getSharedPreferenceString("user_id");

        giftListAdapter = new GiftListAdapter();

        // The 2 and 4 here give 8 gifts per page, which must match the divisor 8 in initData or
        // the dot count will not match the pages.
        horizontalPageLayoutManager = new HorizontalPageLayoutManager(2, 4);
        giftRecycler.setLayoutManager(horizontalPageLayoutManager);
        giftRecycler.setAdapter(giftListAdapter);
        //点击发送
        mTxtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickposition only changes in the item tap handler, and taps need items, so a
                // gift is only chosen after the list has loaded.
                if (clickposition == -1) {
                    MySystemTool.shortshow("请选择礼物");
                } else {
                    GiftListItemModel model = itemdatalist.get(clickposition);
                    //查看礼物所需钻数
                    int neednum = model.getNumber_size();
                    System.out.println("neednum---" + neednum);
                    System.out.println("diamondcount---" + diamondcount);
                    // A gift costing exactly the balance is allowed; for example, a cost of 10
                    // against a balance of 8 is refused, but 8 against 8 is sent.
                    if (neednum > diamondcount) {
                        MySystemTool.shortshow("钻石数量不够");
                    } else {
                        //发送礼物


                        Gson gson = new Gson();

                        // The whole selected model goes out as JSON, so the listener must be set
                        // through setmOnTextSendListener before the user can tap send.
                        mOnTextSendListener.onGiftSend(gson.toJson(model));
                    }
                }
            }
        });
        // Makes the grid scroll one page at a time and calls onPageChange with the new page index.
        PagingScrollHelper scrollHelper = new PagingScrollHelper();
        scrollHelper.setUpRecycleView(giftRecycler);
        scrollHelper.setOnPageChangeListener(this);
        giftRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                //判断clickposition
                if (clickposition != -1) {
                    GiftListItemModel lastmodel = (GiftListItemModel) adapter.getItem(clickposition);

                    lastmodel.setIsselected(false);

                    giftListAdapter.notifyItemChanged(clickposition);
                }
                GiftListItemModel model = (GiftListItemModel) adapter.getItem(position);
                model.setIsselected(true);
                // Redraws every item, so the row that was just cleared also shows its new state.
                giftListAdapter.notifyDataSetChanged();
                clickposition = position;
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Called last, so the adapter already exists when initData fills it.
        post();
    }

    /**
     * The indicator expects ViewPager callbacks, so this replays a page turn. Dragging (1) and
     * settling (2) come first, then scrolled and selected at the new index, then idle (0).
     */
    @Override
    public void onPageChange(int index) {
        System.out.println("---===index--" + index);
        giftRecyclerIndicator.onPageScrollStateChanged(1);
        giftRecyclerIndicator.onPageScrollStateChanged(2);
        giftRecyclerIndicator.onPageScrolled(index, 0, 0);
        giftRecyclerIndicator.onPageSelected(index);
        giftRecyclerIndicator.onPageScrollStateChanged(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window only exists at this point, so size and position are set here rather
        // than in onCreateView.
        Window window = this.getDialog().getWindow();
        //去掉背景
        window.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.colorTransparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        WindowManager.LayoutParams wl = window.getAttributes();
        // No dimming behind the dialog; it sits at the bottom, fills the width and is as tall as
        // its content.
        wl.dimAmount = 0f;
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Gets the selected gift as a JSON string when the user sends it.
     */
    public interface OnTextSendListener {
        void onGiftSend(String msg);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    //访问网络获取礼物信息
    private void post() {
        // Asks for page 0 with up to 100 gifts for this user, so a single request loads the list.
        String limits = "{\"page_index\":0,\"page_count\":100,\"user_id\":\"" + userid + "\"}";
        RequestParams params = new RequestParams("http://live.example:80/dahelive_ssm/appgift/list?");
        // The sign and the JSON data go as query parameters on a multipart POST.
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", limits);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException e) {
            }

            //解析网络数据
            @Override
            public void onSuccess(String json) {

                MySystemTool.out("----------------------888:" + json);
                try {
                    JSONObject dataObject = new JSONObject(json);

                    //判断数据是否获取成功
                    int state = dataObject.getInt("state");

                    // Only state 1 is handled; any other state leaves the grid empty and the
                    // balance at 0, with no message.
                    if (state == 1) {//成功
                        //使用Gson解析
                        Gson gson = new GsonBuilder().create();
                        Type type = new TypeToken<ResponseObject<GiftDataModel>>() {
                        }.getType();
                        // The same response is parsed a second time by Gson into typed models,
                        // after the JSONObject check.
                        ResponseObject<GiftDataModel> responsedata = gson.fromJson(json, type);

                        //添加数据
                        itemdatalist = responsedata.getDatas().getData();

                        // itemdatalist must be set before this call because initData reads it.
                        initData();
                        //设置钻石数量
                        diamondcount = responsedata.getDatas().getMoneySize();
                        mTxtdiamondnum.setText("余额：" + diamondcount + "钻");


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                e.printStackTrace();
                MySystemTool.shortshow("获取礼物信息失败");
            }

        });
    }


    List<GiftListItemModel> itemdatalist;


    /**
     * Fills the grid and works out the page count by rounding up. For example, 13 gifts give 13/8
     * = 1 with remainder 5, so 2 pages; 16 gifts give exactly 2; an empty list gives 0 dots.
     */
    private void initData() {
        giftListAdapter.setNewData(itemdatalist);
        int sizecount = itemdatalist.size();
        // 每页 8 个礼物，计算页数
        indexcount = sizecount / 8;
        if (sizecount % 8 > 0) {
            indexcount++;
        }
        MySystemTool.out("tttttttttttttttttttttfff---fff--" + indexcount);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setCircleCount(indexcount);
        scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#F5F1EF"));
        scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#7B7D7A"));
        giftRecyclerIndicator.setNavigator(scaleCircleNavigator);
        // Starts the indicator on the first page, since no page change has been reported yet.
        giftRecyclerIndicator.onPageScrolled(0, 0, 0);

        giftRecyclerIndicator.onPageSelected(0);
    }
}
