/*
 * Wraps Google Play Billing for one-time in-app products: it caches product details in a shared
 * map, starts purchase flows from that cache, and credits finished purchases to the user's dollar
 * balance. querySkuDetails fills skuDetailsMap, and launchBilling and the price and description
 * lookups read from it. payComplete then filters purchased items, matches them to DollarInfo
 * entries, adds dollars, and acknowledges and consumes each purchase so the product can be bought
 * again.
 */
package com.belbera.game;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.belbera.game.zombierush.ZombieRushGame;
import com.belbera.game.zombierush.beans.User;
import com.belbera.game.zombierush.enums.DollarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingUtil {
   /**
    * Filled asynchronously by querySkuDetails and keyed by product id, so lookups find nothing
    * until the query response has arrived.
    */
   public static Map<String, SkuDetails> skuDetailsMap = new HashMap<String, SkuDetails>();
    
   /**
    * Asks for details of each product id in DollarInfo.SKU_LIST as an in-app product. A response
    * that is not OK leaves the map unchanged.
    */
   public static void querySkuDetails(BillingClient billingClient) {
      SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
      params.setSkusList(DollarInfo.SKU_LIST).setType(BillingClient.SkuType.INAPP);
      billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
         @Override
         public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
            int errorCode = billingResult.getResponseCode();
            if (errorCode == BillingClient.BillingResponseCode.OK) {
               for (SkuDetails detail : skuDetailsList) {
                  skuDetailsMap.put(detail.getSku(), detail);
               }
            }
         }
      });
   }

   public static void launchBilling(AndroidLauncher launcher, BillingClient billingClient, String productId) {
      // Depends on the details for productId already being cached. The purchase flow opens on the
      // given activity.
      BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsMap.get(productId)).build();
      billingClient.launchBillingFlow(launcher, params);
   }

   /**
    * The work runs on a new thread so the billing callbacks that call this return at once, and a
    * null or empty list does nothing. Each purchase in PURCHASED state whose product id matches a
    * DollarInfo entry adds that entry's dollars to the user and then requests acknowledgement.
    * Pending purchases are skipped.
    */
   public static void payComplete(final List<Purchase> purchases, final BillingClient billingClient, final ZombieRushGame game) {
      if (purchases != null && purchases.size() > 0) {
         new Thread(new Runnable() {

            @Override
            public void run() {
               List<Purchase> purchased = new ArrayList<Purchase>();
               for (Purchase purchase : purchases) {
                  if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                     purchased.add(purchase);
                  }
               }
               List<GooglePurchase> googlePurchases = convertPurchases(purchased);
               for (GooglePurchase googlePurchase : googlePurchases) {
                  DollarInfo dollarInfo = DollarInfo.getByProductId(googlePurchase.getProductId());
                  if (dollarInfo != null) {
                     User.get().changeDollar(dollarInfo.dollars);
                     acknowledgePurchases(purchases, billingClient);
                  }
               }
            }
         }).start();
      }
   }

   /**
    * Consuming a purchase lets the same product be bought again. The consume result is not
    * checked.
    */
   private static void consumePurchase(Purchase purchase, BillingClient billingClient) {
      ConsumeResponseListener listener = new ConsumeResponseListener() {

         @Override
         public void onConsumeResponse(BillingResult billingResult, String outToken) {

         }
      };
      ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
      billingClient.consumeAsync(consumeParams, listener);

   }

   /**
    * Handles purchased items only. Items already acknowledged are consumed at once. Others are
    * acknowledged first and then consumed from the acknowledgement callback, so consumption always
    * comes after the acknowledgement request has returned.
    */
   private static void acknowledgePurchases(List<Purchase> purchases, final BillingClient billingClient) {
      for (final Purchase purchase : purchases) {
         if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (purchase.isAcknowledged()) {
               consumePurchase(purchase, billingClient);
               continue;
            }
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                  .setPurchaseToken(purchase.getPurchaseToken())
                  .build();
            AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
               @Override public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                  consumePurchase(purchase, billingClient);
               }
            };
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
         }
      }
   }

   public static List<Purchase> queryPurchases(BillingClient billingClient) {
      // A synchronous query of the in-app purchases the billing client knows about. A null list
      // makes payComplete do nothing.
      Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
      return result.getPurchasesList();
   }

   /**
    * Returns placeholder text until the product's details have been cached.
    */
   public static String getSkuDescription(String skuName) {
      SkuDetails detail = skuDetailsMap.get(skuName);
      if (detail != null) {
         return detail.getDescription();
      }
      return "amount";
   }

   /**
    * Uses the same placeholder fallback as the description lookup.
    */
   public static String getSkuPrice(String skuName) {
      SkuDetails detail = skuDetailsMap.get(skuName);
      if (detail != null) {
         return detail.getPrice();
      }
      return "price";
   }

   /**
    * A null list gives an empty result. Each purchase keeps its order id, product id and purchase
    * token.
    */
   public static List<GooglePurchase> convertPurchases(List<Purchase> purchaseList) {
      List<GooglePurchase> googlePurchases = new ArrayList<GooglePurchase>();
      if (purchaseList != null) {
         for (Purchase purchase : purchaseList) {
            GooglePurchase googlePurchase = new GooglePurchase();
            googlePurchase.setOrderId(purchase.getOrderId());
            googlePurchase.setProductId(purchase.getSku());
            googlePurchase.setToken(purchase.getPurchaseToken());
            googlePurchases.add(googlePurchase);
         }
      }
      return googlePurchases;
   }
   
}
