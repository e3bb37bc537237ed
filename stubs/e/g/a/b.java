// Stand-in for RxPermissions (e.g.a.b): asks Android through the e_2 host's requestPermissions and tells the observer whether all are granted.
package e.g.a;

import android.content.pm.PackageManager;

import d.l.a.e_2;
import i.a.c;

import java.util.ArrayList;
import java.util.List;

public class b {
    private final e_2 activity;

    public b(e_2 activity) { this.activity = activity; }

    public c<Boolean> n(String... permissions) {
        return observer -> {
            boolean[] disposed = {false};
            observer.c(new i.a.f.a() {
                @Override public void dispose() { disposed[0] = true; }
                @Override public boolean isDisposed() { return disposed[0]; }
            });
            List<String> missing = new ArrayList<>();
            for (String permission : permissions)
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
            // With no permissions passed, this stub sends true at once, unlike RxPermissions,
            // which throws IllegalArgumentException when it is asked for none.
            if (missing.isEmpty()) {
                observer.f(true);
                observer.a();
                return;
            }
            activity.askPermissions(missing.toArray(new String[0]), results -> {
                if (disposed[0]) return;
                boolean granted = results.length == missing.size();
                for (int result : results) granted &= result == PackageManager.PERMISSION_GRANTED;
                observer.f(granted);
                observer.a();
            });
        };
    }
}
