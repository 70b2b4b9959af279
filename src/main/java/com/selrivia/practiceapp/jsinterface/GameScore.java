package com.selrivia.practiceapp.jsinterface;

/**
 * Game result posted by the game page to setGameScore; no member is read, so the page posts {}.
 */
public class GameScore {
}
