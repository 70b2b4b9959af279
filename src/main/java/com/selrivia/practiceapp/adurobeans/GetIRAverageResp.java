/*
 * Empty class body, so its objects carry no values.
 */
package com.selrivia.practiceapp.adurobeans;

public class GetIRAverageResp {
}
