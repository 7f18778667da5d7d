/*
 * Hosts callbacks from the share SDK by forwarding each of its lifecycle and event hooks unchanged
 * to the static DDShareActivityUtil helper. The helper receives this activity and its Bundle on
 * creation, incoming requests through onReq, replies to this app's requests through onResp, and
 * the menu panel decision. The activity keeps no state of its own.
 */
package com.zalravia.passenger.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.autonavi.minimap.ddshare.DDShareActivityUtil;

public class DDShareActivity extends Activity implements IDDAPIEventHandler {
  @Override
  public void finish() {
    DDShareActivityUtil.finish(this);
    super.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This activity is passed twice, once as the host Activity and once as the IDDAPIEventHandler
    // whose onReq and onResp follow.
    DDShareActivityUtil.onCreate(savedInstanceState, this, this);
  }

  @Override
  public boolean onCreatePanelMenu(int featureId, Menu menu) {
    // The helper's return value decides whether the options panel is shown.
    return DDShareActivityUtil.onCreatePanelMenu(featureId, menu);
  }

  // 抽象方法，钉钉客户端回调请求方法
  @Override
  public void onReq(BaseReq req) {
    DDShareActivityUtil.onReq(req, this);
  }

  // 抽象方法，第三方应用请求信息钉钉客户端回调方法。
  @Override
  public void onResp(BaseResp resp) {
    DDShareActivityUtil.onResp(resp, this);
  }
}
