package com.selrivia.practiceapp.xmlhandler;

import java.util.ArrayList;

/**
 * One conversation unit: the questions and the answers it holds, each in document order.
 */
public class ConversationUnit {
    private ArrayList<RenderUnitData> mQuestion = new ArrayList<RenderUnitData>();
    private ArrayList<RenderUnitData> mAnswer = new ArrayList<RenderUnitData>();

    /**
     * Both getters return live lists the parser appends to. They are never null but can be empty.
     */
    public ArrayList<RenderUnitData> getmQuestion() {
        return mQuestion;
    }

    public ArrayList<RenderUnitData> getmAnswer() {
        return mAnswer;
    }
}
