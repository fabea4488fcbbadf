/*
 * Post display orders, saved in preferences by constant name.
 */
package com.torlevio.forumreader.config;

public enum PageOrder {
    FIRST_TO_LAST, LAST_TO_FIRST
}
