package com.selrivia.practiceapp.xmlhandler;

/**
 * One parsed scenario file (type 5). Nothing reads its contents; it only fills
 * AppConstant.mScenarioList.
 */
public class Scenario {
}
