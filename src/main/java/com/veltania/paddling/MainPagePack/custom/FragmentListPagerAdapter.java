/*
 * Holds fragments in the order addFragment appends them. e returns the list size, u returns the
 * fragment at that index, and f returns POSITION_NONE for every object.
 */
package com.veltania.paddling.MainPagePack.custom;

import d.l.a.n;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends n {
    private List<d.l.a.d_2> fragments = new ArrayList<>();
    public FragmentListPagerAdapter(d.l.a.i_2 fm) {
        super(fm);
    }

    @Override
    public int e() {
        return fragments.size();
    }

    @Override
    public int f(Object object) {
        return POSITION_NONE;
    }

    @Override
    public d.l.a.d_2 u(int position) {
        return fragments.get(position);
    }

    public void addFragment(d.l.a.d_2 fragment) {
        fragments.add(fragment);
    }
}
