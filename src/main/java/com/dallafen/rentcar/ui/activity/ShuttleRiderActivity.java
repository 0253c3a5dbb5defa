/*
 * Lets the user choose a shuttle passenger's name and mobile number and returns them to the caller
 * as an activity result. The fields start from the intent extras and can be filled from the user's
 * own entry, a contact picked from the system address book, or a list of recent riders stored as
 * JSON in SpUtils under shuttle_rider_history. On confirm the input is checked, and the rider is
 * moved to the front of that history unless the name is 自己. The history holds at most ten entries,
 * with no repeated name and mobile pair. The pair is then sent back with RESULT_OK.
 */
package com.dallafen.rentcar.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.ShuttleRiderHistoryListAdapter;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼车乘车人
 */

public class ShuttleRiderActivity extends AppCompatActivity {
    @BindView(R.id.shuttle_rider_name)
    EditText mName;
    @BindView(R.id.shuttle_rider_mobile)
    EditText mMobile;
    @BindView(R.id.shuttle_rider_mine_name)
    TextView mMineName;
    @BindView(R.id.shuttle_rider_mine_mobile)
    TextView mMineMobile;
    @BindView(R.id.shuttle_rider_history_list)
    RecyclerView mHistoryList;
    @BindView(R.id.shuttle_rider_history_layout)
    LinearLayout mHistoryLayout;

    /**
     * Parsed from the stored JSON in initData and handed to the adapter, so changes to this list
     * change what the history list holds.
     */
    private List<Map<String, Object>> historyList;
    private ShuttleRiderHistoryListAdapter historyAdapter;
    /**
     * Replaced by the name and mobile extras, which also prefill the editable fields.
     */
    private String initialName = "", initialMobile = "";

