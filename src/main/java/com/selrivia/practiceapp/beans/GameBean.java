package com.selrivia.practiceapp.beans;

/**
 * POJO for a game of a module
 */
public class GameBean extends BaseBean {
    private String gameEdgeID;
    private String catContEdgeID;
    private String name;
    private String data;
    private String desc;
    private int win;
    private int loss;
    /**
     * True if game is completed
     */
    private boolean isComp;

    public String getGameEdgeID() {
        return gameEdgeID;
    }

    public void setGameEdgeID(String gameEdgeID) {
        this.gameEdgeID = gameEdgeID;
    }

    public String getCatContEdgeID() {
        return catContEdgeID;
    }

    public void setCatContEdgeID(String catContEdgeID) {
        this.catContEdgeID = catContEdgeID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getLoss() {
        return loss;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public boolean isComp() {
        return isComp;
    }

    public void setComp(boolean comp) {
        isComp = comp;
    }
}
