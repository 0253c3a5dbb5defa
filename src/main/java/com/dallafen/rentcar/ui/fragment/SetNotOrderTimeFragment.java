/*
 * Shows one month's days in a seven-column grid where dates can be selected, and reports each
 * selection change to the host activity. newInstance stores the two lists, year and month in the
 * arguments. onAttach takes the activity as the listener, and onCreate restores the arguments.
 * onCreateView then binds the views and builds the adapter. refreshList lets the activity redraw
 * the grid after it changes the data.
 */
package com.dallafen.rentcar.ui.fragment;

import android.app.Activity;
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
import com.dallafen.rentcar.adapter.SetNotOrderTimeListAdapter;
import com.dallafen.rentcar.ui.activity.SetNotOrderTimeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SetNotOrderTimeFragment extends Fragment {

    @BindView(R.id.set_not_order_time_list)
    RecyclerView mList;
    Unbinder unbinder;

    private List<Map<String, Object>> list;

    private List<Map<String, Object>> dayList;

    private String year = "";

    private String month = "";

    private SetNotOrderTimeListAdapter adapter;

    /**
     * Host activity, set in onAttach. Every selection change from the adapter is forwarded to it.
     */
    private OnDataChangedListener listener;

    public static SetNotOrderTimeFragment newInstance(List<Map<String, Object>> list, List<Map<String, Object>> dayList, String year, String month) {
        SetNotOrderTimeFragment fragment = new SetNotOrderTimeFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        args.putSerializable("dayList", (Serializable) dayList);
        args.putString("year", year);
        args.putString("month", month);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after binding so mList is set. The adapter's flag is dropped: the listener only
     * hears that something changed and has to read the selection itself.
     */
    private void setupList() {
        adapter = new SetNotOrderTimeListAdapter(getActivity(), list, year, month);
        adapter.setListener(new SetNotOrderTimeListAdapter.OnDateSelectListener() {
            @Override
            public void onSelectChanged(boolean flag) {
                listener.onDataChanged();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7);
        mList.setLayoutManager(gridLayoutManager);
        mList.setAdapter(adapter);
    }

    /**
     * Works only once onCreateView has built the adapter; before that, adapter is null.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The host must be a SetNotOrderTimeActivity, or this cast throws ClassCastException. onAttach
     * runs before onCreateView, so listener is set before any adapter callback can fire.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (SetNotOrderTimeActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            list = (List<Map<String, Object>>) getArguments().getSerializable("list");
            dayList = (List<Map<String, Object>>) getArguments().getSerializable("dayList");
            month = getArguments().getString("month");
            year = getArguments().getString("year");
        } else {
            list = new ArrayList<>();
            dayList = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_not_order_time, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Implemented by the host activity so it learns when the selected dates change.
     */
    public interface OnDataChangedListener {

        void onDataChanged();
    }
}
