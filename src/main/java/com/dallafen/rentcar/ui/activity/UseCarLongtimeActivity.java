/*
 * Shows a paged list of long-term shared cars inside a scroll view and lets the user request one
 * through a bottom popup. onCreate binds views, builds the list and the RentCarApi client, then
 * fetches page 1; after that, reaching the bottom of the NestedScrollView fetches the next page.
 * The fields page, canLoadMore and data are shared between the scroll listener and the network
 * callbacks: onNext fills data, then onCompleted refreshes the adapter and reopens loading.
 * Tapping an item opens the popup, whose commit button checks the phone number and sends it with
 * the chosen city and car type to orderShareCar.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.UseCarLongtimeAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.DensityUtil;
import com.dallafen.rentcar.utils.DividerItemDecoration;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class UseCarLongtimeActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView mList;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;
    @BindView(R.id.use_long_time_scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_want_share)
    AutoLinearLayout llWantShare;
    @BindView(R.id.ll_add)
    AutoLinearLayout llAdd;
    @BindView(R.id.ll_rules)
    AutoLinearLayout llRules;

    @BindView(R.id.topbar)
    AutoRelativeLayout topbar;
    /**
     * Backing list handed to the adapter in initViews; loadData's callback clears it for page 1
     * and appends each page's rows, and the adapter is refreshed only in onCompleted.
     */
    private List<Map<String, Object>> data;
    private UseCarLongtimeAdapter adapter;
    /**
     * Page number sent with the next list request. It rises only when a response carries rows, so
     * after page 1 returns, say, 10 rows it is 2, and a later empty page leaves it at 2 so the
     * next bottom scroll asks for page 2 again.
     */
    private int page = 1;
    /**
     * Cleared when a scroll-triggered load starts and set again in onCompleted or onError, so scrolling
     * starts only one paged load at a time.
     */
    private boolean canLoadMore = true;
    /**
     * Phone number sent with an order; filled from saved preferences in initViews and replaced by
     * each number that passes validation in the popup, which also prefills its input from it.
     */
    private String mobile = "";
    /**
     * City sent with an order; this default is kept until the popup's spinner reports a selection,
     * and the last selection carries over to later popups.
     */
    private String city = "杭州";
    /**
     * Dims or restores the whole activity window by setting its alpha; the popup uses 0.5 while
     * shown and 1.0 on dismiss.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    private RentCarApi httpClient;

    /**
     * Posts the order for the stored user id (empty string if none is saved), the given type and
     * the current city and mobile fields; on success swaps the popup's form for its success
     * layout, leaving the popup open until the user closes it.
     */
    private void submitOrder(String type, LinearLayout mLayout, LinearLayout mSuccessLayout){

            httpClient.orderShareCar(new ResultSubscriber<Map<String, Object>>(UseCarLongtimeActivity.this, null) {
                @Override
                public void onSuccess(Map<String, Object> data1) {


                    mLayout.setVisibility(View.GONE);
                    mSuccessLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {

                }
            }, SpUtils.get(this, "user_id","")+"", type,city, mobile);

    }
    /**
     * Builds a new popup on each item tap, showing the car title, the prefilled number and the
     * city spinner; the window stays dimmed until the popup is dismissed by any route, since the
     * dismiss listener restores full alpha.
     */
    private void showCommitPopup(String type, String carTitle) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_long_time_use_commit, null);

        final PopupWindow mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);

        // Gives the popup a background, which PopupWindow needs on older platform versions to
        // close on an outside touch or back press.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        TextView mTitle = (TextView) contentView.findViewById(R.id.long_time_use_commit_title);
        ImageView mCancel = (ImageView) contentView.findViewById(R.id.long_time_use_commit_cancel);
        LinearLayout mLayout = (LinearLayout) contentView.findViewById(R.id.long_time_use_commit_layout);
        LinearLayout mSuccessLayout = (LinearLayout) contentView.findViewById(R.id.long_time_use_commit_success_layout);
        // 地址
        AppCompatSpinner mAddress = (AppCompatSpinner) contentView.findViewById(R.id.long_time_use_commit_address);
        EditText mMobile = (EditText) contentView.findViewById(R.id.long_time_use_commit_mobile);
        TextView mCommit = (TextView) contentView.findViewById(R.id.long_time_use_commit_commit);
        TextView mSuccess = (TextView) contentView.findViewById(R.id.long_time_use_commit_success);

        mTitle.setText("您想预订" + carTitle);
        mMobile.setText(mobile);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        mAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Stores the selected item's text in the shared city field, so an order uses
                // whatever was last selected even after this popup closes.
                city = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String concatenation hands the check a String; an invalid number only shows a
                // toast and keeps the form open.
                if (!IdCardValidator
                        .isMobileNumber("" + mMobile.getText()))
                    Toast.makeText(UseCarLongtimeActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                else {
                    // Only a validated number is saved to the field, and this is the only call to
                    // submitOrder, so every order sends a number that passed isMobileNumber.
                    mobile = "" + mMobile.getText();
                    submitOrder(type, mLayout,mSuccessLayout);
                }
            }
        });

        mSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });


        // Dims before showing; the title view only supplies the window token, while Gravity.BOTTOM
        // with zero offsets places the popup at the bottom of the screen.
        setBackgroundAlpha(0.5f);
        mPopupWindow.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);


    }


    private void initHttpClient() {
        httpClient = new RentCarApi(this);



    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound list and scroll view.
     */
    private void initViews() {
        StatusBarUtils.setStatusBarColorRes(this, R.color.status_bar_red);
        // Concatenation yields a String whatever type the preference getter returns.
        mobile = "" + SpUtils.get(this, "user_mobile","");

        mList.addItemDecoration(new DividerItemDecoration(this, 1, R.color.bg_color));
        data = new ArrayList<>();
        adapter = new UseCarLongtimeAdapter(this, data);


        adapter.setOnItemClickListener(new UseCarLongtimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String type, String carTitle) {
                showCommitPopup(type, carTitle);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        mList.setLayoutManager(llm);
        mList.setAdapter(adapter);
        // With its own nested scrolling off, the list scrolls as part of the NestedScrollView, so
        // the scroll view's listener, not the list, detects reaching the end.
        mList.setNestedScrollingEnabled(false);

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // True when the bottom edge of the visible content area meets the child's height,
                // for example scrollY 1200 plus height 800 with no padding equals a 2000-pixel
                // child.
                if (v.getScrollY() + v.getHeight() - v.getPaddingTop() - v.getPaddingBottom() == v.getChildAt(0).getHeight()) {

                    // page > 1 means page 1 already returned rows; canLoadMore blocks a second
                    // request while one is in flight.
                    if (page > 1 && canLoadMore) {
                        canLoadMore = false;
                        loadData();
                    }
                } else if (scrollY < v.getChildAt(0).getHeight() - DensityUtil.dp2px(UseCarLongtimeActivity.this, 40.0F)) {

                    // Once the view is scrolled more than 40 dp above the end, clears the
                    // adapter's finished flag set by onCompleted and redraws the list.
                    if (adapter.isLoadFinished) {
                        adapter.isLoadFinished = false;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Requests the current page; onNext handles the response, then onCompleted or onError runs,
     * and either one re-enables scroll loading.
     */
    private void loadData() {

        httpClient.getShareCarList(new Subscriber() {
            @Override
            public void onCompleted() {
                canLoadMore = true;
                // The adapter is notified only here, so rows added in onNext appear once the
                // stream completes; after an error no refresh happens.
                adapter.isLoadFinished = true;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Re-enables loading without changing page, so the next bottom scroll retries the
                // same page.
                canLoadMore = true;
                Toast.makeText(UseCarLongtimeActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber receives Object, so the response is cast to the map shape
                // onSuccess expects.
                onSuccess((Map<String, Object>) o);
            }


            public void onSuccess(Map<String, Object> data1) {

                // Concatenating with an empty string turns a missing msg into the text "null", so
                // the switch never receives null and such replies take the default branch.
                switch ("" + data1.get("msg")) {
                    case "success":
                        // Rows are read from the "date" key of the response.
                        List<Map<String, Object>> mList = (List<Map<String, Object>>) data1.get("date");
                        //如果是第一页，先清理数据
                        if (page == 1) {

                            // Page 1 replaces the list: old rows are dropped, and an empty first
                            // page shows the empty layout instead of the list.
                            data.clear();

                            if (mList.size() == 0) {
                                UseCarLongtimeActivity.this.mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                UseCarLongtimeActivity.this.mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                page++;
                            }
                        } else {

                            // Later pages advance the counter only when they bring rows; an empty
                            // page just appends nothing.
                            if (mList.size() != 0) {
                                page++;
                            }
                        }
                        data.addAll(mList);
                        break;
                    default:
                        // On a non-success reply, the empty layout is shown only for page 1 with a
                        // count of "0"; otherwise nothing changes.
                        if (("" + data1.get("count")).equals("0") && page == 1) {
                            UseCarLongtimeActivity.this.mList.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

        }, page + "");
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_use_car_longtime);
        ButterKnife.bind(this);

        // initViews sets up the list before the client exists, and initHttpClient must run before
        // loadData, which calls through httpClient.
        initViews();
        initHttpClient();
        loadData();
    }



    /**
     * Handles the four top-bar views: back finishes this screen, and each of the others opens
     * another activity.
     */
    @OnClick({R.id.ll_back, R.id.ll_want_share, R.id.ll_add, R.id.ll_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_want_share:
                startActivity(new Intent(this, IWantToShareActivity.class));
                break;
            case R.id.ll_add:
                startActivity(new Intent(this, ApplyAddActivity.class));
                break;
            case R.id.ll_rules:
                Intent intent=new Intent(this, RuleActivity.class);
               startActivity(intent);
                break;
        }
    }
}
