/*
 * Page arithmetic with one-based page numbers and ten items per page.
 */
package com.torlevio.forumreader.util;

public class Pagination {
    public static int getPageSize() {
        return 10;
    }

    public static int getPageCount(int size) {
        int pageSize = getPageSize();
        // For example, 25 items give 2 full pages plus a remainder, so 3 pages; 0 items give 0
        // pages.
        int n = size / pageSize;
        int rem = size % pageSize;
        if (rem > 0)
            n++;
        return n;
    }

    public static int getPageOffset(int page) {
        // Page 3 starts at offset 20, and getPageEnd gives 30, an exclusive end that is not
        // clamped to the item count.
        return (page - 1) * getPageSize();
    }

    public static int getPageEnd(int page) {
        return getPageOffset(page) + getPageSize();
    }
}
