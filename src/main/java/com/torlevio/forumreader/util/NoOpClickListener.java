/*
 * Button handler that does nothing; the AlertDialog still closes after the press.
 */
package com.torlevio.forumreader.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
