package app.billing2;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.c_2;

import ap.l_2;

import app.ads.handler.ResponseDispatcher;
import purchase.PurchasePresenter;

import billing.AppPurchaseRequest;

import com.android.billingclient.api.Purchase;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import ds.b0_2;

import mp.m_2;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import xc.ScreenDetail;

/**
 * Posts a finished one-time purchase to the ItemBuyout endpoint off the main thread, then maps the
 * server status onto the purchase flow. Set params, customerUid, purchase and service before
 * execute.
 */
public final class ItemBuyoutTask extends AsyncTask<Void, Void, String> {
  public AppPurchaseRequest params;
  public String customerUid;
  public Purchase purchase;
  public ResponseDispatcher service;

  @Override
  public final String doInBackground(Void[] voids) {
    Purchase purchase = this.purchase;
    String transactionIdKey = "transactionId";
    String paymentTypeKey = "paymentType";
    String appIdKey = "appId";
    String subscriptionIdKey = "subscriptionId";
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(transactionIdKey, purchase.getOrderId());
      String paymentType = "2";
      jsonObject.put(paymentTypeKey, paymentType);
      jsonObject.put("customerUid", this.customerUid);
      String appId = "YOUR_APP_ID";
      jsonObject.put(appIdKey, appId);
      // Only the first SKU is sent. An empty SKU list throws here, and the task returns null.
      jsonObject.put(subscriptionIdKey, purchase.getSkus().get(0));
      ResponseDispatcher responseDispatcher = this.service;
      String requestJson = jsonObject.toString();
      // service.target must be a ScreenDetail, or the cast throws and the task returns null.
      ScreenDetail screenDetail = (ScreenDetail) responseDispatcher.target;
      m_2.f(requestJson, "targetString");
      c_2 block = new c_2(screenDetail, requestJson, null, 25);
      // Runs the block synchronously and takes its string result as the request data
      String targetString = (String) b0_2.u(l_2.a, block);
      // The order fields reach the server only inside the transformed data string. The purchase
      // token goes beside it.
      JSONObject wrapper = new JSONObject();
      String dataKey = "data";
      wrapper.put(dataKey, targetString);
      String paymentDataKey = "paymentData";
      wrapper.put(paymentDataKey, purchase.getPurchaseToken());
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), wrapper.toString());
      String url = "https://purchase-server.example/v1/ItemBuyout";
      Request request = new Request.Builder().url(url).post(body).build();
      // This is a blocking call, allowed only because doInBackground runs off the main thread. A
      // new client is built for each request.
      Response response = FirebasePerfOkHttpClient.execute(new OkHttpClient().newCall(request));
      if (response.code() != 200) {
        if (response.body() != null) {
          response.code();
        }
      } else if (response.body() != null) {
        return response.body().string();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return null;
  }

  @Override
  public final void onPostExecute(String result) {
    JSONObject respData;
    String payloadKey = "payload";
    super.onPostExecute(result);
    String respDataKey = "respData";
    if (result != null) {
      AppPurchaseRequest appPurchaseRequest = this.params;
      PurchasePresenter purchaseHelper = appPurchaseRequest.billing;
      Purchase purchase = appPurchaseRequest.purchase;
      Application application = appPurchaseRequest.application;
      try {
        JSONObject resultJson = new JSONObject(result);
        respData = resultJson.getJSONObject(payloadKey).getJSONObject(payloadKey).getJSONObject(respDataKey);
        int status = respData.getInt("status");
        // 200, 2002 and 2007 are not treated as failures
        if (status != 200 && status != 2002 && status != 2007) {
          PurchasePresenter.showPurchaseResultDialog(purchaseHelper, 5);
        }
        // This runs for every status, including ones that already showed dialog 5. "inapp" is the
        // Play Billing one-time product type.
        PurchasePresenter.verifyPurchaseWithServer(status, application, appPurchaseRequest.billing, purchase, "inapp", appPurchaseRequest.orderId);
        PurchasePresenter.trackTransactionReturn(purchaseHelper, application, purchase, status);
      } catch (JSONException e) {
        e.printStackTrace();
        PurchasePresenter.showPurchaseResultDialog(purchaseHelper, 5);
      } catch (Exception e) {
        e.printStackTrace();
        PurchasePresenter.showPurchaseResultDialog(purchaseHelper, 5);
      }
    } else {
      // A null result shows the same dialog 5 as a parse failure.
      PurchasePresenter.showPurchaseResultDialog(this.params.billing, 5);
    }
  }

  @Override
  public final void onPreExecute() {
    super.onPreExecute();
    // Throws NullPointerException on the calling thread if params was never set, before any
    // background work.
    this.params.getClass();
  }
}
