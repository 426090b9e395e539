package id.zalmenix.dgpos.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells whether the first item is fully shown, and asks once for the next page each time the list
 * grows to its last item.
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private var currentPage = 0
    /**
     * The item count at the last request. A page is asked for only once the count rises above it,
     * so more scroll events at the bottom ask for nothing.
     */
    private var loadedTotal = 0

    abstract fun onFirstItemVisible(isFirstItemVisible: Boolean)

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        onFirstItemVisible(layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
        val total = layoutManager.itemCount
        if (total > loadedTotal && layoutManager.findLastVisibleItemPosition() == total - 1) {
            loadedTotal = total
            // Pages count from 1: the first request at the end of the list passes page 1.
            onLoadMore(++currentPage, total, view)
        }
    }

    /**
     * Call this when the list is cleared. Otherwise a list shorter than loadedTotal never asks for
     * a page again.
     */
    fun resetState() {
        currentPage = 0
        loadedTotal = 0
    }
}
