/*
 * Shows one month as a seven-column grid of days. newInstance stores the day list, year, month and
 * a second list in the arguments, and onCreate restores them. onCreateView binds the RecyclerView
 * and hands list, year and month to RentCarDateDayListAdapter. The grid is rebuilt each time the
 * view is created.
 */
package com.dallafen.rentcar.ui.fragment;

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
import com.dallafen.rentcar.adapter.RentCarDateDayListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RentCatDateFragment extends Fragment {

    @BindView(R.id.rent_car_date_day_list)
    RecyclerView mList;
    Unbinder unbinder;

    /**
     * Day entries shown in the grid, passed to the adapter as they are.
     */
    private List<Map<String, Object>> list;

    private List<Map<String, Object>> dayList;

    /**
     * Stays "" when the fragment has no arguments, and is passed to the adapter either way.
     */
    private String year = "";

    private String month = "";

    private RentCarDateDayListAdapter adapter;

    public static RentCatDateFragment newInstance(List<Map<String, Object>> list, String year, String month, List<Map<String, Object>> dayList) {
        RentCatDateFragment fragment = new RentCatDateFragment();
        Bundle args = new Bundle();
        args.putString("month", month);
        args.putString("year", year);
        args.putSerializable("list", (Serializable) list);
        args.putSerializable("dayList", (Serializable) dayList);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Needs mList to be bound, so it must run after ButterKnife.bind. Seven spans put one day in
     * each column, so each row holds one week.
     */
    private void setupList() {
        adapter = new RentCarDateDayListAdapter(getActivity(), list, year, month);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7);
        mList.setLayoutManager(gridLayoutManager);
        mList.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            list = (List<Map<String, Object>>) getArguments().getSerializable("list");
            dayList = (List<Map<String, Object>>) getArguments().getSerializable("dayList");
            year = getArguments().getString("year");
            month = getArguments().getString("month");
        } else {
            list = new ArrayList<>();
            dayList = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rent_car_date, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
