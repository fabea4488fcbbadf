/*
 * Inflated banner that shows an HTML-formatted message beside an icon, with shortcuts for info and
 * error icons, and shows or hides itself through its visibility. On instance-state save it wraps
 * the layout's own saved state in a Bundle under its id, together with the child visibilities, the
 * message text and the icon resource id, and on restore it unwraps them. The icon id is kept in
 * the icon's tag because ImageView offers no getter for the resource it shows.
 */
package com.torlevio.forumreader.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevio.forumreader.DrawableResources;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;

public class MessageView extends LinearLayout {

	private TextView messageText;
	private ImageView messageIcon; 
	private View actionLayout; 
	private Button actionButton; 
	
	private ResultListener actionListener;
	
	public MessageView(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 LayoutInflater inflater = (LayoutInflater) context
		 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View view = inflater.inflate(LayoutResources.messageview_component, this);
		 messageText = (TextView) view.findViewById(IdResources.messageText);
		 messageIcon = (ImageView) view.findViewById(IdResources.messageIcon);
		 actionLayout = view.findViewById(IdResources.messageActionLayout);
		 actionButton = (Button) view.findViewById(IdResources.messageActionButton);
		 // The layout draws nothing itself; only its children draw.
		 this.setWillNotDraw(true);
		 actionLayout.setVisibility(View.GONE);
		
	}
	
	public void hide() {
		this.setVisibility(View.GONE);
	}
	
	public void showIconMessage(int iconId, String text) {
		// The text is parsed as HTML, so a message containing '<' or '&' is read as markup.
		messageText.setText(Html.fromHtml(text));
		messageIcon.setImageResource(iconId);
		messageIcon.setTag(iconId);
		show();
	}
	
	public void showInfo(String text) {
		showIconMessage(DrawableResources.ic_msg_info, text);
	}
	
	public void show() {
		this.setVisibility(View.VISIBLE);
	}
	
	public void showError(String text) {
		showIconMessage(DrawableResources.ic_msg_error, text);
	}

	@Override
	protected void dispatchRestoreInstanceState(SparseArray inState) {
		// Only views with an id saved a Bundle, so views without one go straight to the default
		// restore.
		if(this.getId() != View.NO_ID) {
			Bundle state = (Bundle) inState.get(this.getId());
			
			Parcelable parentState = state.getParcelable("layoutState");
			
			// Each visibility falls back to the child's current value when its key is missing.
			int visibility = state.getInt("messageText.visibility", messageText.getVisibility());
			messageText.setVisibility(visibility);
			
			visibility = state.getInt("messageIcon.visibility", messageIcon.getVisibility());
			messageIcon.setVisibility(visibility);
			
			visibility = state.getInt("messageActionLayout.visibility", actionLayout.getVisibility());
			actionLayout.setVisibility(visibility);
			
			// The text was saved with toString, which drops styling, so "<b>hi</b>" shown bold
			// comes back as plain hi.
			String text = state.getString("messageText.text");
			if(text != null)
				messageText.setText(Html.fromHtml(text));
			
			// A value of 0 means no icon id was saved, because the tag was null at save time.
			int icon = state.getInt("messageIcon.resource");
			if(icon != 0) {
				messageIcon.setImageResource(icon);
				messageIcon.setTag(icon);
			}
			
			// The layout's own state is put back under the id so the default restore below
			// receives what the default save produced.
			inState.put(this.getId(), parentState);
		}
		
		super.dispatchRestoreInstanceState(inState);
	}
	@Override
	protected void dispatchSaveInstanceState(SparseArray container) {
		// Runs first so the container already holds the layout's state under this id, which is
		// then wrapped into the Bundle.
		super.dispatchSaveInstanceState(container);
		if(this.getId() != View.NO_ID) {
			//Save our state here.
			Parcelable parentState = (Parcelable) container.get(this.getId());
			
			Bundle state = new Bundle();
			
			state.putParcelable("layoutState", parentState);
			//Save the views state here
			state.putInt("messageText.visibility", messageText.getVisibility());
			state.putString("messageText.text", messageText.getText().toString());
			
			//Save the values that explicitly set 
			state.putInt("messageIcon.visibility", messageIcon.getVisibility());
			if(messageIcon.getTag() != null)
				state.putInt("messageIcon.resource", (Integer) messageIcon.getTag());

			state.putInt("messageActionLayout.visibility", actionLayout.getVisibility());
			
			container.remove(this.getId());
			container.put(this.getId() , state);
		}
		
	}
	
	public void onMessageAction(View view) {
		if(actionListener != null) {
			actionListener.onResult(actionButton.getText().toString());
		}
	}
}
