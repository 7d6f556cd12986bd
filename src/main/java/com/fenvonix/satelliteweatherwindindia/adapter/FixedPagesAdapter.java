/*
 * Base for the tab pagers: subclasses pass page constructors in tab order, and the pager calls
 * createFragment and getItemCount against that fixed list.
 */
package com.fenvonix.satelliteweatherwindindia.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;
import java.util.function.Supplier;

/** Pager adapter over a fixed, ordered list of pages; each page is made new when the pager asks for it. */
abstract class FixedPagesAdapter extends FragmentStateAdapter {
    private final List<Supplier<Fragment>> pages;

    @SafeVarargs
    FixedPagesAdapter(Fragment host, Supplier<Fragment>... pages) {
        super(host);
        // List.of copies into an immutable list and rejects null suppliers with
        // NullPointerException, so the page count never changes after construction.
        this.pages = List.of(pages);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return pages.get(position).get();
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
