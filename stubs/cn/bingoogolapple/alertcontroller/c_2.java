// Stand-in for BGAAlertAction (cn.bingoogolapple.alertcontroller.c_2): one action of the alert controller, with its title, style and click delegate.
package cn.bingoogolapple.alertcontroller;

public class c_2 {
    public enum a { Default, Cancel, Destructive }

    public interface Delegate {
        void onClick();
    }

    final CharSequence title;
    final a style;
    final Delegate delegate;

    public c_2(CharSequence title, a style, Delegate delegate) {
        this.title = title;
        this.style = style;
        this.delegate = delegate;
    }
}
