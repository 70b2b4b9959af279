/*
 * Mutable record of a product identifier and two boolean flags, each exposed through a getter and
 * setter that store the argument unchanged.
 */
package com.selrivia.practiceapp.beans;

public class PurchaseBean extends BaseBean {
    /**
     * Both flags start false until set, and their getters use the is-prefix form, so the
     * properties read as prodPurchase and sendServer.
     */
    private boolean isProdPurchase;
    private boolean isSendServer;
    private String prodID;

    public String getProdID() {
        return this.prodID;
    }

    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    public boolean isProdPurchase() {
        return this.isProdPurchase;
    }

    public void setProdPurchase(boolean isProdPurchase) {
        this.isProdPurchase = isProdPurchase;
    }

    public boolean isSendServer() {
        return this.isSendServer;
    }

    public void setSendServer(boolean isSendServer) {
        this.isSendServer = isSendServer;
    }
}
