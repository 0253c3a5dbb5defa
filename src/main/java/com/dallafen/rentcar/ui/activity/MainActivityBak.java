/*
 * Hosts a four-page bottom-tab screen: a TabViewPager fed by TabMainAdapter over a fixed fragment
 * list, plus four tab rows. Clicks and restored state both go through the select methods, which
 * move the pager and recolor every tab icon and label. Page index 2 holds a MyCarShareFragment and
 * is special. A back press on that page sets needsRefresh and calls notifyDataSetChanged, and the
 * adapter then uses the flag to add or pop a back-stack fragment transaction. Any other back press
 * uses a two-press exit that stays armed for two seconds through the Handler.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.ui.fragment.CarOwnerFragment;
import com.dallafen.rentcar.ui.fragment.FindCarFragment;
import com.dallafen.rentcar.ui.fragment.MineFragment;
import com.dallafen.rentcar.ui.fragment.MyCarInfoFragment;
import com.dallafen.rentcar.ui.fragment.MyCarShareFragment;
import com.dallafen.rentcar.ui.fragment.TravelFragment;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.StatusBarColorUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.TabViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainActivityBak extends BaseActivity {

    @BindView(R.id.vp)
    TabViewPager vp;
    @BindView(R.id.iv_find_car)
    ImageView ivFindCar;
    @BindView(R.id.tv_find_car)
    TextView tvFindCar;
    @BindView(R.id.iv_travel)
    ImageView ivTravel;
    @BindView(R.id.tv_travel)
    TextView tvTravel;
    @BindView(R.id.iv_car_owner)
    ImageView ivCarOwner;
    @BindView(R.id.tv_car_owner)
    TextView tvCarOwner;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;

    /**
     * Page list in pager order: 0 find car, 1 travel, 2 car share, 3 mine. The same list object is
     * handed to TabMainAdapter, and onBackPressed and instantiateItem both assume the car-share
     * page sits at index 2.
     */
    private List<Fragment> fragments;

    /**
     * Set true only by onBackPressed. While it is true, getItemPosition reports the car-share page
     * as changed and instantiateItem runs its back-stack branch once, then clears the flag.
     */
    private boolean needsRefresh;

    private boolean carShareReady;             //是否使用我要分享车辆页
    private MyCarShareFragment carShareFragment;   //我要分享车辆
    /**
     * Toggled by instantiateItem: set when its transaction adds the fragment to the back stack and
     * cleared when it pops it. onBackPressed reads it to decide whether back refreshes the page or
     * counts toward exiting.
     */
    private boolean carShareAttached;           //我要分享车辆添加状态
    /**
     * Created in onCreate after initTabs; its only use is posting the delayed reset of exitArmed.
     */
    private Handler handler;
    /**
     * True for 2000 ms after a first back press; a second press inside that window finishes the
     * activity.
     */
    private boolean exitArmed;         //退出状态
    private String pendingTag = "";
    private TabMainAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_main_bak);
        ButterKnife.bind(this);
        StatusBarColorUtils.setColor(this, Color.BLACK);

        // Must run after ButterKnife.bind, because it sets the adapter on vp and selectFindCarTab
        // touches the bound tab views.
        initTabs();
        handler = new Handler();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }


    /**
     * Builds the four page fragments, attaches the adapter and starts on the find-car tab.
     * carShareReady is set true just before the list is built, so index 2 receives
     * carShareFragment rather than a CarOwnerFragment.
     */
    private void initTabs() {
        carShareReady = true;
        carShareFragment = new MyCarShareFragment();

        fragments = new ArrayList<>();
        fragments.add(new FindCarFragment());
        fragments.add(new TravelFragment());
        fragments.add(carShareReady ? carShareFragment : new CarOwnerFragment());
        fragments.add(new MineFragment());
        tabAdapter = new TabMainAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(tabAdapter);
        // Runs after setAdapter so that setCurrentItem inside it has pages to move to.
        selectFindCarTab();
    }

    /**
     * Pager adapter whose pages are the fragments of the list it is given. It hides and shows
     * pages instead of letting the base class remove them, and uses needsRefresh to force the
     * car-share page to be rebuilt.
     */
    public class TabMainAdapter extends FragmentStatePagerAdapter {
        private List<String> titles;
        private FragmentManager fragmentManager;
        private List<Fragment> fragments;

        public TabMainAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragmentManager.beginTransaction().hide(fragments.get(position)).commit();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // The tag the base class gave the fragment is reused, so the added fragment is
            // registered under the same name.
            String tag = fragment.getTag();
            // 如果重新创建则使用保存的Fragment
            if (needsRefresh && fragment instanceof MyCarShareFragment) {
                if (!carShareAttached) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    fragment = fragments.get(2);
                    transaction.add(container.getId(), fragment, tag);
                    transaction.attach(fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                    carShareAttached = true;
                } else if (carShareAttached) {
                    fragmentManager.beginTransaction();
                    // Undoes the transaction pushed by the branch above; carShareAttached goes
                    // false, so the next refresh adds the fragment again.
                    fragmentManager.popBackStack();
                    carShareAttached = false;
                }
                // Cleared here so later calls for this page take the ordinary path.
                needsRefresh = false;
            }
            // Needed because destroyItem only hides pages; without this, a page hidden earlier
            // would stay invisible after being instantiated again.
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);

        }

        @Override
        public int getItemPosition(Object obj) {
            if (needsRefresh && (obj instanceof MyCarShareFragment || obj instanceof MyCarInfoFragment))
                return POSITION_NONE;
            return super.getItemPosition(obj);

        }
    }


    /**
     * Bundle key under which onSaveInstanceState stores the pager index and onRestoreInstanceState
     * reads it back.
     */
    private final String currentPageKey = "current_page";

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        LogUtils.debug("jc", "onRestoreInstanceState");
        //取出保存值
        int page = outState.getInt(currentPageKey, -1);
        if (page != -1) {
            LogUtils.debug("jc", "current page:" + page);
            switch (page) {
                case 0:
                    selectFindCarTab();
                    break;
                case 1:
                    selectTravelTab();
                    break;
                case 2:
                    selectCarOwnerTab();
                    break;
                case 3:
                    selectMineTab();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.debug("jc", "onSaveInstanceState");
        //保存当前页
        outState.putInt(currentPageKey, vp.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        if (vp.getCurrentItem() == 2 && carShareAttached) {
            needsRefresh = true;
            tabAdapter.notifyDataSetChanged();
        } else {
            if (exitArmed) {
                finish();
            } else {
                exitArmed = true;
                ToastUtils.show(this, "再按一次退出键退出");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitArmed = false;
                    }
                }, 2000);
            }
        }
    }

    @OnClick({R.id.ll_find_car, R.id.ll_travel, R.id.ll_car_owner, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_find_car:
                selectFindCarTab();
                break;
            case R.id.ll_travel:
                selectTravelTab();
                break;
            case R.id.ll_car_owner:
                selectCarOwnerTab();
                break;
            case R.id.ll_mine:
                selectMineTab();
                break;
        }
    }


    /**
     * 找车tab点击
     */
    private void selectFindCarTab() {
        // Moves the pager to page 0, then gives only the find-car tab its selected icon and a
        // text_red label; the other three get their plain icon and gray.
        vp.setCurrentItem(0);
        //找车 选中
        ivFindCar.setImageResource(R.mipmap.path3dddd);
        //行程 未选中
        ivTravel.setImageResource(R.mipmap.sy_xc);
        //车主 未选中
        ivCarOwner.setImageResource(R.mipmap.sy_cz);
        //我的 未选中
        ivMine.setImageResource(R.mipmap.sy_w);

        tvFindCar.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        //行程 未选中
        tvTravel.setTextColor(ContextCompat.getColor(this, R.color.gray));
        //车主 未选中
        tvCarOwner.setTextColor(ContextCompat.getColor(this, R.color.gray));
        //我的 未选中
        tvMine.setTextColor(ContextCompat.getColor(this, R.color.gray));
    }

    /**
     * 行程tab点击
     */
    private void selectTravelTab() {
        // Same pattern for page 1, with the travel icon and label as the selected ones.
        vp.setCurrentItem(1);
        //找车 未选中
        ivFindCar.setImageResource(R.mipmap.sy_zc);
        //行程 选中
        ivTravel.setImageResource(R.mipmap.xc);
        //车主 未选中
        ivCarOwner.setImageResource(R.mipmap.sy_cz);
        //我的 未选中
        ivMine.setImageResource(R.mipmap.sy_w);

        //找车 未选中
        tvFindCar.setTextColor(ContextCompat.getColor(this, R.color.gray));
        tvTravel.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        //车主 未选中
        tvCarOwner.setTextColor(ContextCompat.getColor(this, R.color.gray));
        //我的 未选中
        tvMine.setTextColor(ContextCompat.getColor(this, R.color.gray));
    }

    /**
     *  车主tab点击
     */
    private void selectCarOwnerTab() {
        // Page 2 selected. The plain icons set here must match those used by the other select
        // methods, so switching tabs restores each one the same way.
        vp.setCurrentItem(2);
        //找车 未选中
        ivFindCar.setImageResource(R.mipmap.sy_zc);
        //行程 未选中
        ivTravel.setImageResource(R.mipmap.sy_xc);
        //车主 选中
        ivCarOwner.setImageResource(R.mipmap.czxz);
        //我的 未选中
        ivMine.setImageResource(R.mipmap.sy_w);

        //找车 未选中
        tvFindCar.setTextColor(ContextCompat.getColor(this, R.color.gray));
        //行程 未选中
        tvTravel.setTextColor(ContextCompat.getColor(this, R.color.gray));
        //车主 选中
        tvCarOwner.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        //我的 未选中
        tvMine.setTextColor(ContextCompat.getColor(this, R.color.gray));
    }


    /**
     * 我的tab点击
     */
    private void selectMineTab() {
        // Page 3 selected. Each select method sets all four icons and all four labels, so no order
        // of tab choices leaves two tabs highlighted.
        vp.setCurrentItem(3);
        //找车 未选中
        ivFindCar.setImageResource(R.mipmap.sy_zc);
        //行程 未选中
        ivTravel.setImageResource(R.mipmap.sy_xc);
        //车主 未选中
        ivCarOwner.setImageResource(R.mipmap.sy_cz);
        //我的 选中
        ivMine.setImageResource(R.mipmap.wd2);

        //找车 未选中
        tvFindCar.setTextColor(ContextCompat.getColor(this, R.color.gray));
        //行程 未选中
        tvTravel.setTextColor(ContextCompat.getColor(this, R.color.gray));
        //车主 未选中
        tvCarOwner.setTextColor(ContextCompat.getColor(this, R.color.gray));
        //我的 选中
        tvMine.setTextColor(ContextCompat.getColor(this, R.color.text_red));
    }
}
