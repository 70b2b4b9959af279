package com.selrivia.practiceapp.jsinterface;

/**
 * Game path posted by the game page to setGamePath; no member is read, so the page posts {}.
 */
public class GamePath {
}
