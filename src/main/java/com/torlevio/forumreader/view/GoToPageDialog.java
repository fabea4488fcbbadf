/*
 * Dialog fragment that reads a typed page number, checks it against the pagination's total pages,
 * and on a valid new value updates the shared controller, requests a refresh and notifies the
 * hosting activity. It keeps the PaginationView it was built with and is retained across
 * configuration changes. onCreateView wires both buttons to onClick, which holds all the
 * validation.
 */
package com.torlevio.forumreader.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;

/**
 * Asks for a page number. Accepted values run from 1 to controller.totalPages, and the chosen
 * page becomes controller.currentPage.
 */
public class GoToPageDialog extends DialogFragment implements View.OnClickListener {
	final PaginationView pagination;
	EditText pageInput;
	
	public GoToPageDialog(PaginationView pagination) {
		this.pagination = pagination;
		this.setRetainInstance(true);
	}
	
	/**
	 * Any text that fails to parse, such as letters or a number too large for int, yields 0, which
	 * the range check in onClick then rejects.
	 */
	private int parsePage(String stPage) {
		int value = 0;
		try {
			value = Integer.parseInt(stPage);
		} catch (Exception e) {
			//ignore
		}
		return value;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == IdResources.buttonCancel) {
			this.dismiss();
		} else if (v.getId() == IdResources.buttonGo) {
			String stPage = pageInput.getText().toString();
			if (stPage != null && stPage.length() >= 1) {
				int nPage = parsePage(stPage);
				// Example: with totalPages 12, values 1 to 12 are accepted; 0 or 13 shows the
				// toast and clears the field.
				if (nPage < 1 || nPage > pagination.controller.totalPages) {
					Toast.makeText(getActivity(), "enter a value between 1 and " + pagination.controller.totalPages, Toast.LENGTH_SHORT).show();
					pageInput.setText("");
				} else {
					// The page only changes when the activity implements PageChangeListener;
					// otherwise a valid entry just closes the dialog. Choosing the page already
					// shown also closes without a refresh or callback.
					if (getActivity() instanceof PageChangeListener) {
						if (nPage != pagination.controller.currentPage) {
							// oldPage is read before currentPage is overwritten, so the listener
							// receives the previous page; currentPage is set before requestRefresh
							// and the callback run.
							int oldPage = pagination.controller.currentPage;
							pagination.controller.currentPage = nPage;
							pagination.requestRefresh();
							((PageChangeListener)getActivity()).onPageChanged(nPage, oldPage);
						}
					}
					
					this.dismiss();
				}
			} else {
				Toast.makeText(getActivity(), "please enter a page number", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutResources.goto_page, container, false);
		
		getDialog().setTitle("Enter Page Number");
		pageInput = (EditText) root.findViewById(IdResources.gotoPage);
		pageInput.setHint("(1 to " + pagination.controller.totalPages + ")");
		
		Button cancelBtn = (Button) root.findViewById(IdResources.buttonCancel);
		Button buttonGo = (Button) root.findViewById(IdResources.buttonGo);
		
		cancelBtn.setOnClickListener(this);
		buttonGo.setOnClickListener(this);
			
		return root;
	}
	
	@Override
	public void onDestroyView() {
		// Clearing the dismiss message of a retained dialog keeps the framework from dismissing it
		// when its view is destroyed during a configuration change.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		
		super.onDestroyView();
	}
}
