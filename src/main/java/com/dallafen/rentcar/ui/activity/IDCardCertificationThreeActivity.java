/*
 * Collects the user's name and ID card number and asks the server to start an Alipay identity
 * certification for them. It opens the returned link in the Alipay app and, when the user comes
 * back, asks the server for the outcome. Control runs from the commit click through validation to
 * submitIdentity and openAlipayAuth, then from onResume to queryAuthResult once authNotLaunched
 * has been cleared. The loading dialog shown on commit stays up during the trip to Alipay; the
 * server reply or error that ends the flow dismisses it. On success the verified name and number
 * are saved to SpUtils and the screen closes.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ThirdPartyClient;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class IDCardCertificationThreeActivity extends AppCompatActivity {

  @BindView(R.id.id_card_certification_name)
  EditText mName;
  @BindView(R.id.id_card_certification_number)
  EditText mNumber;
  @BindView(R.id.id_card_certification_commit)
  Button mCommit;

  // true until the Alipay certification has been launched; afterwards onResume polls the result
  private boolean authNotLaunched;
  /**
   * One service serves both the start request and the result query; initServices creates these
   * objects only on the logged-in path of onCreate.
   */
  private RentCarApi authService;
  private ThirdPartyClient userService;
  private LoadingDialog loadingDialog;

  private void initServices() {
    authNotLaunched = true;
    authService = new RentCarApi(this);
    userService = new ThirdPartyClient(this);
    loadingDialog = new LoadingDialog(this);
  }

  private void openAlipayAuth(String url) {
    if (this.isAlipayInstalled()) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
      startActivity(intent);
    } else {
      new AlertDialog.Builder(IDCardCertificationThreeActivity.this)
          .setMessage("是否下载并安装支付宝完成认证?")
          .setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(Uri.parse("https://m.alipay.com"));
              startActivity(intent);
            }
          })
          .setNegativeButton("算了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .show();
    }
  }

  /**
   * Sends the stored user_id with the current name and number text. A reply whose msg is exactly
   * "success" marks the certification as launched before opening Alipay, so the next onResume
   * queries the result. Any other msg, including a missing one that the string concatenation turns
   * into "null", dismisses the dialog and toasts describe.
   */
  private void submitIdentity() {
    authService.requestAlipayCertification(new Subscriber<Map<String, Object>>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        loadingDialog.dismiss();
      }

      @Override
      public void onNext(Map<String, Object> result) {
        switch ("" + result.get("msg")) {
          case "success": {
            authNotLaunched = false;
            String url = "" + result.get("url");
            openAlipayAuth(url);
            break;
          }
          default:
            loadingDialog.dismiss();
            Toast.makeText(IDCardCertificationThreeActivity.this, "" + result.get("describe"), Toast.LENGTH_SHORT).show();
            break;
        }
      }

    }, "" + SpUtils.get(IDCardCertificationThreeActivity.this, "user_id", ""), "" + mName.getText(), "" + mNumber.getText());
  }

  /**
   * Runs on each resume after launch. Only msg "success" stores state "1", the name and the number
   * in SpUtils and closes the screen. Any other reply leaves authNotLaunched false, so the query
   * repeats on every later resume. The name and number are read from the inputs at query time, not
   * at submit time.
   */
  private void queryAuthResult() {
    authService.queryAlipayCertification(new Subscriber<Map<String, Object>>() {
                                     @Override
                                     public void onCompleted() {

                                     }

                                     @Override
                                     public void onError(Throwable e) {
                                       loadingDialog.dismiss();
                                     }


                                     @Override
                                     public void onNext(Map<String, Object> result) {
                                       switch ("" + result.get("msg")) {
                                         case "success":
                                           loadingDialog.dismiss();
                                           SpUtils.put(IDCardCertificationThreeActivity.this, "user_id_number_state", "1");
                                           SpUtils.put(IDCardCertificationThreeActivity.this, "user_name", "" + mName.getText());
                                           SpUtils.put(IDCardCertificationThreeActivity.this, "user_id_number", "" + mNumber.getText());
                                           Toast.makeText(IDCardCertificationThreeActivity.this, "身份证认证成功", Toast.LENGTH_SHORT).show();
                                           finish();
                                           break;
                                         default:
                                           loadingDialog.dismiss();
                                           Toast.makeText(IDCardCertificationThreeActivity.this, "" + result.get("describe"), Toast.LENGTH_SHORT).show();
                                           break;
                                       }
                                     }

                                   }

        , "" + SpUtils.get(this, "user_id", ""), "" + mName.getText(), "" + mNumber.getText());
  }

  private boolean isAlipayInstalled() {
    PackageManager packageManager = getPackageManager();
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("alipays://"));
    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
    return list != null && list.size() > 0;
  }

  /**
   * Same rule as the back button: when the helper does not report MainActivity, it is started
   * first, so finishing this screen still leaves the main screen open.
   */
  @Override
  public void onBackPressed() {
    if (EventBusHelper.getInstance().isActivityExist(MainActivity.class.getCanonicalName())) {
      finish();
    } else {
      startActivity(new Intent(IDCardCertificationThreeActivity.this, MainActivity.class));
      finish();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the exact string "false", which is also the default when the key is unset, sends the
    // user to login; any other stored value counts as logged in.
    if (("" + SpUtils.get(this, "user_login_state", "false")).equals("false")) {
      startActivity(new Intent(IDCardCertificationThreeActivity.this, LoginActivity.class));
      finish();
    } else {
      EventBusHelper.getInstance().addActivity(this);
      setContentView(R.layout.activity_id_card_certification_three);
      ButterKnife.bind(this);
      StatusBarUtils.setColor(this, Color.WHITE);
      StatusBarUtils.setLightMode(this);
      initServices();
    }
  }

  @Override
  protected void onDestroy() {
    EventBusHelper.getInstance().removeActivity(this);
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // initServices sets authNotLaunched to true, so the first resume, before anything has been
    // submitted, makes no query.
    if (!authNotLaunched) {
      queryAuthResult();
    }
  }


  @OnClick({R.id.id_card_certification_back, R.id.id_card_certification_commit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.id_card_certification_back:
        if (EventBusHelper.getInstance().isActivityExist(MainActivity.class.getCanonicalName())) {
          finish();
        } else {
          startActivity(new Intent(IDCardCertificationThreeActivity.this, MainActivity.class));
          finish();
        }
        break;
      case R.id.id_card_certification_commit:
        // Checks run in order and stop at the first failure: empty name, then empty number, then
        // IdCardValidator. Only input that passes all three shows the dialog and submits.
        if (mName.getText().length() == 0) {
          Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (mNumber.getText().length() == 0) {
          Toast.makeText(this, "身份证号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!IdCardValidator.isValid("" + mNumber.getText())) {
          Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
        } else {
          loadingDialog.show();
          submitIdentity();
        }
        break;
    }
  }
}
