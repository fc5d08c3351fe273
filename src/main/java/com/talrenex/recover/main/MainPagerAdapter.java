package com.talrenex.recover.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.v;

import java.util.List;

/**
 * Pager adapter over a fixed fragment list. A null list counts as zero pages.
 */
public class MainPagerAdapter extends v {

    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public int c() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment p(int position) {
        return fragments == null ? null : fragments.get(position);
    }
}
