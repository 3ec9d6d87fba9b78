package com.sydato.android.util;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydato.android.rest.model.PaginatedResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Loads a paged list into a recycler view: refresh() loads the first page, and scrolling to within
 * threshold rows of the end loads the next one while the last page gave a next url. One page loads
 * at a time; the listener hears of it on the main thread.
 */
public class PaginatorHelper<T> {

    public interface PaginatorListener<T> {
        Call<PaginatedResponse<T>> getFirstPage();

        Call<PaginatedResponse<T>> getNextPage(String url);

        void onPageLoaded(List<T> list, boolean isFirstPage);

        void onPageLoadFailed(Throwable t);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PaginatorListener<T> listener;
    private final int threshold;
    private RecyclerView recyclerView;
    private Call<PaginatedResponse<T>> call;
    private String nextUrl;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            View last = view.getChildAt(view.getChildCount() - 1);
            if (call == null && nextUrl != null && last != null
                    && view.getChildAdapterPosition(last) >= view.getAdapter().getItemCount() - 1 - threshold) {
                load(listener.getNextPage(nextUrl), false);
            }
        }
    };

    /**
     * Attaches to recyclerView; nothing loads until refresh().
     */
    public PaginatorHelper(RecyclerView recyclerView, PaginatorListener<T> listener, int threshold) {
        this.listener = listener;
        this.threshold = threshold;
        attach(recyclerView);
    }

    /**
     * Drops any page in flight and loads the first page.
     */
    public void refresh() {
        cancel();
        nextUrl = null;
        load(listener.getFirstPage(), true);
    }

    public void attach(RecyclerView recyclerView) {
        detach();
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void detach() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }

    /**
     * Cancels the page in flight; the listener hears nothing of it.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    private void load(final Call<PaginatedResponse<T>> pageCall, final boolean isFirstPage) {
        call = pageCall;
        pageCall.enqueue(new Callback<PaginatedResponse<T>>() {
            @Override
            public void onResponse(Call<PaginatedResponse<T>> c, final Response<PaginatedResponse<T>> response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call != pageCall) {
                            return;
                        }
                        call = null;
                        if (response.isSuccessful()) {
                            nextUrl = response.body().next;
                            listener.onPageLoaded(response.body().results, isFirstPage);
                        } else {
                            listener.onPageLoadFailed(new HttpException(response));
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<PaginatedResponse<T>> c, final Throwable t) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call == pageCall) {
                            call = null;
                            listener.onPageLoadFailed(t);
                        }
                    }
                });
            }
        });
    }
}
