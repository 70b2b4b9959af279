package com.selrivia.practiceapp.beans;

/**
 * Base class of the speech-recognition result beans
 */
public class BaseBeanASR {
}
