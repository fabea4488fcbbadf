/*
 * Declares an empty final holder class with no resource ID fields.
 */
package com.torlevio.forumreader;

public final class AttrResources {
}
