/*
 * Lets the user build a licence-plate prefix from two lists: province abbreviations in the first
 * and the letters A to Z in the second. provinceAdapter keeps the chosen province. A tap on a
 * letter reads that choice and joins the two into one string. The string goes back as the "num"
 * extra on the launching intent with RESULT_OK, and the screen finishes. initViews fills both
 * lists, and their order fixes the positions the click handler looks up.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.DriveNumAdapter;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SelDriveNumActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;

    /**
     * The two adapters are built with different boolean arguments; only provinceAdapter's selected
     * position is read.
     */
    private DriveNumAdapter provinceAdapter = new DriveNumAdapter(true);
    private DriveNumAdapter numberAdapter = new DriveNumAdapter(false);

    /**
     * Positions here match the adapters' item positions, since each list is passed to its adapter
     * with setItems after filling and the click handler indexes these lists directly.
     */
    private List<String> provinces = new ArrayList<>();
    private List<String> letters = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_drivenumber);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("选择车牌");
        StatusBarUtils.setTransparent(this);
        recycler1.setLayoutManager(new LinearLayoutManager(this));
        recycler2.setLayoutManager(new LinearLayoutManager(this));

        // 31 one-character province abbreviations; index 0 is 京, index 1 is 沪.
        provinces.add("京");
        provinces.add("沪");
        provinces.add("粤");
        provinces.add("津");
        provinces.add("渝");
        provinces.add("冀");
        provinces.add("晋");
        provinces.add("蒙");
        provinces.add("辽");
        provinces.add("吉");
        provinces.add("黑");
        provinces.add("苏");
        provinces.add("浙");
        provinces.add("皖");
        provinces.add("闽");
        provinces.add("赣");
        provinces.add("鲁");
        provinces.add("豫");
        provinces.add("鄂");
        provinces.add("湘");
        provinces.add("桂");
        provinces.add("琼");
        provinces.add("川");
        provinces.add("贵");
        provinces.add("云");
        provinces.add("藏");
        provinces.add("陕");
        provinces.add("甘");
        provinces.add("青");
        provinces.add("宁");
        provinces.add("新");
        provinceAdapter.setItems(provinces);

        // 26 letters, from A at position 0 to Z at position 25.
        letters.add("A");
        letters.add("B");
        letters.add("C");
        letters.add("D");
        letters.add("E");
        letters.add("F");
        letters.add("G");
        letters.add("H");
        letters.add("I");
        letters.add("J");
        letters.add("K");
        letters.add("L");
        letters.add("M");
        letters.add("N");
        letters.add("O");
        letters.add("P");
        letters.add("Q");
        letters.add("R");
        letters.add("S");
        letters.add("T");
        letters.add("U");
        letters.add("V");
        letters.add("W");
        letters.add("X");
        letters.add("Y");
        letters.add("Z");
        numberAdapter.setItems(letters);
        recycler1.setAdapter(provinceAdapter);
        recycler2.setAdapter(numberAdapter);
        // Picking a letter returns the plate prefix: selected province + letter
        numberAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // getSelectedPosition must fall within 0 to 30 for this lookup; for example, a
                // selected position of 1 and a tap on position 0 give "沪" + "A" = "沪A".
                String province = provinces.get(provinceAdapter.getSelectedPosition());
                String letter = letters.get(position);
                getIntent().putExtra("num", (province + letter));
                setResult(RESULT_OK, getIntent());
                finish();
            }

            // Long presses on a letter do nothing.
            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
