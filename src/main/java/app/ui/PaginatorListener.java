/*
 * Receives the page number that a paginated list wants loaded next.
 */
package app.ui;

public interface PaginatorListener {
  void onPageRequested(int page);
}
