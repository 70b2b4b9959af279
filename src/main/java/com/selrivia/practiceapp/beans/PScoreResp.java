/*
 * Holds a single private int, sentence_score, which starts at 0.
 */
package com.selrivia.practiceapp.beans;

public class PScoreResp {
    private int sentence_score;
}
