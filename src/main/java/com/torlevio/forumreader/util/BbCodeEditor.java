/*
 * Helpers for editing and rendering BBCode. One processor, built when the class loads from a
 * classpath configuration, renders text. handleMenuItem maps the style item ids to wrapping the
 * EditText selection in a tag. The image and link ids open a URL dialog whose Ok button, through
 * InsertClickListener, inserts the tagged URL at the cursor.
 */
package com.torlevio.forumreader.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.MenuIds;

import org.kefirsf.bb.BBProcessorFactory;
import org.kefirsf.bb.TextProcessor;

public class BbCodeEditor {
    /**
     * Built once, when the class loads, and shared by every render call.
     */
    static TextProcessor parser = BBProcessorFactory.getInstance().createFromResource("org/kefirsf/bb/customized.xml");

    /**
     * Whatever text is passed goes straight to the processor; the parameter name does not limit
     * the input.
     */
    public static String render(String html) {
        return parser.process(html);
    }

    public static void inflateMenu(Activity activity, Menu menu) {
        activity.getMenuInflater().inflate(MenuIds.bbcode_style_menu, menu);
    }

    /**
     * type only labels the dialog text, while bbTag names the tag that InsertClickListener writes.
     */
    static void showInsertDialog(final Activity activity, final EditText target, final String type, final String bbTag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Insert " + type);
        builder.setMessage("Enter the " + type + " URL");

        final EditText input = new EditText(activity);
        // Requests a URI-style keyboard for the address.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        builder.setView(input);

        builder.setPositiveButton("Ok", new InsertClickListener(bbTag, input, target));
        builder.setNegativeButton("Cancel", new NoOpClickListener());
        builder.show();
    }

    // Wraps the current selection in an opening and a closing tag
    static void wrapSelection(EditText target, String bbTagName) {
        int start = target.getSelectionStart();
        int end = target.getSelectionEnd();
        // The selection start can lie after the end when text was selected backwards; swapping
        // makes start the lower index.
        if (end < start) {
            int temp = end;
            end = start;
            start = temp;
        }
        target.getText().insert(start, "[" + bbTagName + "]");
        // The closing tag goes after the opening tag plus the selected text. For "hello" with 1..3
        // selected and tag B: "[B]" at 1 gives "h[B]ello", then 1+1+2+2=6 gives "h[B]el[/B]lo". An
        // empty selection leaves "[B][/B]" at the cursor.
        target.getText().insert(start + bbTagName.length() + 2 + (end - start), "[/" + bbTagName + "]");
    }

    /**
     * Returns false for any other id, so the caller can handle the item itself.
     */
    public static boolean handleMenuItem(Activity activity, MenuItem item, EditText target) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == IdResources.actionInsertImage){
            showInsertDialog(activity, target,"Image", "IMG");
        } else if (itemId == IdResources.actionInsertLink) {
            showInsertDialog(activity, target, "Link", "URL");
        } else if (itemId == IdResources.actionStyleBold) {
            wrapSelection(target,"B");
        } else if (itemId == IdResources.actionStyleItalic) {
            wrapSelection(target,"I");
        } else if (itemId == IdResources.actionStyleUnderline) {
            wrapSelection(target,"U");
        } else if (itemId == IdResources.actionStyleStrike) {
            wrapSelection(target,"S");
        } else {
            handled = false;
        }
        return handled;
    }
}
