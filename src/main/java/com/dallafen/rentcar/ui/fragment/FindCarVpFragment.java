/*
 * Shows one page of at most two cars from the list stored under the "date" key of a map. The page
 * number (1 to 3) selects list positions 0–1, 2–3 or 4–5. newInstance places the map and page in
 * the fragment arguments. onCreateView binds the views, then initView builds a two-column grid,
 * fills it from those arguments and opens the car detail screen on a tap. updateData applies the
 * same slicing to a new map, and onDestroyView releases the bindings.
 */
package com.dallafen.rentcar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.CarTypeAdapter;
import com.dallafen.rentcar.ui.activity.CarDetailActivity;
import com.dallafen.rentcar.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindCarVpFragment extends Fragment {


    /**
     * Filled in by ButterKnife in onCreateView; it is null before that and again after
     * onDestroyView.
     */
    @BindView(R.id.vp_recycler)
    RecyclerView vpRecycler;
    /**
     * Returned by ButterKnife.bind and used once in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The adapter is given this same list object, so the code clears and refills it in place and
     * then notifies, and never replaces it.
     */
    private List<Map<String, Object>> items;
    /**
     * Set only from the arguments; updateData takes its own position and leaves this unchanged.
     */
    private int page;
    private CarTypeAdapter adapter;

    /**
     * The map goes into a Bundle as a Serializable, so it must be a serializable Map (for example
     * a HashMap) or the cast below throws ClassCastException.
     */
    public static FindCarVpFragment newInstance(Map<String, Object> map, int page) {
        FindCarVpFragment fragment = new FindCarVpFragment();
        Bundle args = new Bundle();
        args.putSerializable("map", (Serializable) map);
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // Two columns match the at-most-two items a page ever shows, so a full page is a single
        // row.
        vpRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Turns off the list's own nested scrolling, so scroll gestures are left to an enclosing
        // scrolling parent.
        vpRecycler.setNestedScrollingEnabled(false);
        items = new ArrayList<>();
        adapter = new CarTypeAdapter();
        // The adapter is given the still-empty list here, and fillItems or updateData fill it
        // later.
        adapter.setItems(items);
        vpRecycler.setAdapter(adapter);

         /*
         * 点击监听
         * */
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Each item is one entry copied from the "date" list, so it is a map of car
                // fields.
                Map<String, Object> data = (Map<String, Object>) item;

                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                // The id is passed as a string by concatenation, so a missing "id" key arrives as
                // the text "null".
                intent.putExtra("id", data.get("id") + "");

                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });

        // Without arguments the grid stays empty until updateData is called.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Map<String, Object> map = (Map<String, Object>) arguments.getSerializable("map");
            // The map must contain a "date" entry holding a list of car maps.
            List<Map<String, Object>> date = (List<Map<String, Object>>) map.get("date");
            page = arguments.getInt("page");
            fillItems(date);
            LogUtils.log("jc", "page" + page);
        }
    }

    /**
     * Copies the slice for the stored page into items. With fewer entries than the page starts at,
     * items is left as it was. Example with 5 entries: page 1 shows 0–1, page 2 shows 2–3, page 3
     * shows only 4.
     */
    private void fillItems(List<Map<String, Object>> date) {
        LogUtils.log("jc", "initdata");
        switch (page) {
            case 1:
                // Page 1 with two or fewer entries shows them all, including an empty list.
                if (date.size() <= 2) {
                    items.clear();
                    items.addAll(date);
                    adapter.notifyDataSetChanged();
                } else {
                    items.clear();
                    items.add(date.get(0));
                    items.add(date.get(1));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // Sizes 0 to 2 match neither branch here, so page 2 keeps whatever items it
                // already had.
                if (date.size() == 3) {
                    items.clear();
                    items.add(date.get(2));
                    adapter.notifyDataSetChanged();
                } else if (date.size() >= 4) {
                    items.clear();
                    items.add(date.get(2));
                    items.add(date.get(3));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3:
                // Likewise, page 3 changes nothing unless the list holds at least five entries.
                if (date.size() == 5) {
                    items.clear();
                    items.add(date.get(4));
                    adapter.notifyDataSetChanged();
                } else if (date.size() >= 6) {
                    items.clear();
                    items.add(date.get(4));
                    items.add(date.get(5));
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * 按页码显示对应的两条车辆数据
     */
    public void updateData(Map<String, Object> map, int position) {
        // Repeats the fillItems slicing, but for the position passed in. It needs initView to have
        // run already, since items and adapter are created there. A position other than 1, 2 or 3
        // leaves the grid unchanged.
        List<Map<String, Object>> date = (List<Map<String, Object>>) map.get("date");
        switch (position) {
            case 1:
                if (date.size() <= 2) {
                    items.clear();
                    items.addAll(date);
                    adapter.notifyDataSetChanged();
                } else {
                    items.clear();
                    items.add(date.get(0));
                    items.add(date.get(1));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (date.size() == 3) {
                    items.clear();
                    items.add(date.get(2));
                    adapter.notifyDataSetChanged();
                } else if (date.size() >= 4) {
                    items.clear();
                    items.add(date.get(2));
                    items.add(date.get(3));
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3:
                if (date.size() == 5) {
                    items.clear();
                    items.add(date.get(4));
                    adapter.notifyDataSetChanged();
                } else if (date.size() >= 6) {
                    items.clear();
                    items.add(date.get(4));
                    items.add(date.get(5));
                    // Only logs the sixth car's name; it does not affect what is shown.
                    String s1 = "" + date.get(5).get("carname");
                    LogUtils.log("jc", "carname" + s1);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findcar_vp, container, false);
        // Binding has to come before initView, because initView uses vpRecycler straight away.
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; items and adapter stay on the fragment until onCreateView
        // runs initView again.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
