/*
 * Builds, once, a table that turns each TopicListMode into a small case number from 1 to 5 for use
 * in a switch.
 */
package com.torlevio.forumreader.activity.task;

import com.torlevio.forumreader.activity.TopicListMode;

// Maps each TopicListMode ordinal to its switch case index.
class ModeSwitchMap {

    /**
     * The array is sized to the number of enum constants, and any ordinal without a mapping stays
     * 0.
     */
    static final int[] caseOfMode = new int[TopicListMode.values().length];

    static {
        // Each assignment is wrapped separately, so a constant missing at run time leaves only its
        // own slot at 0 instead of failing class initialisation.
        try {
            caseOfMode[TopicListMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseOfMode[TopicListMode.LATEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseOfMode[TopicListMode.PARTICIPATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseOfMode[TopicListMode.SUBSCRIBED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseOfMode[TopicListMode.UNREAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }

    ModeSwitchMap() {
    }

}
