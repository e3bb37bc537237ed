package com.veltania.paddling.MainPagePack;

import d.l.a.d_2;

public class VisibilityAwareFragment extends d_2 {

    /**
     * onPageShown runs only while visible, resumed and a refresh is pending.
     */
    private boolean visible = false;
    private boolean resumed = false;
    private boolean needsRefresh = true;

    @Override
    public void b1() {
        super.b1();
        // Pausing re-arms the refresh for the next resume.
        resumed = false;
        needsRefresh = true;
    }

    @Override
    public void b2(boolean isVisibleToUser) {
        super.b2(isVisibleToUser);
        this.visible = isVisibleToUser;
        if (visible && resumed && needsRefresh) {
            onPageShown();
        }
        // Hiding re-arms the refresh for the next time the fragment is shown.
        if (!isVisibleToUser) {
            needsRefresh = true;
        }
    }

    @Override
    public void f1() {
        super.f1();
        resumed = true;
        // covers the case where the fragment was already visible before it resumed
        if (visible && needsRefresh) {
            onPageShown();
        }
    }

    public void onPageShown() {
        needsRefresh = false;
    }
}
