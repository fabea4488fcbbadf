package com.torlevio.forumreader.view;

class PaginationState {
	int currentPage;
	int firstPage;
	int totalPages;
	PageChangeListener listener;
	
	final PaginationView owner;
	
	/**
	 * Starts with currentPage 0 and firstPage 1; GoToPageDialog accepts pages 1 to totalPages.
	 */
	PaginationState(PaginationView owner) {
		this.owner = owner;
		this.currentPage = 0;
		this.firstPage = 1;
	}
}