    private void initData() {
        initialName = getIntent().getStringExtra("name");
        initialMobile = getIntent().getStringExtra("mobile");

        mName.setText(initialName);
        mMobile.setText(initialMobile);

        // The stored mobile is wrapped in parentheses for display; the mine_layout click strips
        // them off again.
        mMineMobile.setText("(" + (SpUtils.get(ShuttleRiderActivity.this, "user_mobile", "") + "") + ")");

        // Defaults to an empty JSON array, so on first use the history parses to an empty list and
        // its block is hidden.
        String data = (SpUtils.get(ShuttleRiderActivity.this, "shuttle_rider_history", "[]") + "");
        Gson gson = new Gson();
        historyList = gson.fromJson(data, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        if (historyList.size() == 0) {
            mHistoryLayout.setVisibility(View.GONE);
        } else {
            mHistoryLayout.setVisibility(View.VISIBLE);
        }
        historyAdapter = new ShuttleRiderHistoryListAdapter(ShuttleRiderActivity.this, historyList);
        // Choosing a history entry copies its name and mobile into the editable fields.
        historyAdapter.setItemClickListener(new ShuttleRiderHistoryListAdapter.OnRiderSelectListener() {
            @Override
            public void onRiderSelected(Map<String, Object> item) {
                mName.setText("" + item.get("name"));
                mMobile.setText("" + item.get("mobile"));
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(ShuttleRiderActivity.this);
        mHistoryList.setLayoutManager(manager);
        mHistoryList.setAdapter(historyAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used to open the contact picker; a cancelled pick or missing
        // data leaves the fields unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            // contact[0] is used as the name and contact[1] as the number.
            String[] contact = IdCardValidator.getContact(data.getData(), this);
            mName.setText(contact[0]);
            // Spaces and + are removed and a leading 86 is dropped: +86 139 1234 5678 becomes
            // 8613912345678 and then 13912345678.
            String tempMobile = contact[1].replaceAll(" ", "").replace("+", "");
            if (tempMobile.startsWith("86")) {
                tempMobile = tempMobile.substring(2);
            }
            mMobile.setText(tempMobile);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        EventBusHelper.getInstance().register(ShuttleRiderActivity.this);
        setContentView(R.layout.activity_shuttle_rider);
        ButterKnife.bind(this);

        StatusBarUtils.setColor(ShuttleRiderActivity.this, Color.WHITE);
        StatusBarUtils.setLightMode(ShuttleRiderActivity.this);

        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(ShuttleRiderActivity.this);
        super.onDestroy();
    }

    @OnClick({R.id.shuttle_rider_back, R.id.shuttle_rider_message_layout, R.id.shuttle_rider_mine_layout, R.id.shuttle_rider_clear_history, R.id.shuttle_rider_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shuttle_rider_back:
                finish();
                break;
            case R.id.shuttle_rider_message_layout:
                //选择通讯录联系人
                Acp.getInstance(ShuttleRiderActivity.this).request(
                        new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_CONTACTS)
                                .build(),
                        new AcpListener() {
                            // Runs once READ_CONTACTS is granted; the picked contact comes back to
                            // onActivityResult with request code 0.
                            @Override
                            public void onGranted() {
                                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                                //跳转到调用系统联系人的Activity
                                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                                startActivityForResult(intent, 0);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // Lists the refused permissions in the toast, and no picker is
                                // opened.
                                ToastUtils.show(ShuttleRiderActivity.this, permissions.toString() + "权限拒绝");
                            }
                        });
                break;
            case R.id.shuttle_rider_mine_layout:
                //选择自己
                mName.setText(mMineName.getText());
                // Removes the parentheses that initData wrapped around the stored mobile.
                mMobile.setText(mMineMobile.getText().toString().replace("(", "").replace(")", ""));
                break;
            case R.id.shuttle_rider_clear_history:
                //清空历史记录
                SpUtils.put(ShuttleRiderActivity.this, "shuttle_rider_history", "[]");
                // The stored value is reset to an empty JSON array and the in-memory list is
                // emptied to match, so a later confirm starts a fresh history.
                historyList.clear();
                mHistoryLayout.setVisibility(View.GONE);
                break;
            case R.id.shuttle_rider_confirm:
                // The checks run in order: empty name, empty mobile, then
                // IdCardValidator.isMobile. The first failure shows its toast and returns, leaving
                // the screen open.
                if (mName.getText().length() == 0) {
                    Toast.makeText(ShuttleRiderActivity.this, "请输入乘车人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mMobile.getText().length() == 0) {
                    Toast.makeText(ShuttleRiderActivity.this, "请输入乘车人手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!IdCardValidator.isMobile(mMobile.getText() + "")) {
                    Toast.makeText(ShuttleRiderActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                //名称不等于自己时保存到缓存
                if (!(mName.getText()+"").equals("自己")){
                    //检索是否有重复记录，重复则删除
                    for (int i = 0; i < historyList.size(); i++) {
                        // Only the first entry with the same name and mobile is removed, because
                        // the loop stops there.
                        Map<String, Object> item = historyList.get(i);
                        if ((item.get("name") + "").equals(mName.getText() + "") &&
                                (item.get("mobile") + "").equals(mMobile.getText() + "")) {
                            historyList.remove(i);
                            break;
                        }
                    }
                    Map<String, Object> rider = new HashMap<>();
                    rider.put("name", mName.getText() + "");
                    rider.put("mobile", mMobile.getText() + "");
                    // At ten entries the oldest one, at index 9, is dropped before the new rider
                    // goes to the front, so the list stays at ten. A rider just removed as a
                    // duplicate leaves nine or fewer entries, so that rider only moves to the
                    // front.
                    if (historyList.size() == 10) {
                        historyList.remove(9);
                        historyList.add(0, rider);
                    } else {
                        historyList.add(0, rider);
                    }
                    // The whole list is saved back as JSON, replacing the earlier stored value.
                    SpUtils.put(ShuttleRiderActivity.this, "shuttle_rider_history", new Gson().toJson(historyList));
                }

                // The caller reads the chosen name and mobile from these extras.
                Intent intent = new Intent();
                intent.putExtra("name", mName.getText() + "");
                intent.putExtra("mobile", mMobile.getText() + "");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
