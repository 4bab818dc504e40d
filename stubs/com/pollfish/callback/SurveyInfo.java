/*
 * Stand-in for Pollfish's survey info (com.pollfish.callback.SurveyInfo): what the survey listeners get.
 */
package com.pollfish.callback;

public class SurveyInfo {
}
