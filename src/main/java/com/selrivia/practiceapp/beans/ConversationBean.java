package com.selrivia.practiceapp.beans;

/**
 * POJO for Multi Conversation </br>
 */
public class ConversationBean extends BaseBean {
    /**
     * ID of Conversation Unit
     */
    private String convUnitID;
    /**
     * ID of practice edge
     */
    private String pracEdgeID;
    /**
     * category type of Exercise
     */
    private int catType;
    /**
     * Ideal time of Conversation
     */
    private int idealTime;

    /**
     * Links the conversation to its unit and to the practice edge it belongs to.
     */
    public String getConvUnitID() {
        return convUnitID;
    }

    public void setConvUnitID(String convUnitID) {
        this.convUnitID = convUnitID;
    }

    public String getPracEdgeID() {
        return pracEdgeID;
    }

    public void setPracEdgeID(String pracEdgeID) {
        this.pracEdgeID = pracEdgeID;
    }

    public int getCatType() {
        return catType;
    }

    public void setCatType(int catType) {
        this.catType = catType;
    }

    /**
     * Defaults to 0 when not provided.
     */
    public int getIdealTime() {
        return idealTime;
    }

    public void setIdealTime(int idealTime) {
        this.idealTime = idealTime;
    }
}
