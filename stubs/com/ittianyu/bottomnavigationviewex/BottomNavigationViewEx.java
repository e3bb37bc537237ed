// Stand-in for com.ittianyu's BottomNavigationViewEx: the Material bottom bar (e.e.b.c.l.e_2) inflated from XML.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

public class BottomNavigationViewEx extends e.e.b.c.l.e_2 {
    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
