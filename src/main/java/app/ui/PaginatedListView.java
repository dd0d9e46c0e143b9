/*
 * List view that asks a PaginatorListener for the next page when scrolling comes within a
 * threshold of the end, and shows a footer view while that request is open. It registers itself as
 * its own scroll listener and relays every scroll event to any listener set through
 * setOnScrollListener. The caller reports each result with applyPageInfo, which closes the
 * request, hides the footer, and reads page number, size and last-page flag from JSON.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;

public class PaginatedListView extends ListView implements AbsListView.OnScrollListener {

    public View footerView;
    public int pageNumber = 1;
    private int pageSize = 0;
    /**
     * -1 means unset; the first setPageSize then derives it as a quarter of the page size.
     */
    private int paginationThreshold = -1;
    private boolean isLastPage;
    private boolean isRequestFinished = true;
    private OnScrollListener externalScrollListener;
    private PaginatorListener paginatorListener;

    public PaginatedListView(Context context) {
        this(context, null);
    }

    public PaginatedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = LayoutInflater.from(context).inflate(R.layout.view_footer_listview, this, false);
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
    }

    public PaginatedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footerView = LayoutInflater.from(context).inflate(R.layout.view_footer_listview, this, false);
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.externalScrollListener = l;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Paginate
        boolean shouldPaginate = pageSize != 0;
        // Skips paging while no page size is known, a request is open, the last page was reached,
        // or the first row is still at the top. With 40 rows, first row 30 and 6 visible, 4 rows
        // remain; at page size 20 the threshold is 5, so the next page is requested.
        if (shouldPaginate && isRequestFinished && !isLastPage && firstVisibleItem > 0) {
            int lastVisibleItem = firstVisibleItem + visibleItemCount;
            int remainingItems = totalItemCount - lastVisibleItem;
            boolean reachedThreshold = remainingItems <= paginationThreshold;
            if (reachedThreshold && paginatorListener != null) {
                // Set back to true only by setIsRequestFinished or applyPageInfo, so one scroll
                // burst asks for a single page.
                isRequestFinished = false;
                // Pagina
                int nextPage = ++pageNumber;
                paginatorListener.onPageRequested(nextPage); // publica solicitud de paginador
                footerView.setVisibility(VISIBLE); // muestra footer
            }
        }

        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setPaginatorListener(PaginatorListener paginatorListener) {
        this.paginatorListener = paginatorListener;
    }

    public void setIsRequestFinished(boolean isRequestFinished) {
        this.isRequestFinished = isRequestFinished;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        // Only the first call sets the threshold, and not even that one if setPaginationThreshold
        // ran before.
        if (paginationThreshold == -1) {
            paginationThreshold = this.pageSize / 4;
        }
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPaginationThreshold(int paginationThreshold) {
        this.paginationThreshold = paginationThreshold;
    }

    public final void applyPageInfo(JSONObject pageInfo) throws JSONException {
        // The request is marked finished and the footer hidden before any key is read, so a
        // JSONException still leaves paging open.
        isRequestFinished = true;
        footerView.setVisibility(GONE);
        setPageNumber(pageInfo.getInt("pageNumber"));
        setPageSize(pageInfo.getInt("pageSize"));
        setIsLastPage(pageInfo.getBoolean("isLastPage"));
    }
}
