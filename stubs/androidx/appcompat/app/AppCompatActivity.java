// Stand-in for appcompat's AppCompatActivity (androidx.appcompat.app.AppCompatActivity), on c_2 (the shortened name of the same class).
package androidx.appcompat.app;

public class AppCompatActivity extends c_2 {
}
