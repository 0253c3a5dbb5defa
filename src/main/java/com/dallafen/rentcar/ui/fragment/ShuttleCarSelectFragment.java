/*
 * Lists the vehicles of one category vertically and passes the user's pick to the host activity,
 * together with the category name, page position and full list. newInstance stores these in the
 * arguments, and onAttach takes the activity as the listener. onCreate restores the arguments, and
 * onCreateView binds the views and sets up the adapter.
 */
package com.dallafen.rentcar.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.ShuttleCarSelectListAdapter;
import com.dallafen.rentcar.ui.activity.ShuttleCarSelectActivity;
import com.dallafen.rentcar.widget.activity.BaseFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShuttleCarSelectFragment extends BaseFragment {

    @BindView(R.id.shuttle_car_select_list)
    RecyclerView mList;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;

    Unbinder unbinder;

    /**
     * Category label and page position. Both are passed back unchanged with each pick so the host
     * can tell which page it came from.
     */
    private String name = "";

    private int position = 0;

    private OnCarSelectListener listener;

    private List<Map<String, Object>> list;

    private ShuttleCarSelectListAdapter adapter;

    public static ShuttleCarSelectFragment newInstance(String name, int position, List<Map<String, Object>> list) {
        ShuttleCarSelectFragment fragment = new ShuttleCarSelectFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putInt("position", position);
        args.putSerializable("list", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the list adapter and a vertical layout manager. It runs in onCreateView after
     * binding, so mList is non-null.
     */
    private void bindReloadListeners() {
        adapter = new ShuttleCarSelectListAdapter(getActivity(), list);
        adapter.setListener(new ShuttleCarSelectListAdapter.OnCarSelectListener() {
            @Override
            public void onCarSelected(Map<String, Object> itemData) {
                // Example: with name "A" and position 1, picking an item calls onCarSelected("A",
                // 1, list, item).
                listener.onCarSelected(name, position, list, itemData);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(linearLayoutManager);
        mList.setAdapter(adapter);
    }

    /**
     * Does nothing, so a reload request leaves the list as it is.
     */
    @Override
    public void onReload() {

    }

    /**
     * The host must be a ShuttleCarSelectActivity, or this cast throws ClassCastException. It runs
     * before onCreateView, so listener is set before any pick.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (ShuttleCarSelectActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            list = (List<Map<String, Object>>) getArguments().getSerializable("list");
            name = getArguments().getString("name");
            position = getArguments().getInt("position");
        } else {
            list = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shuttle_car_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        bindReloadListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Implemented by the host activity to receive the chosen vehicle along with the page it came
     * from.
     */
    public interface OnCarSelectListener {

        void onCarSelected(String name, int selectPosition, List<Map<String, Object>> list, Map<String, Object> itemData);
    }
}
