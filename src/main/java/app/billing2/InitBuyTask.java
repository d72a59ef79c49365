/*
 * Reports a completed subscription purchase to the purchase server and turns the server's answer
 * into PurchasePresenter calls. The caller sets the public fields before execute(): doInBackground
 * reads purchase, customerUid, context and service, while onPreExecute and onPostExecute read only
 * params. On the worker thread it builds the order JSON, adds a saved promo serial number when one
 * matches, encrypts it through service, wraps the ciphertext with the purchase token and POSTs it,
 * returning the body text only on HTTP 200 with a body. On the main thread onPostExecute reads the
 * nested status and passes it to the presenter, or shows the result dialog with 5 when nothing
 * usable came back.
 */
package app.billing2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;



import crypto.EncryptionKey;
import purchase.PurchasePresenter;

import billing.PurchaseRequest;

import com.android.billingclient.api.Purchase;
import com.galmebex.econdailyplus.helper.MemberSession;



import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;


public final class InitBuyTask extends AsyncTask<Void, Void, String> {
  public Context context;
  /**
   * Read on the main thread only; its billing, purchase, context and orderId feed the presenter
   * calls, separately from the purchase field used for the request.
   */
  public PurchaseRequest params;
  public String customerUid;
  public Purchase purchase;
  /**
   * Used only in doInBackground to turn the serialized request into the data field.
   */
  public EncryptionKey service;

  @Override
  public final String doInBackground(Void[] voids) {
    Purchase purchase = this.purchase;
    String transactionIdKey = "transactionId";
    String paymentTypeKey = "paymentType";
    String appIdKey = "appId";
    String subscriptionIdKey = "subscriptionId";
    try {
      JSONObject jSONObject = new JSONObject();
      // JSONObject.put with a null value removes the key, so an order without an id sends no
      // transactionId at all.
      jSONObject.put(transactionIdKey, purchase.getOrderId());
      String paymentType = "2";
      jSONObject.put(paymentTypeKey, paymentType);
      jSONObject.put("customerUid", this.customerUid);
      String appId = "YOUR_APP_ID";
      jSONObject.put(appIdKey, appId);
      // Only the first SKU is sent; an empty SKU list throws here, the outer catch takes it and
      // the task returns null.
      jSONObject.put(subscriptionIdKey, purchase.getSkus().get(0));
      Context context = this.context;
      String empty = "";
      String separator = "_";
      // The promo lookup has its own try, so a failure in it only leaves out SNnumber instead of
      // aborting the whole request.
      try {
        String prefsName = "EdnAppPromoData";
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        StringBuilder stringBuilder = new StringBuilder();
        // The SKU is stored under "<MemberSession.getUserId>_promo_SKU" and its serial under "<MemberSession.getUserId>_<sku>_SN". A
        // missing key reads as empty.
        stringBuilder.append(MemberSession.getUserId(context));
        String promoSkuSuffix = "_promo_SKU";
        stringBuilder.append(promoSkuSuffix);
        // Example: for user id 42 the key is "42_promo_SKU"; a stored value "sub_a" then makes the
        // serial key "42_sub_a_SN".
        String promoSku = sharedPreferences.getString(stringBuilder.toString(), empty);
        StringBuilder serialKeyBuilder = new StringBuilder();
        serialKeyBuilder.append(MemberSession.getUserId(context));
        serialKeyBuilder.append(separator);
        serialKeyBuilder.append(promoSku);
        serialKeyBuilder.append("_SN");
        String serialNumber = sharedPreferences.getString(serialKeyBuilder.toString(), empty);
        String sku = (String) purchase.getSkus().get(0);
        boolean equals = promoSku.equals(empty);
        // Attach the saved serial number only when the promo SKU matches this purchase
        if (!(equals || serialNumber.equals(empty))) {
          // Both stored values must be non-empty; e.g. promo "sub_a" with first SKU "sub_a" adds
          // SNnumber, while first SKU "sub_b" does not.
          if (promoSku.equals(purchase.getSkus().get(0))) {
            jSONObject.put("SNnumber", serialNumber);
          }
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
      EncryptionKey encryptor = this.service;
      // The request is serialized only once, here, so any field put into jSONObject after this
      // line would not reach the server.
      String requestJson = jSONObject.toString();
      // Encrypts the request by KMS, blocking this background thread, and sends the ciphertext as the request data
      String targetString = encryptor.encryptBlocking(requestJson);
      JSONObject wrapper = new JSONObject();
      String dataKey = "data";
      // The server gets two fields: data carries the ciphertext and paymentData the plain Play
      // Billing purchase token.
      wrapper.put(dataKey, targetString);
      String paymentDataKey = "paymentData";
      wrapper.put(paymentDataKey, purchase.getPurchaseToken());
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), wrapper.toString());
      String url = "https://purchase-server.example/v1/InitBuy";
      Request request = new Request.Builder().url(url).post(body).build();
      // execute() is synchronous, which is allowed because doInBackground runs off the main
      // thread; a new client is built for each call.
      Response response = new OkHttpClient().newCall(request).execute();
      // Any status other than 200, a missing body or any exception ends at return null, which
      // onPostExecute treats as failure.
      if (response.code() != 200) {
        if (response.body() != null) {
          response.code();
        }
      } else if (response.body() != null) {
        // string() reads the whole body and closes it, so it can be read only once per response.
        return response.body().string();
      }
    } catch (Exception exception2) {
      exception2.printStackTrace();
    }
    return null;
  }

  @Override
  public final void onPostExecute(String result) {
    JSONObject respData;
    String payloadKey = "payload";
    super.onPostExecute(result);
    String respDataKey = "respData";
    // A null result means the request failed in doInBackground, and only the result dialog is
    // shown.
    if (result != null) {
      PurchaseRequest purchaseRequest = this.params;
      PurchasePresenter purchaseHelper = purchaseRequest.billing;
      Purchase purchase = purchaseRequest.purchase;
      try {
        JSONObject resultJson = new JSONObject(result);
        // Expects {"payload":{"payload":{"respData":{"status":…}}}}; a missing level or a
        // non-integer status throws JSONException and shows the dialog.
        respData = resultJson.getJSONObject(payloadKey).getJSONObject(payloadKey).getJSONObject(respDataKey);
        int status = respData.getInt("status");
        // 200, 2002 and 2007 are not treated as failures
        if (status != 200 && status != 2002 && status != 2007) {
          // A status outside the three accepted values shows the dialog but still falls through,
          // so verification and tracking run for every parsed status.
          PurchasePresenter.showPurchaseResultDialog(purchaseHelper, 5);
        }
        PurchasePresenter billingHelper = purchaseRequest.billing;
        // The product type "subs" is what sets this call apart from the in-app buyout task, which
        // passes "inapp".
        PurchasePresenter.verifyPurchaseWithServer(status, purchaseRequest.context, billingHelper, purchase, "subs", purchaseRequest.orderId);
        PurchasePresenter.trackTransactionReturn(purchaseHelper, purchaseRequest.context, purchase, status);
      } catch (JSONException e) {
        e.printStackTrace();
        PurchasePresenter.showPurchaseResultDialog(purchaseHelper, 5);
      } catch (Exception e) {
        e.printStackTrace();
        PurchasePresenter.showPurchaseResultDialog(purchaseHelper, 5);
      }
    } else {
      PurchasePresenter.showPurchaseResultDialog(this.params.billing, 5);
    }
  }

  @Override
  public final void onPreExecute() {
    super.onPreExecute();
    // getClass() dereferences params, so an unset params throws a NullPointerException on the main
    // thread before doInBackground starts.
    this.params.getClass();
  }
}
