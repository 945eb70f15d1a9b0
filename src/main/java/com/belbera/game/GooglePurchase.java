package com.belbera.game;

/**
 * A store purchase reduced to what the game credits: order, product and purchase token.
 */
public class GooglePurchase {
   /**
    * All three fields stay null until their setters are called.
    */
   private String orderId;
   private String productId;
   private String token;

   public void setOrderId(String orderId) {
      this.orderId = orderId;
   }

   public String getProductId() {
      return productId;
   }

   public void setProductId(String productId) {
      this.productId = productId;
   }

   public void setToken(String token) {
      this.token = token;
   }
}
