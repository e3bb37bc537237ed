// Stand-in for appcompat's AppCompatActivity (androidx.appcompat.app.AppCompatActivity), the same class as c_2.
package androidx.appcompat.app;

public class AppCompatActivity extends c_2 {
}
