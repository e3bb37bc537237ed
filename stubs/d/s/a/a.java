// Stand-in for androidx.swiperefreshlayout's CircularProgressDrawable (d.s.a.a): a turning arc drawn around the centre.
package d.s.a;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class a extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator turn = ValueAnimator.ofFloat(0f, 360f);
    private float radius;
    private float angle;

    public a(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        turn.setDuration(1332);
        turn.setRepeatCount(ValueAnimator.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        turn.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void f(float strokeWidth) { paint.setStrokeWidth(strokeWidth); invalidateSelf(); }

    public void d(float centerRadius) { radius = centerRadius; invalidateSelf(); }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX(), cy = getBounds().exactCenterY();
        // Always a 270-degree arc that only rotates; CircularProgressDrawable's arc also grows and
        // shrinks as it turns.
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), angle, 270f, false, paint);
    }

    @Override public void start() { turn.start(); }
    @Override public void stop() { turn.cancel(); }
    @Override public boolean isRunning() { return turn.isRunning(); }
    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); invalidateSelf(); }
    @Override public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); invalidateSelf(); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
