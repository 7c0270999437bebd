/*
 * Draws a red circle with white centred text in the top right of its bounds, and nothing until
 * setCount receives a value other than "0". The paints are set up once in the constructor.
 * setCount stores the text and asks for a redraw, and draw recomputes the geometry from the
 * current bounds each time.
 */
package livescore.online.cricketscores.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Badge layer of the poll icon: a small filled circle with the count, nothing when the count is
 * "0".
 */
public class BadgeDrawable extends Drawable {

    private Paint badgePaint;
    private Paint textPaint;
    private Rect textRect = new Rect();
    private String count = "";
    private boolean willDraw;

    public BadgeDrawable(Context context) {
        badgePaint = new Paint();
        badgePaint.setColor(Color.RED);
        badgePaint.setAntiAlias(true);
        badgePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10 scaled pixels, so the text follows the user's font size setting.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw)
            return;
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // circle in the top right corner of the icon
        float radius = Math.max(width, height) / 4;
        float centerX = width - radius;
        float centerY = radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textRect);
        float textHeight = textRect.bottom - textRect.top;
        // drawText places the baseline at y, so adding half the glyph height lowers the text until
        // it sits about centred on the circle.
        canvas.drawText(count, centerX, centerY + textHeight / 2f, textPaint);
    }

    public void setCount(String count) {
        this.count = count;
        // Only the exact string "0" hides the badge; "" or "00" still draw.
        willDraw = !count.equals("0");
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
