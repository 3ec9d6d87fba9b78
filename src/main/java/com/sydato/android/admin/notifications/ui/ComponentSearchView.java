package com.sydato.android.admin.notifications.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A search bar: back, a text field, clear and a progress spinner. Typing reports the query once it
 * has rested for the debounce time and has at least the minimum length; the keyboard's search
 * action reports it at once.
 */
public class ComponentSearchView extends LinearLayout {

    public interface SearchListener {
        void onBack();

        void onClear();

        void onQueryChanged(String query);

        void onQuerySubmitted(String query);
    }

    private final List<SearchListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EditText searchText;
    private final View progress;
    private int minCharacters;
    private long debounceMillis;

    private final Runnable queryChanged = new Runnable() {
        @Override
        public void run() {
            for (SearchListener listener : listeners) {
                listener.onQueryChanged(getQuery());
            }
        }
    };

    public ComponentSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.component_search_view, this);
        searchText = findViewById(R.id.searchText);
        progress = findViewById(R.id.searchProgress);
        findViewById(R.id.searchBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                for (SearchListener listener : listeners) {
                    listener.onBack();
                }
            }
        });
        findViewById(R.id.searchClear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                searchText.setText("");
                for (SearchListener listener : listeners) {
                    listener.onClear();
                }
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(queryChanged);
                if (s.length() >= minCharacters) {
                    handler.postDelayed(queryChanged, debounceMillis);
                }
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                handler.removeCallbacks(queryChanged);
                for (SearchListener listener : listeners) {
                    listener.onQuerySubmitted(getQuery());
                }
                return true;
            }
        });
    }

    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? VISIBLE : GONE);
    }

    public void setMinCharacters(int minCharacters) {
        this.minCharacters = minCharacters;
    }

    public void setDebounceMillis(long debounceMillis) {
        this.debounceMillis = debounceMillis;
    }

    public void addSearchListener(SearchListener listener) {
        listeners.add(listener);
    }

    private String getQuery() {
        return searchText.getText().toString();
    }
}
