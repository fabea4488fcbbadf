/*
 * Ok handler for BbCodeEditor's insert dialog. It wraps the typed text in the tag and inserts it
 * at the target's selection start, leaving any selected text in place after it.
 */
package com.torlevio.forumreader.util;

import android.content.DialogInterface;
import android.widget.EditText;

final class InsertClickListener implements DialogInterface.OnClickListener {
    final String bbTag;
    final EditText input;
    final EditText target;

    InsertClickListener(String bbTag, EditText input, EditText target) {
        this.bbTag = bbTag;
        this.input = input;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Tag IMG with input a.png gives [IMG]a.png[/IMG]; empty input still inserts the empty tag
        // pair.
        String text = "[" + bbTag + "]" + input.getText().toString() + "[/" + bbTag + "]";
        int startSelection = target.getSelectionStart();
        target.getText().insert(startSelection, text);
    }
}
